package com.quanoto.agent.activity.login;

import android.widget.EditText;

import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.fragment.tab.MainTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = start(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) login.findViewById(R.id.et_input_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_input_loginpwd)).setText(password);
        login.findViewById(R.id.chb_agree).performClick();
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void goodAccountReachesMainTabsShowingHome() {
        LoginActivity login = typeAndLogin("A0001", "abc12345");
        waitUntil(login::isFinishing);
        MainTabActivity main = next(MainTabActivity.class);
        assertEquals("张三", AppApplication.getInstance().getUsrOprNm());
        waitUntil(() -> text(main, R.id.tv_withdrawable_amount).length() > 0);
        assertTrue(main.findViewById(R.id.gv_home_menu).isShown());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = typeAndLogin("A0001", "wrong123");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
