/*
 * Screen for changing the login password. A button tap first checks the three inputs locally, then
 * sends the old and new password through HttpRequest.changePassword while a progress dialog is
 * shown. The reply's code field decides what follows: 200 stores the new password and closes the
 * screen, 401 opens login in a fresh task, and any other code only shows the server message.
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.PwdUtil;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 修改登录密码：原密码、新密码 (两次)
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etNewPwdAgain = findViewById(R.id.et_new_pwd_again);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_change_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both inputs go through getNoBlankString before any check. The old password only has to
        // be non-empty; the format rule in PwdUtil.checkPWD applies to the new one. The checks run
        // in order (old, new format, repeat match) and stop at the first failure.
        String oldPwd = StringUtil.getNoBlankString(etOldPwd.getText());
        // final because the response callback writes this value to preferences after a successful
        // change.
        final String newPwd = StringUtil.getNoBlankString(etNewPwd.getText());
        if (oldPwd.equals("")) {
            showShortToast("请输入原密码");
            return;
        } else if (!PwdUtil.checkPWD(newPwd)) {
            showShortToast("登录密码由8-20个英文字母和数字组成");
            return;
        } else if (!newPwd.equals(StringUtil.getNoBlankString(etNewPwdAgain.getText()))) {
            showShortToast("新密码两次输入不一致");
            return;
        }
        // The dialog is dismissed as the first step of the callback, so it closes on every
        // outcome, including a null reply.
        showProgressDialog("请稍候");
        // The callback ignores requestCode, so the 0 passed here is never read back.
        HttpRequest.changePassword(oldPwd, newPwd, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                Map<String, String> map = StringUtil.json2mapString(resultJson);
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                } else if ("200".equals(map.get("code"))) {
                    // 手势解锁后用保存的密码重新登录，这里一并更新
                    AppApplication.sp.putString("PASSWORD", newPwd);
                    showShortToast(map.get("message"));
                    // finish() only runs on success; on failure the screen stays open so the user
                    // can correct the input and retry.
                    finish();
                } else if ("401".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    Intent intent = LoginActivity.createIntent(getActivity());
                    // NEW_TASK with CLEAR_TASK removes every activity in the current task, so
                    // pressing back on the login screen cannot return here. This screen is not
                    // finished explicitly; the task clear removes it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(map.get("message"));
                }
            }
        });
    }
}
