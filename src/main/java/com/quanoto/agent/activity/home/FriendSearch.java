/*
 * Searches agents by name and lets the user pick one, which is returned to the caller through
 * setResult under the key "agent". getListAsync sends the query with the current search text and a
 * one-based page number. On a 200 response it stores the page in agentBeans and sends a message to
 * mHandler. The handler turns agentBeans into JSON and passes it to the base class's
 * onHttpResponse, and parseArray converts that JSON back into AgentBean objects. setList supplies
 * the adapter factory and refresh step, and a new search text or a tap on the empty-state view
 * starts a refresh.
 */
package com.quanoto.agent.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.NextAgentAdapter;
import com.quanoto.agent.adapter.view.NextAgentView;
import com.quanoto.agent.entity.RequestBean.AgentListRequestBean;
import com.quanoto.agent.entity.ResponseBean.AgentBean;
import com.quanoto.agent.entity.ResponseBean.AgentListBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;
import com.quanoto.agent.view.search.cache.HistoryCache;
import com.quanoto.agent.view.search.callback.OnSearchCallBackListener;
import com.quanoto.agent.view.search.widget.SearchListLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseHttpRecyclerActivity;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.JSON;
import tft.mpos.library.util.StringUtil;

public class FriendSearch extends BaseHttpRecyclerActivity<AgentBean, NextAgentView, NextAgentAdapter>
        implements View.OnClickListener {
    final String TAG = this.getClass().getSimpleName();
    public SearchListLayout searchLayout;
    /**
     * Holds the latest page from the server; the HTTP callback writes it and mHandler reads it.
     */
    protected List<AgentBean> agentBeans;
    /**
     * Starts empty, so the first query sends an empty name. The Search callback replaces it before
     * each new refresh.
     */
    private String name = "";
    /**
     * Shown only when the first page comes back empty, and tapping it runs the query again.
     */
    TextView tvNoData;

    public static Intent createIntent(Context context) {
        return new Intent(context, FriendSearch.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_search_list);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        searchLayout = findViewById(R.id.searchlayout);
        tvNoData = findView(R.id.tv_no_data);

    }

    @Override
    public void initData() {
        super.initData();
        srlBaseHttpRecycler.autoRefresh();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvNoData.setOnClickListener(this);

        // Seeds the search box with the cached history and the current name. ClearOldData and
        // SaveOldData do nothing on this screen.
        searchLayout.initData(HistoryCache.toArray(getApplicationContext()), name, new OnSearchCallBackListener() {
            @Override
            public void Search(String text) {
                // name must be set before the refresh so the next request carries the new text.
                name = text;
                srlBaseHttpRecycler.autoRefresh();
            }

            @Override
            public void Back() {
                finish();
            }

            @Override
            public void ClearOldData() {
            }

            @Override
            public void SaveOldData(ArrayList<String> history) {
            }
        });
    }

    @Override
    public void setList(final List<AgentBean> list) {
        // The callback creates the adapter when needed and passes each new list to
        // adapter.refresh.
        setList(new AdapterCallBack<NextAgentAdapter>() {
            @Override
            public NextAgentAdapter createAdapter() {
                return new NextAgentAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs it, which is the main
     * thread for an Activity, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // The page travels in the message bundle and is negated as the request code: page
                // 0 gives 0 and page 2 gives -2.
                Bundle b = message.getData();
                // 取出键值对应的值
                int page = b.getInt("page");
                // 将查询到的列表交给基类处理
                FriendSearch.this.onHttpResponse(-page, JSON.toJSONString(agentBeans), null);
            }
        }
    };

    @Override
    public void getListAsync(final int page) {

        showProgressDialog(null, "正在查询", false);

        AgentListRequestBean requestBean = new AgentListRequestBean();
        requestBean.setName(name);
        requestBean.setPageSize(String.valueOf(PAGE_SIZE));
        // Page 0 is treated as the first page below and is sent as currentPage "1".
        requestBean.setCurrentPage(String.valueOf(page + 1));
        requestBean.setPageSize(String.valueOf(PAGE_SIZE));

        HttpRequest.nextAgentInfo(requestBean, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String result, Exception error) {
                dismissProgressDialog();
                if (result != null) {
                    // The response is read as a flat string map, so the codes are compared as the
                    // strings "200" and "401".
                    Map<String, String> responseBean = StringUtil.json2mapString(result);
                    if ("200".equals(responseBean.get("code"))) {
                        AgentListBean agentListBean = JsonUtils.jsonToClass(responseBean.get("data"), AgentListBean.class);
                        agentBeans = agentListBean.getList();
                        //判断list是否为空，为空就显示提示
                        if (page == 0 && (agentBeans == null || agentBeans.size() <= 0)) {
                            srlBaseHttpRecycler.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            srlBaseHttpRecycler.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        }

                        // The message is sent even for an empty page, so the base class still
                        // receives the result.
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle b = new Bundle();// 存放数据
                        b.putInt("page", page);
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                    } else if ("401".equals(responseBean.get("code"))) {
                        // token过期
                        showShortToast(responseBean.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // CLEAR_TASK together with NEW_TASK makes login the root of a new task and
                        // removes the earlier activities.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // For any other code no message is sent, so the base class gets no result
                        // for this page.
                        showShortToast("查询失败");
                    }
                } else {
                    // A null result means the request itself failed.
                    showShortToast("网络异常，请稍后重试");
                }
            }
        });
    }


    @Override
    public List<AgentBean> parseArray(String json) {
        // Converts the JSON built in mHandler back into AgentBean objects.
        return JSON.parseArray(json, AgentBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_data:
                //再次查询
                srlBaseHttpRecycler.autoRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // 将选中的代理返回给调用方
        AgentBean agentBean = adapter.getItem(position);
        Intent intent = new Intent();
        // The caller reads the chosen agent under "agent" when the result is RESULT_OK.
        intent.putExtra("agent",agentBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
