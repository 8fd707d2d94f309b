/*
 * Shows a paged, filterable list of activation details on top of BaseHttpRecyclerActivity.
 * initData sets default query parameters in a map and starts a refresh. getListAsync sends that
 * map to HttpRequest.qryTransDetailList with a one-based page number and stores the returned items
 * in beans. It then posts a Handler message that passes beans, serialized to JSON, into
 * onHttpResponse with -page as the request code, and parseArray turns that JSON back into items.
 * The filter button opens ActivationFilterAvtivity for a result; the map it returns replaces the
 * query and the list reloads from page 0.
 */
package com.quanoto.agent.activity.home.activation;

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
import com.quanoto.agent.adapter.ActivationDetailAdapter;
import com.quanoto.agent.adapter.view.ActivationDetailView;
import com.quanoto.agent.entity.SerializableHashMap;
import com.quanoto.agent.entity.TranceListBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseHttpRecyclerActivity;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.JSON;
import tft.mpos.library.util.StringUtil;

/**
 * Function : 激活明细
 */
public class ActivationDetailActivity extends BaseHttpRecyclerActivity<TranceListBean.ListBean, ActivationDetailView, ActivationDetailAdapter> implements View.OnClickListener {
    /**
     * These are request codes for screens started for a result, and onActivityResult handles both
     * codes the same way.
     */
    private static final int ActivationCondition = 1002;
    private static final int PAGEBACK = 1003;
    private TextView tvScreen, tvNoData;
    private String pageFrom;
    private HashMap<String, Object> map;
    private List<TranceListBean.ListBean> beans;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int page = msg.getData().getInt("page");
                    onHttpResponse(-page, JSON.toJSONString(beans), null);
                    break;
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activationdetail);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivationDetailActivity.class);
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
        // The defaults are query type "0", page 1 and 20 items per page. autoRefresh then starts
        // the first load through the refresh layout.
        beans = new ArrayList<>();
        pageFrom = "0";
        map = new HashMap<>();
        map.put("qryTyp", "0");
        map.put("currentPage", "1");
        map.put("pageSize", "20");
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvScreen.setOnClickListener(this);
    }

    @Override
    public void setList(final List<TranceListBean.ListBean> list) {

        // createAdapter builds the adapter for this screen, and refreshAdapter loads the given
        // list into it.
        setList(new AdapterCallBack<ActivationDetailAdapter>() {
            @Override
            public ActivationDetailAdapter createAdapter() {
                return new ActivationDetailAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void getListAsync(final int page) {
        showProgressDialog("", "请稍候", false);
        // page counts from zero here, while the request counts from one: page 0 sends currentPage
        // 1. This puts an Integer over the initial "1" string.
        map.put("currentPage", page + 1);
        HttpRequest.qryTransDetailList(map, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String response, Exception error) {
                dismissProgressDialog();
                try {
                    if (response != null) {
                        Map responseMap = StringUtil.json2mapString(response);
                        if ("200".equals(responseMap.get("code"))) {
                            TranceListBean tranceListBean = JsonUtils.jsonToClass((String) responseMap.get("data"), TranceListBean.class);
                            beans = tranceListBean.getList();
                            // The no-data view replaces the list only when the first page comes
                            // back empty. An empty later page keeps the items already shown
                            // visible.
                            if (page == 0 && (beans == null || beans.size() <= 0)) {
                                srlBaseHttpRecycler.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                srlBaseHttpRecycler.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            }
                            // The items reach the list through the Handler message instead of
                            // through this callback directly.
                            Message m = new Message();
                            m.what = 1;
                            Bundle b = new Bundle();
                            b.putInt("page", page);
                            m.setData(b);
                            mHandler.sendMessage(m);
                        } else if ("401".equals(responseMap.get("code"))) {
                            showShortToast((String) responseMap.get("message"));
                            Intent intent = LoginActivity.createIntent(ActivationDetailActivity.this.getActivity());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showShortToast("查询失败");
                            // A failure still answers the list, so its loading state ends.
                            ActivationDetailActivity.this.onHttpResponse(-page, null, error);
                        }
                    } else {
                        showShortToast("网络异常，请稍后重试");
                        // A null response is reported to the list the same way, with the error
                        // passed in.
                        ActivationDetailActivity.this.onHttpResponse(-page, null, error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("查询失败");
                    ActivationDetailActivity.this.onHttpResponse(-page, null, e);
                } finally {
                    dismissProgressDialog();
                }
            }
        });

    }

    @Override
    public List<TranceListBean.ListBean> parseArray(String data) {
        // parseArray turns the JSON built in mHandler back into ListBean objects.
        return JSON.parseArray(data, TranceListBean.ListBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_screen:
                //跳转到筛选界面
                startActivityForResult(ActivationFilterAvtivity.createIntent(getActivity()), ActivationCondition);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The empty case falls through, so a filter result and PAGEBACK share the reload
            // below. Only null data is skipped, and resultCode is not checked.
            case ActivationCondition:
                //按返回的条件重新查询，重新显示页面
            case PAGEBACK:
                if (data != null) {
                    // The "data" extra must be a SerializableHashMap. Its map becomes the whole
                    // query, so qryTyp, pageSize and the other keys come only from the filter
                    // screen.
                    SerializableHashMap serializable = (SerializableHashMap) data.getExtras().get("data");
                    if (map.size() != 0) {
                        map.clear();
                    }
                    // Paging and the cached beans are reset before the new map takes over, and the
                    // request restarts at page 0, which sends currentPage 1.
                    page = 0;
                    if (beans != null) {
                        beans.clear();
                    }
                    map = serializable.getMap();
                    getListAsync(0);
                }
                break;
        }
    }
}
