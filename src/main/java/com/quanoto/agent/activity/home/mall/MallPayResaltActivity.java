/*
 * Shows the mall payment result screen, with a status icon, a status line, a description and one
 * button that opens MyMallActivity. onCreate binds the layout, then calls initView, initData and
 * initEvent in that order. That order matters because initEvent attaches the listener to the
 * button that initView looks up. initData does nothing, so the status views keep whatever the
 * layout gives them.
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

import tft.mpos.library.base.BaseActivity;

public class MallPayResaltActivity extends BaseActivity implements View.OnClickListener {

    private Button btnGobackMall;

    private ImageView ivOrderStatus;
    private TextView tvOrderStatus;
    private TextView tvOrderDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_pay_result);
        initView();
        initData();
        initEvent();
    }

    /**
     * Builds the launch intent with no extras, since this screen reads none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MallPayResaltActivity.class);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {

        ivOrderStatus = findViewById(R.id.iv_order_status);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvOrderDesc = findViewById(R.id.tv_order_desc);
        btnGobackMall = findViewById(R.id.btn_goback_mall);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        btnGobackMall.setOnClickListener(this);
    }

    /**
     * 点击事件集合
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_goback_mall:

                // No flags are set and finish is not called here, so this result screen stays
                // below the mall screen it opens.
                startActivity(MyMallActivity.createIntent(this));

                break;

            default:
                break;

        }

    }

}
