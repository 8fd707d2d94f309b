/*
 * Shows one news item received in the Intent extra "newsData": it fills the title, author, time,
 * source and description views, and loads a fixed article address into a WebView when the layout
 * shows it. onCreate sets the layout and then calls initView, initData and initEvent, so the views
 * exist before initData fills them. The favorite icon shows a toast, and the share icon shares the
 * item's title with the same address the WebView loads.
 */
package com.quanoto.agent.activity.college.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.CollegeNewsDetail;

import tft.mpos.library.base.BaseActivity;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvNewsTitle;
    private ImageView ivShare;
    private ImageView ivShoucang;
    private TextView tvNewsAuthor;
    private TextView tvNewsTime;
    private TextView tvNewsSource;
    private TextView tvNewsContent;
    private WebView wvContent;
    private CollegeNewsDetail collegeNewsDetail;
    /**
     * This is both the page loaded into the WebView and the link sent when sharing. Inside
     * shouldOverrideUrlLoading it is hidden by the parameter of the same name.
     */
    private String url = "https://mp.weixin.qq.com/s/beNks5qmsSydW6W-NbI3Zw";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initView();
        initData();
        initEvent();
    }

    /**
     * The returned intent carries no "newsData"; the caller must add a CollegeNewsDetail under
     * that key before starting it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NewsDetailActivity.class);
    }

    @Override
    public void initView() {
        tvNewsTitle = findViewById(R.id.tv_news_title);
        ivShare = findViewById(R.id.iv_share);
        ivShoucang = findViewById(R.id.iv_shoucang);
        tvNewsAuthor = findViewById(R.id.tv_news_author);
        tvNewsTime = findViewById(R.id.tv_news_time);
        tvNewsSource = findViewById(R.id.tv_news_source);
        tvNewsContent = findViewById(R.id.tv_news_content);
        wvContent = findView(R.id.wv_content);
    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw a NullPointerException.
        collegeNewsDetail = (CollegeNewsDetail) getIntent().getSerializableExtra("newsData");
        tvNewsTitle.setText(collegeNewsDetail.getTitle());
        tvNewsAuthor.setText("作者:" + collegeNewsDetail.getAuthor());
        tvNewsTime.setText(collegeNewsDetail.getTime());
        tvNewsSource.setText("来源:" + collegeNewsDetail.getSource());
        tvNewsContent.setText(collegeNewsDetail.getDes());
        // The WebView is configured and loaded only when the layout leaves it visible;
        // tvNewsContent is filled in either case.
        if (wvContent.getVisibility() == View.VISIBLE) {
            WebSettings webSettings = wvContent.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // With LOAD_NO_CACHE, each load goes to the network rather than using cached copies.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            wvContent.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {
        ivShoucang.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoucang:
                showShortToast("收藏");
                break;
            case R.id.iv_share:
                String title = "梦想+";
                // The share text is the news title, the link is the WebView's address, and the
                // image is a fixed picture.
                String content = collegeNewsDetail.getTitle();
                String wxUrl = url;
                String imageUrl = "https://assets.example/rstatic/appshare/invate_friends.png";
                AppApplication.getInstance().showShare(title, content, wxUrl, imageUrl);
                break;
        }
    }
}
