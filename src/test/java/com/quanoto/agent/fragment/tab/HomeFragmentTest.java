package com.quanoto.agent.fragment.tab;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.InvitationPartner;
import com.quanoto.agent.activity.home.activation.ActivationActivity;
import com.quanoto.agent.activity.home.merchantservices.MerchantServicesActivity;
import com.quanoto.agent.activity.home.profit.ProfitManageActivity;
import com.quanoto.agent.activity.home.stock.TerminalHomeActivity;
import com.quanoto.agent.activity.home.team.TeamManageActivity;
import com.quanoto.agent.activity.home.transaction.TransactionActivity;
import com.quanoto.agent.activity.home.withdrawal.CashWithdrawalActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.mine.auth.RealNameAuthActivity;
import com.quanoto.agent.application.AppApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /** Taps the Home menu entry with the label, as a user does. */
    private static void tapMenu(MainTabActivity main, String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.gv_home_menu);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_home_menu_name)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    private static String started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainTabActivity main = login("A0001");
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("商户管理", MerchantServicesActivity.class);
        screens.put("交易管理", TransactionActivity.class);
        screens.put("收益管理", ProfitManageActivity.class);
        screens.put("库存管理", TerminalHomeActivity.class);
        screens.put("团队管理", TeamManageActivity.class);
        screens.put("邀请好友", InvitationPartner.class);
        screens.put("激活查询", ActivationActivity.class);
        assertEquals(screens.size(), ((GridView) main.findViewById(R.id.gv_home_menu)).getChildCount());
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tapMenu(main, screen.getKey());
            assertEquals(screen.getKey(), screen.getValue().getName(), started());
        }
        click(main, R.id.iv_banner);
        assertEquals(InvitationPartner.class.getName(), started());
        click(main, R.id.iv_home_to_cash);
        assertEquals(CashWithdrawalActivity.class.getName(), started());
    }

    @Test
    public void balancesFromTheServerShowInYuan() {
        JsonArray profits = server.data.getAsJsonObject("business").getAsJsonArray("profits");
        while (profits.size() > 0) {
            profits.remove(0);
        }
        String[][] records = {{"21", "123456"}, {"22", "200"}, {"13", "305"}};
        for (String[] record : records) {
            JsonObject r = new JsonObject();
            r.addProperty("agtMercId", "AGT0001");
            r.addProperty("busTyp", record[0]);
            r.addProperty("cdFlg", "C");
            r.addProperty("amt", Long.parseLong(record[1]));
            r.addProperty("regTim", "20261201100000");
            profits.add(r);
        }
        MainTabActivity main = login("A0001");
        waitUntil(() -> "1239.61".equals(text(main, R.id.tv_withdrawable_amount)));
        assertEquals("1234.56", text(main, R.id.tv_trance_amount));
        assertEquals("5.05", text(main, R.id.tv_deposit_amount));
    }

    @Test
    public void unverifiedAgentIsAskedForRealNameBeforeAnyEntry() {
        MainTabActivity main = login("A0005");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户未实名认证，请认证",
                ((TextView) dialog.findViewById(tft.mpos.library.R.id.tvAlertDialogMessage)).getText().toString());
        dialog.dismiss();
        tapMenu(main, "交易管理");
        assertTrue(dialog.isShowing());
        assertNull(started());
        dialog.findViewById(tft.mpos.library.R.id.btnAlertDialogPositive).performClick();
        assertEquals(RealNameAuthActivity.class.getName(), started());
    }

    @Test
    public void lapsedLoginGoesBackToLogin() {
        LoginActivity login = typeAndLogin("A0001", "abc12345");
        waitUntil(login::isFinishing);
        AppApplication.sp.putString("token", "lapsed");
        next(MainTabActivity.class);
        waitForToast("登录已失效，请重新登录");
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
