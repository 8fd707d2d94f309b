/*
 * Shows a paged list of activity statistics in a RecyclerView, filling each page with ten entries
 * built in a loop with fixed text. onCreateView sets the layout and then calls initView, initData
 * and initEvent in that order. initData binds the adapter to the shared list and loads the first
 * page. The scroll listener appends another page each time scrolling stops with the last row in
 * view. The next page index is always derived from the current list size, and item clicks are
 * dispatched by the viewId the adapter reports.
 */
package com.quanoto.agent.activity.college.mycollege;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.adapter.ActivityContributeQueryListAdapter;
import com.quanoto.agent.entity.ActivityStatistics;

import java.util.ArrayList;

import tft.mpos.library.base.BaseFragment;

public class MyCollegeActivityStatisticsListFragment extends BaseFragment implements ActivityContributeQueryListAdapter.OnItemClickListener {
    /**
     * The adapter holds this list by reference, so getActivityStatisticsList appends to it and
     * then calls notifyDataSetChanged instead of handing over a new list. Its size also sets the
     * next page index: with 20 items, 20 / 10 + 1 = 3.
     */
    ArrayList<ActivityStatistics> activityStatisticsArrayList = new ArrayList<>();
    private RecyclerView rvList;
    private TextView tvNoData;
    /**
     * The page size, and also the number of entries each load builds.
     */
    final int PAGE_SIZE = 10;
    ActivityContributeQueryListAdapter adapter;
    /**
     * This is set to false only in the scroll listener, once the list holds more than 60 items.
     */
    boolean hasMoreData = true;  //标识是否还有更多的内容
    final String TAG = this.getClass().getSimpleName();
    /**
     * Within this code it is read only by the log line in getActivityStatisticsList.
     */
    ActivityContributeStatus activityContributeStatus;//活动贡献状态

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView looks up widgets in view, so the layout must be set first. initData needs
        // rvList and tvNoData from initView, so the three init calls must keep this order.
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_content_list);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        tvNoData = view.findViewById(R.id.college_search_no_data_tv);
        rvList = view.findViewById(R.id.college_search_list);
    }

    @Override
    public void initData() {
        // Clearing first makes the first request page 1, since 0 / 10 + 1 = 1, even when the view
        // is created again.
        activityStatisticsArrayList.clear();
        adapter = new ActivityContributeQueryListAdapter(context, activityStatisticsArrayList);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getArguments() must be non-null or this throws a NullPointerException. A missing
        // "status" key only leaves the field null.
        activityContributeStatus = (ActivityContributeStatus) getArguments().get("status");
        //获取贡献值列表
        getActivityStatisticsList((activityStatisticsArrayList.size() / PAGE_SIZE) + 1, PAGE_SIZE);
    }


    @Override
    public void initEvent() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested once each time scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d(TAG, "onScrollStateChanged: 停止滑动");
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // If the layout manager is not a LinearLayoutManager, this stays -1 and a
                    // non-empty list never loads more.
                    int lastPosition = RecyclerView.NO_POSITION;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // A page loads only when the last row is in view, at the end of the list.
                        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                        Log.d(TAG, "onScrollStateChanged: firstPosition:" + firstPosition + "  lastPosition:" + lastPosition);
                    }
                    // NO_POSITION is -1, so an empty list with no visible rows (-1 == 0 - 1) also
                    // requests a page.
                    if (hasMoreData && lastPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        Log.d(TAG, "请求分页数据");
                        //加载下一页的数据
                        getActivityStatisticsList((activityStatisticsArrayList.size() / PAGE_SIZE) + 1, PAGE_SIZE);
                        // The check runs after the append. From 10 items the scroll loads reach
                        // 20, 30, 40, 50, 60 and 70. At 60 the test is still false, and at 70 it
                        // stops further loads, so seven pages are loaded in all.
                        if (activityStatisticsArrayList.size() > 60) {
                            hasMoreData = false;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * 获取贡献值列表
     *
     * @param pageIndex
     * @param pageSize
     */
    void getActivityStatisticsList(int pageIndex, int pageSize) {
        Log.d(TAG, "getActivityStatisticsList: activityContributeStatus=>" + activityContributeStatus);
        //模拟数据
        ArrayList<ActivityStatistics> activityStatistics = new ArrayList<>();
        // Each call builds PAGE_SIZE entries with counts from 25 to 34 and an address suffix taken
        // from the loop index.
        for (int i = 0; i < PAGE_SIZE; i++) {
            ActivityStatistics activityStatistic = new ActivityStatistics();
            activityStatistic.setName("上海站第一届进博会");
            activityStatistic.setCount(25 + i);
            activityStatistic.setTime("2019-09-09  15:23:56");
            activityStatistic.setAddress("上海市浦东新区世纪大道200" + i + "号");
            activityStatistics.add(activityStatistic);
        }
        // Only a non-empty batch is appended to the shared list.
        if (!activityStatistics.isEmpty()) {
            activityStatisticsArrayList.addAll(activityStatistics);
        }
        // The empty-state text depends on the whole list, not on the last batch, so once any page
        // has loaded it stays hidden.
        if (activityStatisticsArrayList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表item 点击监听事件
     *
     * @param view              当前view
     * @param activityStatistic 数据源对象
     * @param viewId            点击的动作类型
     */
    @Override
    public void onItemClick(View view, ActivityStatistics activityStatistic, int viewId) {
        // Value 1 shows a toast, value 2 opens the participant list, and any other value does
        // nothing.
        if (viewId == 1) {
            showShortToast("继续填写");
        } else if (viewId == 2) {
            //跳转到参会人列表
            toActivity(ActivityParticipantListActivity.createIntent(getActivity()));
        }
    }
}
