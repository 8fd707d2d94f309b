/*
 * Shows one merchant detail entry, inflated against the given parent, as two text fields: a name
 * and its value, each passed through StringUtil.get before display.
 */
package com.quanoto.agent.adapter.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.RequestBean.MerchantDetailItem;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class MerchantDetailView extends BaseView<MerchantDetailItem> {
    private TextView tv_product;
    private TextView tv_product_data;

    public MerchantDetailView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.merchant_detail_list_item, parent);
    }

    @Override
    public View createView() {
        // Both fields are filled here and written by bindView, so createView must come first.
        tv_product = findViewById(R.id.tv_product);
        tv_product_data = findViewById(R.id.tv_product_data);
        return super.createView();
    }

    @Override
    public void bindView(MerchantDetailItem item) {
        super.bindView(item == null ? new MerchantDetailItem() : item);
        tv_product.setText(StringUtil.get(item.getName()));
        tv_product_data.setText(StringUtil.get(item.getData()));
    }
}
