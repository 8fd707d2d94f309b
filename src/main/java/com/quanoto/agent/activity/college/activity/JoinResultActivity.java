/*
 * Shows the outcome of a submission, success or failure, from a boolean intent extra under the
 * "result" key. initView binds four views, then initData reads the extra and fills the image, both
 * texts and the button label from it. initEvent attaches the click handler, which reads the stored
 * result field to decide what the button does. A missing extra shows a toast and closes the screen
 * before any view is filled.
 */
package com.quanoto.agent.activity.college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;

import tft.mpos.library.base.BaseActivity;

/**
 * 报名结果界面
 *      成功和失败
 *
 */
public class JoinResultActivity extends BaseActivity implements View.OnClickListener {

    private final String RESULT_KEY = "result";


    private Button btAction; // 按钮
    private ImageView ivResult; //结果图片
    private TextView tvResult; // 结果
    private TextView tvDescription; // 结果描述
    /**
     * Set only in initData; it stays false when the intent is null, so onClick then takes the
     * failure path.
     */
    boolean result; // 结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_submit_result);

        initView();
        initData();
        initEvent();
    }

    /**
     * 创建跳转到此Activity的Intent
     *
     * @param context context
     * @return intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, JoinResultActivity.class);
    }

    @Override
    public void initView() {
        ivResult = findViewById(R.id.iv_result);
        tvResult = findViewById(R.id.tv_result);
        tvDescription = findViewById(R.id.tv_description);
        btAction = findViewById(R.id.bt_action);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {

            // Checked first because getBooleanExtra would otherwise fall back to false and show a
            // failure that was never reported.
            if (!intent.hasExtra(RESULT_KEY)) {
                showShortToast("结果未知");
                finish();
                // finish() does not end this method, so the return is what keeps the views from
                // being filled after the screen is closing.
                return;
            }

            result = intent.getBooleanExtra(RESULT_KEY, false);

            if (result) {
                ivResult.setImageResource(R.drawable.ic_result_success);
                tvResult.setText("信息提交成功");
                tvDescription.setText("信息提交成，请耐心等待~~");
                btAction.setText("返回商学院");

            } else {
                ivResult.setImageResource(R.drawable.ic_result_fail);
                tvResult.setText("信息提交失败");
                tvDescription.setText("信息提交失败，请重新填写");
                btAction.setText("重新填写");
            }
        }
    }

    @Override
    public void initEvent() {
        btAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.bt_action) {
            // Success only shows a toast and keeps this screen; failure closes it, returning to
            // the previous screen so the form can be filled again.
            if (result) {
                showShortToast("返回商学院");
            } else {
                finish();
            }
        }
    }



}
