/*
 * Takes an operator's name and mobile number, checks them, and sends them to add an operator. The
 * screen closes when the server answers with code 200. Both fields pass through getNoBlankString
 * before checking. The name is checked first, so only one message shows per tap. A progress dialog
 * covers the request and is dismissed first thing in the callback, whatever the outcome.
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.MobileUtil;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 添加操作员：姓名和手机号
 */
public class AddOperatorActivity extends BaseActivity implements View.OnClickListener {

    private EditText etOperatorName;
    private EditText etOperatorPhone;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddOperatorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_operator);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        etOperatorName = findViewById(R.id.et_operator_name);
        etOperatorPhone = findViewById(R.id.et_operator_phone);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_add_operator).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = StringUtil.getNoBlankString(etOperatorName.getText());
        String phone = StringUtil.getNoBlankString(etOperatorPhone.getText());
        if (name.equals("")) {
            showShortToast("请输入操作员姓名");
            return;
        } else if (!MobileUtil.checkPhone(phone)) {
            showShortToast("请输入正确的手机号");
            return;
        }
        showProgressDialog("请稍候");
        HttpRequest.addOperator(name, phone, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                Map<String, String> map = StringUtil.json2mapString(resultJson);
                // A null body means the request failed; this is checked before the response code.
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                } else if ("200".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    finish();
                } else if ("401".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    // A 401 opens login in a new task, clearing this screen and its stack.
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Other codes keep the form open and show the server's message.
                    showShortToast(map.get("message"));
                }
            }
        });
    }
}
