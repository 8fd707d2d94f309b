package com.quanoto.agent.activity.home.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.entity.HomeMenu;
import com.quanoto.agent.fragment.tab.MainTabActivity;

import java.time.Duration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the terminal stock and activation tests. */
public abstract class StockTest extends AppTest {

    /** Logs in as the main agent and taps the Home menu entry with this alias. */
    protected <T extends Activity> T openFromHome(String alias, Class<T> type) {
        MainTabActivity main = login("A0001");
        GridView menu = main.findViewById(R.id.gv_home_menu);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < menu.getCount(); i++) {
            if (alias.equals(((HomeMenu) menu.getItemAtPosition(i)).getMenuAlias())) {
                menu.performItemClick(menu.getChildAt(i), i, i);
                return next(type);
            }
        }
        fail("no menu entry " + alias);
        return null;
    }

    /** Hands what a finished activity set as its result back to the activity that started it for a result. */
    protected static void returnResult(Activity caller, Activity callee) {
        returnResult(caller, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    protected static void returnResult(Activity caller, int resultCode, Intent data) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's record of a terminal. */
    protected JsonObject terminal(String sn) {
        for (JsonElement t : server.data.getAsJsonObject("stock").getAsJsonArray("terminals")) {
            if (sn.equals(t.getAsJsonObject().get("sn").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError("no terminal " + sn);
    }

    /** The texts of all TextViews in a view, each followed by "|". */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
