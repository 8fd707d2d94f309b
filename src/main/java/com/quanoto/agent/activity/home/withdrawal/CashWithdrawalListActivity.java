/*
 * Shows withdrawal records page by page. One parameter map holds the page size, the current page
 * and any filter, and every request sends the whole map. A reply for page 0 replaces the list, and
 * later pages are appended. Scrolling to the bottom asks for the next page while no request is
 * running and the last page was full. Returning from the filter screen stores the chosen
 * conditions and dates in the same map and reloads from page 0, so later pages keep the filter.
 */
package com.quanoto.agent.activity.home.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.CashWithdrawalDetailListAdapter;
import com.quanoto.agent.entity.ListProfitTransaction;
import com.quanoto.agent.util.AmountUtil;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

/**
 * 提现记录：分页列表，滑到底部加载下一页；筛选 (ConditionFilterAvtivity) 按类型、状态和起止日期
 */
public class CashWithdrawalListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the filter screen. Its reply must also carry result code 1000 to be
     * applied.
     */
    private static final int CONDITION_FILTER = 1000;
    /**
     * Rows per request. A page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    private TextView tvNoData;
    private CashWithdrawalDetailListAdapter mAdapter;
    private List<ListProfitTransaction> mList = new ArrayList<>();
    /**
     * Parameters sent with every request. Filter keys put here stay in force across page loads
     * until they are replaced.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Zero-based index of the last page loaded. The server receives this value plus one.
     */
    private int page;
    /**
     * isLoading blocks a second request while one is in flight. hasMore turns false after a short
     * page.
     */
    private boolean isLoading;
    private boolean hasMore = true;

    public static Intent createIntent(Context context) {
        return new Intent(context, CashWithdrawalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawal_list);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView rvWithdrawalList = findViewById(R.id.rv_withdrawal_list);
        rvWithdrawalList.setLayoutManager(new LinearLayoutManager(this));
        rvWithdrawalList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new CashWithdrawalDetailListAdapter(this, mList);
        rvWithdrawalList.setAdapter(mAdapter);
        rvWithdrawalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls that reach the bottom, where
                // canScrollVertically(1) is false.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && hasMore) {
                    getList(page + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        map.put("pageSize", PAGE_SIZE);
        getList(0);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_screen).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen) {
            toActivity(ConditionFilterAvtivity.createIntent(this), CONDITION_FILTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONDITION_FILTER && resultCode == 1000 && data != null) {
            map.put("conditions", data.getStringArrayListExtra("checkboxlist"));
            // Dashes are stripped from the dates, so a value of the form yyyy-MM-dd is sent as
            // yyyyMMdd.
            map.put("startDate", StringUtil.get(data.getStringExtra("startime")).replaceAll("-", ""));
            map.put("endDate", StringUtil.get(data.getStringExtra("endtime")).replaceAll("-", ""));
            // A new filter restarts from page 0, which clears the list when the reply arrives.
            getList(0);
        }
    }

    private void getList(final int page) {
        isLoading = true;
        // currentPage is one-based in the request: getList(0) sends 1 and getList(2) sends 3.
        map.put("currentPage", page + 1);
        showProgressDialog("请稍候");
        HttpRequest.qryWithdrawList(map, 0, (requestCode, result, e) -> {
            // Cleared before any checks, so a failed or error reply still lets the next scroll to
            // the bottom try again.
            isLoading = false;
            dismissProgressDialog();
            if (result == null) {
                showShortToast("网络异常，请稍后重试");
                return;
            }
            Map<String, String> response = StringUtil.json2mapString(result);
            if ("200".equals(response.get("code"))) {
                List<ListProfitTransaction> list = JsonUtils.jsonToList(StringUtil.json2mapString(response.get("data")).get("list"), ListProfitTransaction.class);
                for (ListProfitTransaction item : list) {
                    // Each row's amount and time are rewritten in place before the adapter sees
                    // them. The amount goes through AmountUtil with "元" appended, and the time
                    // goes through DateUtil.
                    item.setAmount(AmountUtil.changeFen2Yuan(item.getAmount()) + "元");
                    item.setTime(DateUtil.timeStampDate(item.getTime()));
                }
                // Page 0 replaces the list; later pages are appended.
                if (page == 0) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // The page counter moves only after a successful reply, so a failed page is
                // requested again by the next scroll to the bottom.
                this.page = page;
                // With PAGE_SIZE 20, a page of 20 rows keeps paging on, while a page of 13 turns
                // it off.
                hasMore = list.size() >= PAGE_SIZE;
                // The empty notice depends on the whole list, not only on this page.
                tvNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if ("401".equals(response.get("code"))) {
                showShortToast(response.get("message"));
                Intent intent = LoginActivity.createIntent(getActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                showShortToast(response.get("message"));
            }
        });
    }
}
