/*
 * Shows one image per MerchantInfoData item, setting the item's resource as the image's background
 * rather than its source image.
 */
package com.quanoto.agent.adapter.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.MerchantInfoData;
import com.quanoto.agent.util.StringUtils;

import tft.mpos.library.base.BaseView;

public class MerchantInfoView extends BaseView<MerchantInfoData> {
    private ImageView iv_merchant_info;

    public MerchantInfoView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.merchant_info_list_item, parent);
    }

    @Override
    public View createView() {
        iv_merchant_info = findViewById(R.id.iv_merchant_info);
        return super.createView();
    }

    @Override
    public void bindView(MerchantInfoData item) {
        super.bindView(item);

        // StringUtils.getResDra turns the item's resource id into the drawable, using the view's
        // inherited context.
        iv_merchant_info.setBackground(StringUtils.getResDra(context,item.getResId()));
    }
}
