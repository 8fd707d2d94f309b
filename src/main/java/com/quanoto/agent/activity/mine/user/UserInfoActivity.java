/*
 * Fills a read-only profile screen from values the application object holds for the logged-in
 * user, with no network call and no click handlers. Status codes are shown as text: "0" reads as
 * unverified or closed, and any other value reads as verified or open.
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;

import tft.mpos.library.base.BaseActivity;

/**
 * 个人中心-用户信息
 */
public class UserInfoActivity extends BaseActivity {

    private TextView tvUserName; //用户名
    private TextView tvLoginNum; //登录账号
    private TextView tvUserIdcard; //身份证号
    private TextView tvUserPhone; //电话号码
    private TextView tvAuthStatus; //实名状态
    private TextView tvMngTx102;
    private TextView tvMngTx103;
    private TextView tvMngTx101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }

    @Override
    public void initView() {
        tvUserName = findViewById(R.id.tv_user_name);
        tvLoginNum = findViewById(R.id.tv_login_num);
        tvUserIdcard = findViewById(R.id.tv_user_idcard);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        tvAuthStatus = findViewById(R.id.tv_auth_status);
        tvMngTx102 = findViewById(R.id.tv_mng_tx_102);
        tvMngTx103 = findViewById(R.id.tv_mng_tx_103);
        tvMngTx101 = findViewById(R.id.tv_mng_tx_101);
    }

    @Override
    public void initData() {
        tvUserName.setText(AppApplication.getInstance().getUsrOprNm());
        tvLoginNum.setText(AppApplication.getInstance().getUsrNo());
        tvUserIdcard.setText(AppApplication.getInstance().getCerNo());
        tvUserPhone.setText(AppApplication.getInstance().getUsrOprMblTm());
        // Only the exact string "0" means unverified; every other value shows as verified.
        tvAuthStatus.setText(AppApplication.getInstance().getAgtAuthStatus().equals("0")?"未实名":"已实名");
        // The three switches share one rule: "0" shows closed and anything else shows open.
        tvMngTx101.setText(AppApplication.getInstance().getMNGTX101().equals("0")? "关闭":"开启");
        tvMngTx102.setText(AppApplication.getInstance().getMNGTX102().equals("0")? "关闭":"开启");
        tvMngTx103.setText(AppApplication.getInstance().getMNGTX103().equals("0")? "关闭":"开启");

    }

    @Override
    public void initEvent() {

    }
}
