/*
 * Shows the outcome of a submission read from the Intent extras. The success flag drives the icon,
 * an optional error line, the button label and what the button and back key close. A success with
 * refresh "0" also reloads user info into the application object in the background.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.HttpRequest;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

/**
 * 提交结果 (商户进件、代理商实名认证)。extras：status "0" 成功 / "1" 失败，msg，errorMsg (失败原因)，
 * refresh "0" (实名认证成功后重新读取用户信息)。
 * 成功时“完成”关闭整组进件 / 认证界面 (ActivityControl)；失败时返回上一页修改。
 */
public class MerchantAddSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivResult;
    private TextView tvResultMsg;
    private TextView tvErrorMsg;
    private Button btnResultFinish;
    /**
     * Set once in initData and read again by onBackPressed, so the button label and what back
     * closes always agree.
     */
    private boolean success;

    public static Intent createIntent(Context context) {
        return new Intent(context, MerchantAddSuccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_add_success);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        ivResult = findView(R.id.iv_result);
        tvResultMsg = findView(R.id.tv_result_msg);
        tvErrorMsg = findView(R.id.tv_error_msg);
        btnResultFinish = findView(R.id.btn_result_finish);
    }

    @Override
    public void initData() {
        // Only the exact string "0" means success; a missing extra or any other value is treated
        // as failure.
        success = "0".equals(getIntent().getStringExtra("status"));
        ivResult.setImageResource(success ? R.drawable.ic_result_success : R.drawable.ic_result_fail);
        tvResultMsg.setText(StringUtil.get(getIntent().getStringExtra("msg")));
        String errorMsg = getIntent().getStringExtra("errorMsg");
        // The error line keeps its layout visibility unless this is a failure with a non-empty
        // message.
        if (!success && !StringUtil.isEmpty(errorMsg)) {
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(errorMsg);
        }
        btnResultFinish.setText(success ? "完成" : "返回修改");
        if (success && "0".equals(getIntent().getStringExtra("refresh"))) {
            refreshUserInfo();
        }
    }

    @Override
    public void initEvent() {
        btnResultFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (success) {
            // finishAll runs before finish, so the earlier screens in the group close together
            // with this one. On failure only this screen closes, returning to the previous one.
            ActivityControl.finishAll();
        }
        finish();
    }

    /**
     * 认证成功后重新读取认证状态和结算卡，“我的”页面随之更新
     */
    private void refreshUserInfo() {
        // The screen does not wait for this request. Only a reply with code "200" updates the
        // stored name, certificate number, auth status, bank name and account number; other
        // replies are ignored.
        HttpRequest.qryLogInfo(0, (requestCode, resultJson, e) -> {
            Map<String, String> map = StringUtil.json2mapString(resultJson);
            if ("200".equals(map.get("code"))) {
                Map<String, Object> data = StringUtil.json2map(map.get("data"));
                AppApplication app = AppApplication.getInstance();
                app.setUsrOprNm(StringUtil.get(data.get("usrOprNm")));
                app.setCerNo(StringUtil.get(data.get("cerNo")));
                app.setAgtAuthStatus(StringUtil.get(data.get("agtAuthStatus")));
                app.setBankNm(StringUtil.get(data.get("bankNm")));
                app.setAccountNo(StringUtil.get(data.get("accountNo")));
            }
        });
    }
}
