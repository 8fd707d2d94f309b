/*
 * Shows the team list a page at a time from the server, with a retry view when the first page is
 * empty, a filter screen that rewrites the query, and a detail screen for each row. All of these
 * share one parameter map. initData fills it with defaults, getListAsync sets the page number and
 * sends it, and onActivityResult replaces it with the filter screen's map and reloads from the
 * first page. A successful response stores the rows in beans and posts to mHandler, which turns
 * beans into JSON and passes it to the inherited onHttpResponse. parseArray turns that JSON back
 * into row beans, and setList hands the rows to the adapter.
 */
package com.quanoto.agent.activity.home.team;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.TeamManageAdapter;
import com.quanoto.agent.adapter.TeamManageListAdapter;
import com.quanoto.agent.adapter.view.TeamManageView;
import com.quanoto.agent.entity.SerializableHashMap;
import com.quanoto.agent.entity.TeamData;
import com.quanoto.agent.util.ClickUtil;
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

public class TeamManageActivity extends BaseHttpRecyclerActivity<TeamData.PageInfoBean.ListBean, TeamManageView, TeamManageAdapter>
        implements View.OnClickListener{
    private TeamManageListAdapter mAdapter;
    private TextView tvNoData,tvNoData_;
    private TextView tvScreen;
    private TextView merchantNum,transactionNum,lineType;
    final String TAG=getClass().getSimpleName();
    private LineChart chart;
    private YAxis yAxis;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private ArrayList<Entry> merchantValues;
    private ArrayList<Entry> transactionValues;
    private String chatHeight1,chatHeight2;
    private final int MSG_GET_LISTDATA_OK = 0;
    private final int MSG_GET_LINEDATA_OK = 1;
    private final int friendCondition = 1002;
    private final int PAGEBACK=1003;
    /**
     * Request parameters for the list query. They are seeded by initData, replaced as a whole by
     * onActivityResult, and given a fresh currentPage on every getListAsync call.
     */
    private HashMap<String, Object> map;
    boolean hasMoreData=true;
    final int PAGE_SIZE=20;
    /**
     * Rows of the latest successful page. The response callback writes them and mHandler reads
     * them, so each write must come before the message that reads it.
     */
    List<TeamData.PageInfoBean.ListBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teammanage);
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        // initView must run first, because initEvent attaches listeners to the views it finds and
        // the first load's callback toggles tvNoData_ and the list container.
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TeamManageActivity.class);
    }

    @Override
    public void initView() {
        super.initView();
        tvScreen=findViewById(R.id.tv_screen);
        tvNoData=findViewById(R.id.tv_no_data);
        tvNoData_=findViewById(R.id.tv_no_data_);
        merchantNum=findView(R.id.tx_merchant_num);
        transactionNum=findView(R.id.tx_transaction_num);
        lineType=findView(R.id.tx_line_type);
        rvBaseRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        super.initData();
        map = new HashMap<>();
        // Defaults are an empty date range, sort by date ("1") and no contribution sort.
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("currentPage", String.valueOf(1));
        map.put("startDate", "");
        map.put("endDate", "");
        map.put("dateSort", "1");
        map.put("contriSort", "");
        // Page 0 is the first page; getListAsync sends it as currentPage 1.
        getListAsync(0);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        merchantNum.setOnClickListener(this);
        transactionNum.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        tvNoData_.setOnClickListener(this);
    }

    @Override
    public void setList(final List<TeamData.PageInfoBean.ListBean> list) {
        setList(new AdapterCallBack<TeamManageAdapter>() {
            @Override
            public TeamManageAdapter createAdapter() {
                // Each adapter built here renders rows with TeamManageAdapter; refreshAdapter then
                // loads the given list into it.
                return new TeamManageAdapter(context);
            }
            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void getListAsync(final int page) {
        // The dialog cannot be cancelled, so it blocks input until the finally block below
        // dismisses it, whatever the outcome.
        showProgressDialog("", "请稍候", false);
        // Pages are zero-based here and one-based for the server: page 0 sends 1 and page 2 sends
        // 3. This overwrites the string "1" set in initData with an Integer.
        map.put("currentPage", page + 1);
        HttpRequest.qrySerList(map, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestId, String response, Exception exception) {
                try {
                    if (response != null) {
                        // The response is flattened to string values, so the code and the nested
                        // data object are compared and parsed as strings.
                        Map<String, String> repMsg = StringUtil.json2mapString(response);
                        if ("200".equals(repMsg.get("code"))) {
                            TeamData teamData=JsonUtils.jsonToClass(repMsg.get("data"), TeamData.class);
                            beans = teamData.getPageInfo().getList();
                            // Only an empty first page swaps the list for the retry view. An empty
                            // later page keeps the list visible.
                            if(page ==0 && (beans == null || beans.size() <= 0)){
                                srlBaseHttpRecycler.setVisibility(View.GONE);
                                tvNoData_.setVisibility(View.VISIBLE);
                            }else{
                                srlBaseHttpRecycler.setVisibility(View.VISIBLE);
                                tvNoData_.setVisibility(View.GONE);
                            }
                            // The rows are handed over through mHandler rather than passed
                            // straight to onHttpResponse. The page travels in the bundle so the
                            // handler can report it with the same negated request id as the
                            // failure paths.
                            Message msg = new Message();
                            msg.what = MSG_GET_LINEDATA_OK;
                            Bundle bundle = new Bundle();
                            bundle.putInt("page", page);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        } else if ("401".equals(repMsg.get("code"))) {
                            showShortToast(repMsg.get("message"));
                            Intent intent = LoginActivity.createIntent(getActivity());
                            // Clearing the task leaves the login screen alone on the back stack,
                            // so Back cannot return to this list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showShortToast("查询失败");
                            // A failure still answers the list, so its loading state ends.
                            TeamManageActivity.this.onHttpResponse(-page, null, exception);
                        }
                    } else {
                        showShortToast("网络异常，请稍后重试");
                        TeamManageActivity.this.onHttpResponse(-page, null, exception);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("查询失败");
                    TeamManageActivity.this.onHttpResponse(-page, null, e);
                } finally {
                    dismissProgressDialog();
                }
            }
        });
    }

    @Override
    public List<TeamData.PageInfoBean.ListBean> parseArray(String result) {
        return JSON.parseArray(result, TeamData.PageInfoBean.ListBean.class);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            int page;
            switch (msg.what) {
                case MSG_GET_LISTDATA_OK:
                    break;
                case MSG_GET_LINEDATA_OK:
                    page= msg.getData().getInt("page");
                    // beans is read here rather than carried in the message, so the value used is
                    // whatever the callback stored last.
                    onHttpResponse(-page, JSON.toJSONString(beans), null);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the last one are dropped, so one tap cannot start two
        // loads or two filter screens.
        if(ClickUtil.isFastClick()){
            return;
        }

        switch(v.getId()){
            case R.id.tv_no_data_:
                // Retrying from the empty view reuses the current map, including any filter
                // already applied.
                getListAsync(0);
                break;
            case R.id.tv_screen:
                // The filter result comes back through onActivityResult under the friendCondition
                // code.
                startActivityForResult(FriendFilterActivity.createIntent(getActivity()), friendCondition);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The detail screen receives the tapped row as the "data" extra.
        startActivity(FriendDetailActivity.createIntent(getActivity()).putExtra("data", adapter.getItem(position)));
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case friendCondition:
            case PAGEBACK:
                if(data!=null){
                    // Both request codes expect a SerializableHashMap under the "data" extra. A
                    // null Intent, such as a cancelled filter, leaves the query unchanged.
                    SerializableHashMap serializableHashMap=(SerializableHashMap)data.getExtras().get("data");
                    if(map.size()!=0){
                        map.clear();
                    }
                    // The returned map replaces all parameters, so initData's defaults survive
                    // only if that map carries them. getListAsync then adds currentPage.
                    map=serializableHashMap.getMap();
                    getListAsync(0);
                }
                break;
            default:
                break;
        }
    }
}
