/*
 * Lists activity entries in one of two modes chosen by the int extra "displayType", loading them
 * page by page. initData sets the title, creates the adapter over the shared list and loads the
 * first page. initEvent adds a scroll listener that loads the next page when scrolling stops with
 * the last row visible. getContentData appends pageSize entries to the list, switches between the
 * divider and the no-data text, and refreshes the adapter. The next page number is derived from
 * the list size, so the list is only ever appended to in whole pages.
 */
package com.quanoto.agent.activity.college.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.adapter.MyActivityListAdapter;
import com.quanoto.agent.entity.CollegeActivityStatistics;

import java.util.ArrayList;

import tft.mpos.library.base.BaseActivity;

/**
 * 我的活动界面
 *
 */
public class MyActivityActivity extends BaseActivity implements View.OnClickListener, MyActivityListAdapter.OnItemClickListener {

    /**
     * Only grows: getContentData appends to it, and its size divided by PAGE_SIZE gives the next
     * page number.
     */
    private ArrayList<CollegeActivityStatistics> list = new ArrayList<CollegeActivityStatistics>();
    private MyActivityListAdapter adapter;

    private TextView tvTitle; //标题

    private RecyclerView rvMyActivityList; //我的活动列表
    private View vDivider; //分割线
    private TextView tvNoData; // 无数据提示布局
    private Context context; // 上下文
    /**
     * The title treats any non-zero value as statistics, but getContentData returns early for any
     * value other than 0 and 1.
     */
    private int displayType; //显示类型：0 我的活动，1 活动统计

    final int PAGE_SIZE = 10; // 每次请求页的大小
    /**
     * Cleared by the scroll listener once the list passes 60 rows; nothing in this class sets it
     * back to true.
     */
    boolean hasMoreData = true; // 是否有更多数据

    final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);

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
        return new Intent(context, MyActivityActivity.class);
    }

    @Override
    public void initView() {
        context = this;
        vDivider = findViewById(R.id.v_divider);
        tvNoData = findViewById(R.id.tv_no_data);
        tvTitle = findViewById(R.id.tv_title);
        rvMyActivityList = findViewById(R.id.rv_my_activity_list);

    }

    @Override
    public void initData() {

        // 获取显示类型
        Intent intent = getIntent();
        // Falls back to 0, the my-activities mode, when the extra is absent.
        displayType = intent.getIntExtra("displayType", 0);

        if (displayType == 0) {
            tvTitle.setText("我的活动");

        } else {
            tvTitle.setText("活动统计");
        }


        // The adapter gets displayType so rows can differ by mode; right after, the first page is
        // requested as 0 / 10 + 1 = 1.
        adapter = new MyActivityListAdapter(context, list, displayType);
        rvMyActivityList.setAdapter(adapter);
        rvMyActivityList.setLayoutManager(new LinearLayoutManager(this));

        // 获取第一页数据； 页码从1开始
        getContentData(list.size() / PAGE_SIZE + 1, PAGE_SIZE);
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(this);

        rvMyActivityList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A stop of scrolling with the last row in view loads a page while hasMoreData is
                // true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d(TAG, "onScrollStateChanged: 停止滑动");

                    // 打印当前可见项的位置
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastPosition = RecyclerView.NO_POSITION;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                        int firstPosition = llm.findFirstVisibleItemPosition();
                        // findLastVisibleItemPosition counts partly visible rows, so a sliver of
                        // the last row on screen is enough to trigger the next page.
                        lastPosition = llm.findLastVisibleItemPosition();
                        Log.d(TAG, "onScrollStateChanged: firstPosition:" + firstPosition + "  lastPosition:" + lastPosition);
                    }

                    // 请求新数据
                    if (hasMoreData && lastPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        Log.d(TAG, "请求分页数据");
                        // Example: with 20 rows, 20 / 10 + 1 = 3, so page 3 is requested; integer
                        // division gives the right page only while the list holds whole pages.
                        getContentData(list.size() / PAGE_SIZE + 1, PAGE_SIZE);

                        // Checked after appending: loads taking the list to 20 through 60 rows
                        // leave the flag on, and the one taking it from 60 to 70 clears it, so the
                        // list stops at 70 rows.
                        if (list.size() > PAGE_SIZE * 6) {
                            hasMoreData = false;
                        }

                    }

                }

            }

        });

    }

    /**
     * 获取内容数据
     *
     */
    void getContentData(int pageIndex, int pageSize) {

        Log.d(TAG, "getContentData: 获取第" + pageIndex + "页数据,page size:" + pageSize);
        if (displayType == 0) {
            Log.d(TAG, "getContentData: 请求我的活动列表数据");

        } else if (displayType == 1) {
            Log.d(TAG, "getContentData: 请求活动统计列表数据");
        } else {
            Log.d(TAG, "getContentData: 未知类型");
            // Unknown types leave the list, the empty-state views and the adapter untouched.
            return;
        }



        // Participant counts start from the current size plus 50, so the second page gets 60
        // through 69 and no two rows share a count.
        int startIndex = list.size(); // 开始索引

        for (int i = 0; i < pageSize; i++) {
            CollegeActivityStatistics activityStatistics = new CollegeActivityStatistics();
            activityStatistics.setImageUrl("http://ps3.tgbus.com/uploadfiles/201002/20100201150108185.jpg");
            activityStatistics.setName("上海站第一届国际博览会");
            activityStatistics.setParticipantCount(startIndex + 50 + i);
            activityStatistics.setAuthor("小明");
            // Both dates depend only on i, so every page repeats the same ten days, 10 through 19.
            activityStatistics.setStartTime("2015/10/" + (10 + i));
            activityStatistics.setEndTime("2015/12/" + (10 + i));
            list.add(activityStatistics);
        }


        // After the loop has added pageSize rows, the list can be empty only if pageSize is zero
        // or negative and nothing was loaded before.
        if (list.isEmpty()) {
            vDivider.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

        }

        // A full refresh rather than a range insert, so every row is rebound after each page.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, CollegeActivityStatistics statistics) {

    }
}
