/*
 * Mall home screen: a ViewPager filled by MallFragmentPagerAdapter, with a TabLayout that mirrors
 * its pages and a text link that opens MyOrderActivity. initView builds the pager and tabs, and
 * initEvent wires the link.
 */
package com.quanoto.agent.activity.home.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.adapter.MallFragmentPagerAdapter;

import tft.mpos.library.base.BaseActivity;

public class MyMallActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMyOrder;
    private TabLayout tlMall;
    private ViewPager vpMall;
    private TabLayout.Tab one,two,three;
    private MallFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mall);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyMallActivity.class);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        tvMyOrder = findViewById(R.id.tv_my_order);
        tlMall = findViewById(R.id.tl_mall);
        vpMall = findViewById(R.id.vp_mall);
        // The adapter must be on the pager before setupWithViewPager, because the tab strip is
        // built from the pager's adapter at that call.
        mAdapter = new MallFragmentPagerAdapter(getSupportFragmentManager());
        vpMall.setAdapter(mAdapter);
        tlMall.setupWithViewPager(vpMall);
        // getTabAt returns null for an index past the last tab, so these three are non-null only
        // when the adapter provides at least three pages.
        one = tlMall.getTabAt(0);
        two = tlMall.getTabAt(1);
        three = tlMall.getTabAt(2);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        tvMyOrder.setOnClickListener(this);
    }

    /**
     * 点击事件集合
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_my_order:

                // This screen is not finished, so back from the order list returns here.
                startActivity(MyOrderActivity.createIntent(this));

                break;

            default:
                break;

        }

    }

}
