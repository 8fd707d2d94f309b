package com.quanoto.agent.activity.home.mall;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quanoto.agent.AppTest;
import com.quanoto.agent.R;

import org.robolectric.shadows.ShadowDialog;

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
}
