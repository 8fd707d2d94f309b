package com.quanoto.agent.activity.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.citypicker.ProvinceActivity;
import com.quanoto.agent.fragment.tab.MainTabActivity;

import java.util.ArrayList;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of the screens that the Mine tab leads to: gets there as a user does.
 */
public abstract class MineTab extends AppTest {

    /** Logs in, opens the Mine tab and taps one of its entries, which must start the given screen. */
    protected <T extends Activity> T openFromMine(String account, int entry, Class<T> type) {
        MainTabActivity main = login(account);
        click(main, R.id.llBottomTabTab2);
        click(main, entry);
        return next(type);
    }

    /** Taps the row of a list that shows the given text. */
    protected static void pick(ListView list, String text) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        fail("no row " + text);
    }

    /** Taps the screen's region field (tv_bank_address) and picks province and city in the region picker. */
    protected void pickRegion(Activity screen, String province, String city) {
        click(screen, R.id.tv_bank_address);
        ProvinceActivity region = next(ProvinceActivity.class);
        pick(region.findViewById(R.id.lv_region), province);
        pick(region.findViewById(R.id.lv_region), city);
        returnResult(screen, region);
    }
}
