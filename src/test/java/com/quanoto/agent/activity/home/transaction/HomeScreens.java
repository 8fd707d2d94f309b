package com.quanoto.agent.activity.home.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.HomeMenu;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the tests of the Home screens share: a Home menu tap, a date picked in SelectTimePopup, a result handed back.
 */
public abstract class HomeScreens extends AppTest {

    /** Taps the Home menu entry with the given alias, as a user taps the grid. */
    protected static void tapMenu(Activity main, String alias) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = main.findViewById(R.id.gv_home_menu);
        for (int i = 0; i < grid.getCount(); i++) {
            if (alias.equals(((HomeMenu) grid.getItemAtPosition(i)).getMenuAlias())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and picks the day, given as yyyyMMdd..., in the popup it opens. */
    protected static void pickDate(Activity activity, int field, String day) {
        click(activity, field);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((DatePicker) popup.findViewById(R.id.date_picker)).updateDate(Integer.parseInt(day.substring(0, 4)),
                Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6, 8)));
        popup.findViewById(R.id.confirm_tv).performClick();
    }

    /** Hands the result of a screen that finished back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view in a row of a list, as the list's adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static String rowText(Activity activity, int list, int position, int id) {
        return rowText((RecyclerView) activity.findViewById(list), position, id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static String rowText(RecyclerView recycler, int position, int id) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    protected static int rows(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Makes the saved login lapse: the server answers the next request with code 401. */
    protected static void lapseLogin() {
        AppApplication.sp.putString("token", "lapsed");
    }

    /** A lapsed login returns to the login screen, clearing the task. */
    protected static void assertBackToLogin() {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
