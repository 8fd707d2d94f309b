/*
 * Shows a titled web page whose title and address come from the "title" and "url" intent extras,
 * which LoginActivity sets to the bundled agreement pages. JavaScript and DOM storage are turned
 * on, and each link tapped is loaded back into the same WebView instead of being handed to another
 * app.
 */
package com.quanoto.agent.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quanoto.agent.R;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

public class UserAgreementActivity extends BaseActivity {
    private TextView tvTitle;
    private WebView wvAgreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UserAgreementActivity.class);
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        wvAgreement = findViewById(R.id.wv_agreement);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        String title = StringUtil.get(getIntent().getStringExtra("title"));
        tvTitle.setText(title);
        String url = StringUtil.get(getIntent().getStringExtra("url"));
        WebSettings webSettings = wvAgreement.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //打开本地缓存提供JS调用
        webSettings.setDomStorageEnabled(true);
        // 在当前 WebView 内打开链接
        wvAgreement.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvAgreement.loadUrl(url);
    }

    @Override
    public void initEvent() {

    }
}
