/*
 * The getInstant arguments fix the merchant type and the product type. initData turns them into
 * one MerchantRequestBean and an empty Incoming, and both objects are reused for every page.
 * Loading is started from onResume through onRefresh. Further pages come from the scroll listener,
 * which calls getListAsync with page + 1 while hasMore is true and isLoading is false.
 * getListAsync converts the zero-based page to the server's one-based number, updates hasMore and
 * the empty-state text, and hands the rows to onLoadSucceed. The merchant type also reaches the
 * adapter and decides where taps lead.
 */
package com.quanoto.agent.fragment.merchantservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.merchantservices.BaseMerchantInfoActivity;
import com.quanoto.agent.activity.home.merchantservices.MerchantDetailActivity;
import com.quanoto.agent.activity.home.merchantservices.customenum.MerchantType;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.MerchantAdapter;
import com.quanoto.agent.adapter.view.MerchantView;
import com.quanoto.agent.entity.Incoming;
import com.quanoto.agent.entity.MerchantBean;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.entity.RequestBean.MerchantRequestBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseRecyclerFragment;
import tft.mpos.library.base.BaseView;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.ui.RefreshLayout;
import tft.mpos.library.util.StringUtil;

/**
 * 商户查询的一个页签：某产品类型 ("2" 传统POS，"1" 考拉) 下某状态的商户，下拉刷新、滑到底加载下一页。
 * 点击商户看详情 (待提交的没有申请可看，点击即接着填写)；待提交、审核拒绝的“去完善”回到进件第一步。
 */
public class MerchantFragment extends BaseRecyclerFragment<MerchantInfo, MerchantView, MerchantAdapter>
        implements AdapterView.OnItemClickListener, BaseView.OnViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows requested per page. A reply with exactly this many rows is taken to mean another page
     * may follow.
     */
    private static final int PAGE_SIZE = 10;

    private MerchantType merchantType;
    private MerchantRequestBean bean;
    private Incoming incoming;
    private RefreshLayout srlBaseHttpRecycler;
    private TextView tvNoData;
    /**
     * Set by the scroll listener before it asks for a next page, and cleared when a reply reaches
     * the attached fragment. This way one scroll burst sends only one request.
     */
    private boolean isLoading;
    /**
     * Starts false, so scrolling cannot ask for a second page until a first reply has arrived with
     * a full page.
     */
    private boolean hasMore;

    /**
     * productTyp is passed through unchanged as the request's product type. merchantType must not
     * be null, because initData switches on it.
     */
    public static MerchantFragment getInstant(MerchantType merchantType, String productTyp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("merchantType", merchantType);
        bundle.putString("productTyp", productTyp);
        MerchantFragment fragment = new MerchantFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_merchant);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        srlBaseHttpRecycler = findView(R.id.srlBaseHttpRecycler);
        tvNoData = findView(R.id.tv_no_data);
    }

    @Override
    public void initData() {
        super.initData();
        merchantType = (MerchantType) getArguments().getSerializable("merchantType");
        incoming = new Incoming();
        incoming.setMercNm("");
        incoming.setCorpNm("");
        bean = new MerchantRequestBean();
        bean.setMercSts("");
        bean.setWffFlg(getWffFlg(merchantType));
        bean.setProductTyp(getArguments().getString("productTyp"));
        bean.setMercQryCri("");
    }

    /**
     * 列表标志：1 已开通，0 待提交，3 审核中，2 审核拒绝
     */
    private String getWffFlg(MerchantType type) {
        // Any MerchantType not named in a case falls to default and asks for "1". A null type
        // throws NullPointerException at the switch.
        switch (type) {
            case TO_SUB:
                return "0";
            case AUDIT:
                return "3";
            case REJECT_AUDIT:
                return "2";
            default:
                return "1";
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        srlBaseHttpRecycler.setOnRefreshListener(this);
        rvBaseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the last row is in view. isLoading and hasMore block duplicate or
                // pointless requests.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && hasMore) {
                    isLoading = true;
                    // page + 1 is the zero-based index passed to getListAsync, which adds one more
                    // for the server.
                    getListAsync(page + 1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到页面时重新加载，续填、重新提交后列表随之更新
        srlBaseHttpRecycler.setRefreshing(true);
        // The spinner is shown before onRefresh runs; getListAsync hides it again when a reply
        // arrives. This class's initData sends no request of its own.
        onRefresh();
    }

    @Override
    public void setList(final List<MerchantInfo> list) {
        setList(new AdapterCallBack<MerchantAdapter>() {
            @Override
            public MerchantAdapter createAdapter() {
                // The anonymous subclass hooks every created row so that its button reaches
                // onViewClick here. The adapter also receives merchantType.
                MerchantAdapter merchantAdapter = new MerchantAdapter(context, merchantType) {
                    @Override
                    public MerchantView createView(int position, ViewGroup parent) {
                        MerchantView merchantView = super.createView(position, parent);
                        merchantView.setOnViewClickListener(MerchantFragment.this);
                        return merchantView;
                    }
                };
                merchantAdapter.setOnItemClickListener(MerchantFragment.this);
                return merchantAdapter;
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void getListAsync(final int page) {
        // The server counts pages from one, so page 0 is sent as "1" and page 2 as "3". incoming
        // and bean are the same objects on every call.
        HttpRequest.qryMerchantQueryList(String.valueOf(page + 1), String.valueOf(PAGE_SIZE), incoming, bean, 0,
                (requestCode, resultJson, e) -> {
                    // A reply arriving after detach has no context to use, so it is dropped before
                    // any UI work.
                    if (!isAdded()) {
                        return;
                    }
                    // Reset on every attached reply, success or failure, so the spinner never
                    // stays on and a failed page can be retried by scrolling again.
                    isLoading = false;
                    srlBaseHttpRecycler.setRefreshing(false);
                    if (resultJson == null) {
                        showShortToast("网络异常，请稍后重试");
                        return;
                    }
                    // json2mapString gives string values, so codes are compared as text and data
                    // is parsed a second time by JsonUtils.
                    Map<String, String> map = StringUtil.json2mapString(resultJson);
                    if ("200".equals(map.get("code"))) {
                        List<MerchantInfo> list = JsonUtils.jsonToClass(map.get("data"), MerchantBean.class).getList();
                        // For example, 10 rows sets true and 7 rows sets false; a null list also
                        // sets false. When the total is a multiple of 10, the following request is
                        // the one that ends paging.
                        hasMore = list != null && list.size() == PAGE_SIZE;
                        // Only the first page decides the empty-state text, so an empty later page
                        // does not hide rows already shown.
                        if (page == 0) {
                            tvNoData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        onLoadSucceed(page, list);
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        Intent intent = LoginActivity.createIntent(context);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Other codes show a fixed failure text rather than the server's message;
                        // hasMore and the list stay as they were.
                        showShortToast("查询失败");
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MerchantInfo merchantInfo = adapter.getItem(position);
        // This returns before the detail call, so TO_SUB rows never open MerchantDetailActivity.
        if (merchantType == MerchantType.TO_SUB) {
            BaseMerchantInfoActivity.getInstant(context, "3", merchantInfo);
            return;
        }
        // The detail screen gets the row's own product type, the shared request bean and the row
        // itself.
        MerchantDetailActivity.getInstant(context, StringUtil.get(merchantInfo.getPRODUCT_TYP()), bean, merchantInfo);
    }

    /**
     * “去完善”：待提交的接着原流水号填写 (flag "3")，审核拒绝的用原资料重新进件 (flag "2")
     */
    @Override
    public void onViewClick(BaseView bv, View v) {
        // bv.data is cast straight to MerchantInfo. Every type other than TO_SUB, not only
        // REJECT_AUDIT, opens with flag "2".
        BaseMerchantInfoActivity.getInstant(context, merchantType == MerchantType.TO_SUB ? "3" : "2", (MerchantInfo) bv.data);
    }
}
