/*
 * Shows a paged list of transaction details that can be filtered through a separate screen.
 * initData builds the query map and starts the list's auto-refresh. getListAsync sends that map
 * with the requested page and keeps the returned rows in beans. A Handler message then passes
 * those rows, as JSON under the request code -page, to the base class's onHttpResponse, and
 * parseArray turns the JSON back into row beans. The filter screen returns a map that replaces the
 * whole query, and the list then reloads from its first page. The query map and beans are shared
 * between the request callback, the Handler and the filter result.
 */
package com.quanoto.agent.activity.home.transaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.TransactionDetailAdapter;
import com.quanoto.agent.adapter.view.TransactionDetailView;
import com.quanoto.agent.entity.SerializableHashMap;
import com.quanoto.agent.entity.TranceListBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseHttpRecyclerActivity;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.JSON;
import tft.mpos.library.util.StringUtil;

/**
 * 交易明细
 */
public class TransactionDetailActivity extends BaseHttpRecyclerActivity<TranceListBean.ListBean, TransactionDetailView, TransactionDetailAdapter> implements View.OnClickListener {
    private TextView tvScreen,tvNoData;

    /**
     * Request codes for the filter screen's result; onActivityResult handles both codes the same
     * way.
     */
    private static final int ActivationCondition = 1002;
    private static final int PAGEBACK = 1003;

    public static Intent createIntent(Context context) {
        return new Intent(context, TransactionDetailActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        tvScreen = findViewById(R.id.tv_screen);
        tvNoData = findViewById(R.id.tv_no_data);

        rvBaseRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        super.initData();
        // This map is the whole query body; getListAsync updates only its currentPage entry before
        // each request.
        map = new HashMap<String, Object>();
        map.put("qryTyp", "1");
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        srlBaseHttpRecycler .autoRefresh();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvScreen.setOnClickListener(this);
    }

    @Override
    public void setList(final List<TranceListBean.ListBean> list) {
        // The base class creates the adapter on first use through createAdapter, and on every
        // response refreshAdapter hands it the parsed list.
        super.setList(new AdapterCallBack<TransactionDetailAdapter>() {
            @Override
            public TransactionDetailAdapter createAdapter() {
                return new TransactionDetailAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }

        });
    }

    /**
     * currentPage only seeds the first query map; after that, getListAsync writes the page number
     * straight into the map.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private HashMap<String, Object> map;
    /**
     * Holds the rows from the latest successful response until mHandler turns them into JSON for
     * the base list.
     */
    private List<TranceListBean.ListBean> beans;

    @Override
    public void getListAsync(final int page) {
        showProgressDialog("请稍候");
        // The list counts pages from 0 but the request counts from 1, so page 0 is sent as
        // currentPage 1.
        map.put("currentPage", page + 1);
        HttpRequest.qryTransDetailList(map, 0, new OnHttpResponseListener() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onHttpResponse(int requestCode, String response, Exception e) {
                try {
                    if (response != null) {
                        Map<String, String> responseMap = StringUtil.json2mapString(response);
                        if ("200".equals(responseMap.get("code"))) {
                            TranceListBean detail = JsonUtils.jsonToClass(responseMap.get("data"), TranceListBean.class);
                            beans = detail.getList();
                            // The empty view appears only when the first page is empty; an empty
                            // later page keeps the rows already loaded on screen.
                            if (page == 0 && (beans == null || beans.size() <= 0)) {
                                srlBaseHttpRecycler.setVisibility(View.GONE);
                                tvNoData .setVisibility(View.VISIBLE);
                            } else {
                                srlBaseHttpRecycler.setVisibility(View.VISIBLE);
                                tvNoData .setVisibility(View.GONE);
                            }
                            // The rows reach the list through a Handler message carrying what 1
                            // and the page number in its Bundle, instead of being passed directly
                            // here.
                            Message message = new Message();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putInt("page", page);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        } else if ("401".equals(responseMap.get("code"))) {
                            showShortToast(responseMap.get("message"));
                            Intent intent = LoginActivity.createIntent(getActivity());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            showShortToast("查询失败");
                            // A failure still answers the list, so its loading state ends.
                            TransactionDetailActivity.this.onHttpResponse(-page, null, e);
                        }
                    } else {
                        showShortToast("网络异常，请稍后重试");
                        TransactionDetailActivity.this.onHttpResponse(-page, null, e);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showShortToast("查询失败");
                    // Any exception thrown while handling the response, including a parse failure,
                    // also ends that page's loading, passing the caught exception.
                    TransactionDetailActivity.this.onHttpResponse(-page, null, ex);
                } finally {
                    // The progress dialog is dismissed on every path, including the 401 redirect
                    // and thrown exceptions.
                    dismissProgressDialog();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // beans is serialized here and rebuilt by parseArray on the other side. The request code
        // -page tells the base class which page these rows answer.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                int page = msg.getData().getInt("page");
                TransactionDetailActivity.this.onHttpResponse(-page, JSON.toJSONString(beans), null);
            }
        }
    };

    @Override
    public List<TranceListBean.ListBean> parseArray(String data) {
        return JSON.parseArray(data, TranceListBean.ListBean.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_screen:
                startActivityForResult(TransactionScreenActivity.createIntent(getActivity()), ActivationCondition);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the filter screen is left without returning data, keeps the
        // current query. Otherwise the returned map replaces the whole query, so it must carry
        // every parameter the request needs, because getListAsync adds only currentPage. The list
        // then reloads from page 0.
        switch (requestCode) {
            case ActivationCondition:
            case PAGEBACK:
                if (data != null) {
                    SerializableHashMap serMap = (SerializableHashMap) data.getExtras().get("data");
                    if (map.size() != 0) {
                        map.clear();
                    }
                    map = serMap.getMap();
                    getListAsync(0);
                }
                break;
        }
    }
}
