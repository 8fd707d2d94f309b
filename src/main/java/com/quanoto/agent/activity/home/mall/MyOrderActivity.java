/*
 * Order list screen with five tabs, one for each MyOrderStatus value added in initData. The pages
 * come from MyOrderFragmentAdapter in a ViewPager driven by a SlidingTabLayout. initData builds
 * the status list and initEvent hands it to the adapter, so initData must run first. The screen
 * also sets its title and adds an address link that opens AddressManageActivity.
 */
package com.quanoto.agent.activity.home.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.mine.addressmanage.AddressManageActivity;
import com.quanoto.agent.adapter.MyOrderFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;

public class MyOrderActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvAddress;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private MyOrderFragmentAdapter adapter;
    private List<MyOrderStatus> myOrderStatusList;

    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyOrderActivity.class);
    }

    @Override
    public void initView() {

        // Assigned here so that the address click listener set in initEvent has a context to build
        // its intent with.
        context = this;
        tvTitle = findView(R.id.tv_title);
        tvAddress = findView(R.id.tv_address);
        slidingTabLayout = findView(R.id.stl_navigator);
        viewPager = findViewById(R.id.vp_content);

    }

    @Override
    public void initData() {

        tvTitle.setText("我的订单");

        // The order of this list is the tab order, left to right, so ALL is at index 0.
        myOrderStatusList = new ArrayList<>();
        myOrderStatusList.add(MyOrderStatus.ALL);
        myOrderStatusList.add(MyOrderStatus.TO_BE_PAID);
        myOrderStatusList.add(MyOrderStatus.TO_BE_DELIVERED);
        myOrderStatusList.add(MyOrderStatus.TO_CONFIRM_RECEIVED);
        myOrderStatusList.add(MyOrderStatus.FINISHED);


    }

    @Override
    public void initEvent() {

        adapter = new MyOrderFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The list is handed over before setViewPager, which builds its tab titles from the
        // pager's adapter.
        adapter.setOrderStatusList(myOrderStatusList);
        slidingTabLayout.setViewPager(viewPager);
        // Selects index 0, the ALL tab, when the screen opens.
        slidingTabLayout.setCurrentTab(0);

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddressManageActivity.createIntent(context));
            }
        });

    }

}
