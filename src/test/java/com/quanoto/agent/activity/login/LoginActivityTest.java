package com.quanoto.agent.activity.login;

import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.fragment.tab.MainTabActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void goodAccountReachesMainTabsShowingHome() {
        MainTabActivity main = login("A0001");
        assertEquals("张三", AppApplication.getInstance().getUsrOprNm());
        waitUntil(() -> text(main, R.id.tv_withdrawable_amount).length() > 0);
        assertTrue(main.findViewById(R.id.gv_home_menu).isShown());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = typeAndLogin("A0001", "wrong123");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
