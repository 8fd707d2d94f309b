/*
 * Loads pages of profit detail rows using one request map, which initData builds from the fragment
 * arguments and reuses for every page. initData fills the filter keys and pageSize, then calls
 * onRefresh at once. The scroll listener asks for page + 1 when the list reaches its bottom,
 * isLoading is false and hasMore is true. Before each request, getListAsync writes the one-based
 * currentPage into the shared map. On code 200 it updates hasMore and, for the first page only,
 * the empty-state text, then passes the rows to onLoadSucceed. Code 401 opens login in a cleared
 * task; other codes show the server's message.
 */
package com.quanoto.agent.fragment.profit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.ProfitDetailItemAdapter;
import com.quanoto.agent.adapter.view.ProfitDetailItemView;
import com.quanoto.agent.entity.ProfitDetailBean;
import com.quanoto.agent.entity.ProfitDetailItem;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseRecyclerFragment;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 收益明细列表：type 为借贷标记 (C 收入，D 支出)，可按业务类型 cdFlg 和起止日期 (yyyyMMdd) 筛选，滑到底部加载下一页
 */
public class ProfitDetailFragment extends BaseRecyclerFragment<ProfitDetailItem, ProfitDetailItemView, ProfitDetailItemAdapter> {

    /**
     * Sent as pageSize. A reply with at least this many rows is taken to mean another page may
     * exist.
     */
    private static final int PAGE_SIZE = 20;

    private TextView tvNoData;
    /**
     * Shared by every request. Only currentPage changes between calls, so the filters stay fixed
     * for the life of the fragment.
     */
    private HashMap<String, Object> map;
    private boolean isLoading;
    /**
     * Starts true, so the scroll listener is not blocked before the first reply sets it.
     */
    private boolean hasMore = true;

    /**
     * Arguments are stored under their own names. initData later puts the type argument under the
     * request key cdFlg and the cdFlg argument under busTyp.
     */
    public static Fragment getInstant(String type, String startime, String endtime, String cdFlg) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("startime", startime);
        bundle.putString("endtime", endtime);
        bundle.putString("cdFlg", cdFlg);
        ProfitDetailFragment fragment = new ProfitDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_profit_detail);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tvNoData = findView(R.id.tv_no_data);
    }

    @Override
    public void initData() {
        super.initData();
        map = new HashMap<>();
        // type goes in exactly as given, while the other three arguments pass through
        // StringUtil.get first.
        map.put("cdFlg", getArguments().getString("type"));
        map.put("busTyp", StringUtil.get(getArguments().getString("cdFlg")));
        map.put("startDate", StringUtil.get(getArguments().getString("startime")));
        map.put("endDate", StringUtil.get(getArguments().getString("endtime")));
        // pageSize is stored as an Integer, and currentPage will be too, so the map mixes numbers
        // with strings.
        map.put("pageSize", PAGE_SIZE);
        // onRefresh is called here, while onCreateView is still building the view, rather than
        // from onResume.
        onRefresh();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        rvBaseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isLoading is raised inside getListAsync itself, so every load, whether started
                // here or elsewhere, blocks this check until its reply arrives.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && hasMore) {
                    getListAsync(page + 1);
                }
            }
        });
    }

    @Override
    public void setList(final List<ProfitDetailItem> list) {
        setList(new AdapterCallBack<ProfitDetailItemAdapter>() {
            @Override
            public ProfitDetailItemAdapter createAdapter() {
                return new ProfitDetailItemAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void getListAsync(final int page) {
        isLoading = true;
        // The zero-based page becomes the server's one-based currentPage: page 0 becomes 1 and
        // page 3 becomes 4. It overwrites the value left by the previous call.
        map.put("currentPage", page + 1);
        HttpRequest.qryProfitDetail(map, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // Cleared before any result check, so a failed or empty reply still lets the next
                // scroll retry.
                isLoading = false;
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试");
                    return;
                }
                Map<String, String> result = StringUtil.json2mapString(resultJson);
                if ("200".equals(result.get("code"))) {
                    List<ProfitDetailItem> list = JsonUtils.jsonToClass(result.get("data"), ProfitDetailBean.class).getPageInfo().getList();
                    // For example, 20 rows sets true, 12 sets false, and a null list sets false.
                    // Replies other than 200 leave the earlier value in place.
                    hasMore = list != null && list.size() >= PAGE_SIZE;
                    // Only the first page controls the empty-state text, so a short later page
                    // does not hide rows already loaded.
                    if (page == 0) {
                        tvNoData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                    onLoadSucceed(page, list);
                } else if ("401".equals(result.get("code"))) {
                    showShortToast(result.get("message"));
                    Intent intent = LoginActivity.createIntent(context);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The flags clear the existing task, so pressing Back on the login screen does
                    // not return to this list.
                    context.startActivity(intent);
                } else {
                    showShortToast(result.get("message"));
                }
            }
        });
    }
}
