/*
 * Lists the logged-in user's operators in a paged, pull-to-refresh list, and lets the user add an
 * operator or retry when nothing came back. The inherited refresh widget calls getListAsync with a
 * zero-based page. The response is parsed into mListBeans, the no-data view is toggled, and a
 * Handler message carries the page number to the inherited onHttpResponse. setList supplies the
 * adapter and refreshes it with each list, and parseArray turns JSON text back into row beans. A
 * 401 reply sends the user to login in a fresh task.
 */
package com.quanoto.agent.activity.mine.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.OperatorListAdapter;
import com.quanoto.agent.adapter.view.OperatorListView;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.QryOperatorListBean;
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
 * 操作员管理
 */
public class OperatorManagementActivity extends BaseHttpRecyclerActivity<QryOperatorListBean.ListBean, OperatorListView, OperatorListAdapter> implements View.OnClickListener {
    private TextView tvAdd;

    /**
     * Holds the last page of rows from the server. The HTTP callback writes it and mHandler reads
     * it later, so it must still hold the page just fetched when the message is handled.
     */
    private List<QryOperatorListBean.ListBean> mListBeans;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_management);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OperatorManagementActivity.class);
    }

    @Override
    public void initView() {
        super.initView();
        tvAdd = findViewById(R.id.tv_add);
        tvNoData = findViewById(R.id.tv_no_data);
    }

    @Override
    public void setList(final List<QryOperatorListBean.ListBean> list) {
        // The callback pair lets the base class create the adapter and then refresh it with this
        // list.
        setList(new AdapterCallBack<OperatorListAdapter>() {
            @Override
            public OperatorListAdapter createAdapter() {
                return new OperatorListAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Loading goes through the refresh widget rather than a direct request; clicking the
        // no-data view uses the same call to retry.
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public List<QryOperatorListBean.ListBean> parseArray(String string) {
        // Expects a JSON array of rows, the same shape mHandler serializes from mListBeans.
        return JSON.parseArray(string, QryOperatorListBean.ListBean.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvAdd.setOnClickListener(this);
        tvNoData.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                startActivity(AddOperatorActivity.createIntent(getActivity()));
                break;
            case R.id.tv_no_data:
                srlBaseHttpRecycler.autoRefresh();
                break;
        }
    }

    @Override
    public void getListAsync(final int page) {
        showProgressDialog("请稍候");
        Map<String, Object> params = new HashMap<>();
        params.put("usrNo", AppApplication.getInstance().getUsrNo());
        // The widget's page is zero-based while the server counts from one, so page 0 requests
        // currentPage 1 and page 2 requests currentPage 3.
        params.put("currentPage", page + 1);
        params.put("pageSize", PAGE_SIZE);
        HttpRequest.qryOperatorList(params, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception exception) {
                dismissProgressDialog();
                if (resultJson != null) {
                    Map<String, String> map = StringUtil.json2mapString(resultJson);
                    if ("200".equals(map.get("code"))) {
                        QryOperatorListBean bean = JsonUtils.jsonToClass(map.get("data"), QryOperatorListBean.class);
                        mListBeans = bean.getList();
                        // Only an empty first page shows the no-data view; an empty later page
                        // keeps the list visible.
                        if (page == 0 && (mListBeans == null || mListBeans.size() == 0)) {
                            srlBaseHttpRecycler.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            srlBaseHttpRecycler.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        }
                        // The page travels in the message bundle because mHandler has no other way
                        // to know which request this result belongs to.
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("page", page);
                        message.setData(bundle);
                        mHandler.sendMessage(message);

                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        // The flags clear the existing task, so the back button cannot return to
                        // screens of the expired session.
                        Intent intent = LoginActivity.createIntent(getActivity());
                        //flag表示finish所有Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast("查询失败");
                    }
                } else {
                    showShortToast("网络异常，请稍后重试");
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int page = msg.getData().getInt("page");
                // The page is passed negated as the request code, and mListBeans is turned back
                // into JSON text.
                onHttpResponse(-page, JSON.toJSONString(mListBeans), null);
            }
            //收到消息后执行更新操作
        }
    };
}
