package com.quanoto.agent.activity.home.mall;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the mall and address tests.
 */
public abstract class MallTest extends AppTest {

    /** Opens a product's detail as the product grid does. */
    protected MallProductDetailActivity detail(String productId) {
        Intent intent = MallProductDetailActivity.createIntent(app());
        intent.putExtra("productId", productId);
        MallProductDetailActivity detail = start(MallProductDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.tv_product_desc).length() > 0);
        return detail;
    }

    /** Types a quantity into the purchase dialog of a product's detail and confirms it. */
    protected static void enterQuantity(MallProductDetailActivity detail, String count) {
        click(detail, R.id.btn_purchase);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_productcount)).setText(count);
        dialog.findViewById(R.id.btn_enter).performClick();
    }

    /** Buys count of a product as the user does, and returns the order confirmation once the server has answered. */
    protected OrderConfirmActivity buy(String productId, int count) {
        enterQuantity(detail(productId), String.valueOf(count));
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        waitUntil(() -> confirm.orderBean != null);
        return confirm;
    }

    /** Starts the activity that the app asks for once the server has answered. */
    protected <T extends android.app.Activity> T started(Class<T> type) {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** The server's record of an order or address. */
    protected JsonObject record(String list, String key, String value) {
        for (JsonElement e : server.data.getAsJsonObject("mall").getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Makes the login lapse, as the server's sessions do. */
    protected static void lapseLogin() {
        AppApplication.sp.putString("token", "lapsed");
    }

    /** The app tells the user that the login lapsed and opens the login screen in a new task. */
    protected static void assertBackToLogin() {
        waitForToast("登录已失效，请重新登录");
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
