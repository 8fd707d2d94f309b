/*
 * Shows college activities as tabs over a swipeable pager. onCreate inflates the layout and then
 * calls initView, initData and initEvent in that order. initView binds the tab bar and pager and
 * defers indicator sizing. initData builds the fixed tag names, and initEvent attaches the
 * adapter, links tabs to pager and hands the adapter those names, so initData must run before
 * initEvent.
 */
package com.quanoto.agent.activity.college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.quanoto.agent.R;
import com.quanoto.agent.adapter.CollegeActivityViewPagerAdapter;
import com.quanoto.agent.util.IndicatorLineUtil;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;

/**
 * 活动列表界面
 *
 */
public class ActivityListActivity extends BaseActivity {

    private TabLayout tlActivityTag; //活动Tag
    private ViewPager vpActivityList; //活动列表
    private CollegeActivityViewPagerAdapter adapter;
    private List<String> tagNames; //tag名字列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);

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

        return new Intent(context, ActivityListActivity.class);
    }

    @Override
    public void initView() {
        tlActivityTag = findViewById(R.id.tl_college_activity_tag);
        vpActivityList = findViewById(R.id.college_activity_view_pager);

        // tabLayout indicator width
        tlActivityTag.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the tab bar's queue so it runs after initView returns and the tab
                // layout has gone through layout, not while the views are still unmeasured.
                IndicatorLineUtil.setIndicator(tlActivityTag, 10, 10);
            }
        });
    }

    @Override
    public void initData() {
        tagNames = new ArrayList<String>();
        tagNames.add("全部");
        tagNames.add("说明会");
        tagNames.add("沙龙");
        tagNames.add("拉练赛");
        tagNames.add("训练");
        tagNames.add("郑州");
        tagNames.add("上海");
        tagNames.add("广州");
        tagNames.add("深圳");
    }

    @Override
    public void initEvent() {
        adapter = new CollegeActivityViewPagerAdapter(getSupportFragmentManager());
        vpActivityList.setAdapter(adapter);
        tlActivityTag.setupWithViewPager(vpActivityList);

        // The nine names from initData arrive after setupWithViewPager, so the tabs reflect them
        // only through the adapter's change notification, which TabLayout listens for once it is
        // linked.
        adapter.setList(tagNames);


    }


}
