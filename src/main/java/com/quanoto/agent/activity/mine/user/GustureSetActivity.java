/*
 * Gesture-lock settings screen. initData reads the GUSTUREON flag to fill the status text and to
 * show or hide the change option. A tap picks the next screen based on whether a LOCK_KEY is
 * stored. For the lock screen, it writes the mode to GUSTURE_TYPE before starting it. The mode is
 * passed through the shared preference, not through the intent built here.
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.gusturelock.LockActivity;
import com.quanoto.agent.activity.login.gusturelock.LockSetupActivity;
import com.quanoto.agent.application.AppApplication;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

/**
 * 手势密码设置：没有手势时先设置；有手势时验证原手势后开启或关闭（GUSTURE_TYPE 1），或验证后修改（GUSTURE_TYPE 2）。
 * 设置、验证完成后那两个页面会重新打开本页，所以本页打开它们时关闭自己。
 */
public class GustureSetActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvGustureStatus;
    private TextView tvGustureChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gusture_set);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, GustureSetActivity.class);
    }

    @Override
    public void initView() {
        tvGustureStatus = findViewById(R.id.tv_gusture_status);
        tvGustureChange = findViewById(R.id.tv_gusture_change);
    }

    @Override
    public void initData() {
        // A missing flag counts as off. In that case the change option is hidden, so only the
        // switch row can be tapped.
        boolean gustureon = AppApplication.sp.getBoolean("GUSTUREON", false);
        tvGustureStatus.setText(gustureon ? "已开启" : "未开启");
        tvGustureChange.setVisibility(gustureon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.ll_gusture_switch).setOnClickListener(this);
        tvGustureChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views given listeners in initEvent reach this switch.
        switch (v.getId()) {
            case R.id.ll_gusture_switch:
                // A null or empty LOCK_KEY means no gesture has been saved yet, so setup runs
                // instead of verification.
                if (StringUtil.isEmpty(AppApplication.sp.getString("LOCK_KEY", null))) {
                    toActivity(LockSetupActivity.createIntent(this));
                } else {
                    // GUSTURE_TYPE is written before the lock screen is started, so the value is
                    // already in place when that screen opens.
                    AppApplication.sp.putInteger("GUSTURE_TYPE", 1);
                    toActivity(LockActivity.createIntent(this));
                }
                break;
            case R.id.tv_gusture_change:
                AppApplication.sp.putInteger("GUSTURE_TYPE", 2);
                toActivity(LockActivity.createIntent(this));
                break;
        }
        // Runs after either branch, so this screen always closes once it has launched the next
        // one.
        finish();
    }
}
