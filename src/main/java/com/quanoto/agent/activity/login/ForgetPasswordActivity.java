/*
 * Password-reset screen: the user enters an account, requests a verification code, then submits
 * the code with a new password typed twice. Clicks go through onClick, which ignores fast repeats
 * and then dispatches by view id to one of two HTTP requests. Both requests show a progress
 * dialog; their callbacks dismiss it, parse the JSON reply into a string map, and treat code "200"
 * as success. A successful code request starts the application's timing on the get-code view, and
 * a successful reset closes the screen.
 */
package com.quanoto.agent.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.ClickUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.PwdUtil;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

public class ForgetPasswordActivity extends BaseActivity implements
        View.OnClickListener{

    private EditText etInputPhone;
    private EditText etInputCode;
    private TextView tvGetCode;
    private EditText etInputNewPwd;
    private EditText etInputNewPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_forget_password);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    public void initView() {
        etInputPhone = findViewById(R.id.et_input_phone);
        etInputCode = findViewById(R.id.et_input_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        etInputNewPwd = findViewById(R.id.et_input_new_pwd);
        etInputNewPwdAgain = findViewById(R.id.et_input_new_pwd_again);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.find_pwd_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Whether a click is too fast is decided by ClickUtil; the whole click is skipped, so a
        // double tap cannot send two requests.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                getVerificationCode();
                break;
            case R.id.find_pwd_commit:
                findpassword();
                break;
        }
    }

    private void getVerificationCode(){
        // No local check is made here: the account text is sent as is, and any problem with it
        // comes back as the server's message.
        String agentCode = StringUtil.getNoBlankString(etInputPhone.getText());
        showProgressDialog("请稍候");
        HttpRequest.getVerifyCode(agentCode,0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The dialog is dismissed first, before any branch, so it never stays up after a
                // reply or a failure.
                dismissProgressDialog();
                // A null reply is reported as a network error; the exception `e` is not inspected.
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                } else {
                    Map<String, String> map = StringUtil.json2mapString(resultJson);
                    // Writing "200".equals(...) means a missing code key falls into the else
                    // branch instead of throwing; that branch shows the server's message field.
                    if ("200".equals(map.get("code"))) {
                        // The get-code view is handed to the application's timing helper with a
                        // count of 60 only after a successful send.
                        AppApplication.getInstance().timing(tvGetCode,null,60);
                        showShortToast(map.get("data"));
                    } else {
                        showShortToast(map.get("message"));
                    }
                }
            }
        });
    }

    private void findpassword(){
        String agentCode = StringUtil.getNoBlankString(etInputPhone.getText());
        String verificationCode = StringUtil.getNoBlankString(etInputCode.getText());
        String newPwd = StringUtil.getNoBlankString(etInputNewPwd.getText());
        String newPwdAgain = StringUtil.getNoBlankString(etInputNewPwdAgain.getText());
        // The checks run in order and stop at the first failure, so only one toast shows; for
        // example, an empty code together with an empty password reports only the code.
        if (agentCode.equals("")) {
            showShortToast("请输入登录帐号");
            return;
        } else if (verificationCode.equals("")) {
            showShortToast("请输入验证码");
            return;
        } else if (newPwd.equals("")) {
            showShortToast("请输入新密码");
            return;
        } else if (!PwdUtil.checkPWD(newPwd)) {
            showShortToast("登录密码由8-20个英文字母和数字组成");
            return;
        } else if (!newPwd.equals(newPwdAgain)) {
            showShortToast("新密码两次输入不一致");
            return;
        }

        showProgressDialog("请稍候");
        HttpRequest.resetpassword(agentCode,verificationCode,newPwd,0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                } else {
                    Map<String, String> map = StringUtil.json2mapString(resultJson);
                    if ("200".equals(map.get("code"))) {
                        showShortToast(map.get("data"));
                        // On success the server's data text is shown first, then the activity
                        // finishes and returns to the previous screen.
                        finish();
                    } else {
                        showShortToast(map.get("message"));
                    }
                }
            }
        });
    }
}
