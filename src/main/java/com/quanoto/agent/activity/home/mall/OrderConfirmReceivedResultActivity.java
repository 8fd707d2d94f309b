/*
 * Shows the outcome of confirming receipt of an order, using three intent extras: orderBean,
 * resultCode and description. If any of the three is missing, a toast is shown and the screen
 * closes. A result code of 200 shows the success icon and text and hides the description. Any
 * other code shows the failure icon and text together with the description. One button opens the
 * order detail for this order's number, the other opens the mall; both then finish this screen.
 */
package com.quanoto.agent.activity.home.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.ResponseBean.OrderBean;

import tft.mpos.library.base.BaseActivity;

public class OrderConfirmReceivedResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivResult;
    private TextView tvResult;
    private TextView tvDesc;
    private Button btQueryOrderDetail;
    private Button btGoBackMall;

    OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mall_confirm_received_result);

        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OrderConfirmReceivedResultActivity.class);
    }

    @Override
    public void initView() {
        ivResult = findViewById(R.id.iv_result);
        tvResult = findViewById(R.id.tv_result);
        tvDesc = findViewById(R.id.tv_desc);
        btQueryOrderDetail = findViewById(R.id.bt_query_order_detail);
        btGoBackMall = findViewById(R.id.bt_go_back_mall);
    }

    @Override
    public void initData() {

        if (getIntent() == null) {
            finish();
            return;
        }

        // All three extras must be present, so the -1 default below is read only when the caller
        // stored it explicitly.
        if (!(getIntent().hasExtra("orderBean") && getIntent().hasExtra("resultCode") && getIntent().hasExtra("description"))) {
            showShortToast("获取结果信息失败");
            finish();
            return;
        }

        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        int resultCode = getIntent().getIntExtra("resultCode", -1);
        String description = getIntent().getStringExtra("description");
        // 成功处理
        if (resultCode == 200) {
            ivResult.setImageResource(R.drawable.ic_result_success);
            tvResult.setText("收货成功");
            tvDesc.setVisibility(View.GONE);
        } else {
            ivResult.setImageResource(R.drawable.ic_result_fail);
            tvResult.setText("收货失败");
            tvDesc.setVisibility(View.VISIBLE);
            //描述处理
            tvDesc.setText(description);
        }

    }

    @Override
    public void initEvent() {
        btQueryOrderDetail.setOnClickListener(this);
        btGoBackMall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_query_order_detail:
                Intent intent = MyOrderDetailActivity.createIntent(context);
                // orderBean comes from the extras checked in initData and supplies the order
                // number for the detail screen.
                intent.putExtra("orderNo", orderBean.getOrderNo());
                toActivity(intent);
                // Finishing after navigation keeps the back button from returning to this result
                // page.
                finish();
                break;
            case R.id.bt_go_back_mall:
                startActivity(MyMallActivity.createIntent(OrderConfirmReceivedResultActivity.this));
                finish();
                break;
        }
    }
}
