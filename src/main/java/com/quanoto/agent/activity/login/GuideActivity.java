/*
 * Shows a swipeable series of text pages taken from the guide_pages string array and, from the
 * last page, leads into login. onCreate runs initView, initData and initEvent in that order. The
 * adapter and listeners need the views found first, and the page-change listener reads pages,
 * which initData fills. Tapping the start button stores isFirstIn as false, so later launches can
 * tell the guide has been seen. It then opens login and closes this screen.
 */
package com.quanoto.agent.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.adapter.base.listener.OnExtraPageChangeListener;
import com.quanoto.agent.application.AppApplication;

import tft.mpos.library.base.BaseActivity;

/**
 * 引导页：首次启动时由启动页打开；翻到最后一页点“立即体验”，记下 isFirstIn=false 后进入登录
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vpGuide;
    private Button btnGuideStart;
    private String[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @Override
    public void initView() {
        vpGuide = findViewById(R.id.vp_guide);
        btnGuideStart = findViewById(R.id.btn_guide_start);
    }

    @Override
    public void initData() {
        // pages is set before the adapter is attached, because both getCount and the page listener
        // read it.
        pages = getResources().getStringArray(R.array.guide_pages);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a centered TextView built in code. It is added to the container
                // here and removed again in destroyItem when the pager drops it.
                TextView page = new TextView(context);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(getResources().getColor(R.color.colorPrimary));
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initEvent() {
        btnGuideStart.setOnClickListener(this);
        // The listener fires only when the selection changes, so the button's visibility before
        // any swipe comes from the layout.
        vpGuide.addOnPageChangeListener(new OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onExtraPageSelected(int position) {
                // 最后一页才显示“立即体验”
                btnGuideStart.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onExtraPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        AppApplication.sp.putBoolean("isFirstIn", false);
        toActivity(LoginActivity.createIntent(this));
        // Finishing keeps Back from returning to the guide once login is open.
        finish();
    }
}
