/*
 * Shows the app version from the base class getVersion(1), prefixed with "V".
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanoto.agent.R;

import tft.mpos.library.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
        initEvent();
    }

    /**
     * No views need setup, because initData sets the version text directly.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_version)).setText("版本号 V" + getVersion(1));
    }

    @Override
    public void initEvent() {
    }
}
