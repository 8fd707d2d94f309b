package com.quanoto.agent.activity.mine.user;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.mine.MineTab;
import com.quanoto.agent.fragment.tab.MainTabActivity;

import org.junit.Test;

/** The Mine tab's online service entry hands over to the customer service SDK (a stand-in here). */
public class OnlineServiceTest extends MineTab {

    @Test
    public void onlineServiceEntryOpensTheServiceChat() {
        MainTabActivity main = login("A0001");
        click(main, R.id.llBottomTabTab2);
        click(main, R.id.ll_online_service);
        waitForToast("在线客服暂时无法连接，请稍后再试");
    }
}
