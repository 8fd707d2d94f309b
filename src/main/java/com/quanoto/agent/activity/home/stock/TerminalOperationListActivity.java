/*
 * Lists terminal allocation, move-back or migrate batches for one operation type chosen by the
 * launching Intent, fetching them page by page from the server as the user scrolls. The lifecycle
 * runs initView, initData (reads the type, attaches one of three adapters, builds a default
 * filter), then initEvent (sends page 1). A filter screen returns a new FilterTerminal, which
 * clears the lists and restarts at page 1. sendRequset builds the query and hands it to one of
 * three query methods, which append rows to the shared lists, update hasMoreData and the
 * empty-state text, and refresh the adapter. Tapping a row opens a detail screen keyed by the
 * row's batch number.
 */
package com.quanoto.agent.activity.home.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.StockTerminalAllocationListAdapter;
import com.quanoto.agent.adapter.StockTerminalMigrateListAdapter;
import com.quanoto.agent.adapter.StockTerminalMoveBackListAdapter;
import com.quanoto.agent.entity.FilterTerminal;
import com.quanoto.agent.entity.RequestBean.StockTerminalOperationDetailRequestBean;
import com.quanoto.agent.entity.RequestBean.StockTerminalOperationListRequestBean;
import com.quanoto.agent.entity.ResponseBean.StockTerminalOperationBean;
import com.quanoto.agent.entity.ResponseBean.StockTerminalOperationWithSumBean;
import com.quanoto.agent.entity.StockTerminalAllocation;
import com.quanoto.agent.entity.StockTerminalMigrate;
import com.quanoto.agent.entity.StockTerminalMoveBack;
import com.quanoto.agent.entity.TerminalActiviationState;
import com.quanoto.agent.entity.TerminalType;
import com.quanoto.agent.util.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

/**
 * Implements three OnItemClickListener interfaces, so the three onItemClick overloads below are
 * told apart only by the item's type, one per adapter.
 */
public class TerminalOperationListActivity extends BaseActivity implements View.OnClickListener, StockTerminalAllocationListAdapter.OnItemClickListener, StockTerminalMoveBackListAdapter.OnItemClickListener, StockTerminalMigrateListAdapter.OnItemClickListener {
    /**
     * Allocation adapter; it and the two below are built together in initData and each wraps the
     * list of the same kind, so appending to a list and calling notifyDataSetChanged is how rows
     * reach the screen.
     */
    private StockTerminalAllocationListAdapter adapter;
    private StockTerminalMoveBackListAdapter moveBackListAdapter;
    private StockTerminalMigrateListAdapter migrateListAdapter;
    private Context context;
    TextView tvTitle;
    TextView tvScreen;
    TextView tvNoData;
    /**
     * Backing lists for the three adapters; their sizes drive the page number asked for next, and
     * they are cleared before any fresh page-1 load.
     */
    List<StockTerminalAllocation> stockTerminalList = new ArrayList<>();
    List<StockTerminalMoveBack> stockTerminalMoveBackList = new ArrayList<>();
    List<StockTerminalMigrate> stockTerminalMigrateList = new ArrayList<>();
    /**
     * When this is null, sendRequset sends nothing; it stays null until the end of initData, and
     * onActivityResult may replace it.
     */
    FilterTerminal filterTerminal = null;  // 库存终端筛选条件
    /**
     * Ties the filter screen started in onClick to the result handled in onActivityResult; any
     * other request code is ignored there.
     */
    private final int REQUEST_CODE = 99;
    private RecyclerView rvTerminalOperationList;
    /**
     * Set once in initData from the Intent and then read by the scroll listener, onClick,
     * sendRequset and every detail Intent; it picks which list, adapter and query are live.
     */
    private TerminalOperationType terminalOperationType;
    /**
     * Shared by all three lists, which is sound only because one screen shows a single operation
     * type; it goes false after an empty page or a short page and goes back to true only when a
     * new filter arrives.
     */
    boolean hasMoreData = true;
    /**
     * Used both as the request's page size and to derive the next page: with 40 rows loaded, 40 /
     * 20 + 1 = 3 is asked for next.
     */
    final int PAGE_SIZE = 20; // 每页请求20条数据
    final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData reads views found by initView, and initEvent needs the
        // adapters and the filter that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_terminal_operation_list);
        initView();
        initData();
        initEvent();
    }

    /**
     * This intent carries no "operationType" extra. Callers must add one, or initData shows a
     * toast and finishes the screen, and initEvent sends no request.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TerminalOperationListActivity.class);
    }

    @Override
    public void initView() {
        // Kept so that adapters and detail Intents receive this activity as their Context.
        context = this;

        tvScreen = findView(R.id.tv_screen);
        tvNoData = findView(R.id.tv_no_data);

        tvTitle = findView(R.id.tv_title);

        rvTerminalOperationList = findView(R.id.rv_terminal_list);

    }

    @Override
    public void initData() {
        // A missing Intent or missing "operationType" extra shows a toast and closes the screen,
        // leaving terminalOperationType null.
        Intent intent = getIntent();
        if (intent == null) {
            showShortToast("获取意图失败");
            finish();
            return;
        } else {
            if (!intent.hasExtra("operationType")) {
                showShortToast("获取操作类型失败");
                finish();
                return;
            }
            // The extra must be a serialized TerminalOperationType; a value of another type makes
            // this cast throw.
            terminalOperationType = (TerminalOperationType) intent.getSerializableExtra("operationType");
        }

        // All three adapters are built whatever the type, so initEvent can register click
        // listeners on each without null checks, though only one is attached below.
        adapter = new StockTerminalAllocationListAdapter(context, stockTerminalList);
        moveBackListAdapter = new StockTerminalMoveBackListAdapter(context, stockTerminalMoveBackList);
        migrateListAdapter = new StockTerminalMigrateListAdapter(context, stockTerminalMigrateList);
        // Picks the adapter shown and the title; a type outside the three cases leaves the list
        // with no adapter and the title unchanged.
        switch (terminalOperationType) {
            case ALLOCATION:
                rvTerminalOperationList.setAdapter(adapter);
                tvTitle.setText("划拨列表");
                break;
            case MOVE_BACK:
                rvTerminalOperationList.setAdapter(moveBackListAdapter);
                tvTitle.setText("回调列表");
                break;
            case MIGRATE:
                rvTerminalOperationList.setAdapter(migrateListAdapter);
                tvTitle.setText("移库列表");
            default:
                break;
        }
        // The scroll listener checks for a LinearLayoutManager only to log the visible range.
        rvTerminalOperationList.setLayoutManager(new LinearLayoutManager(this));
        rvTerminalOperationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling comes to rest while hasMoreData is true a next page is
                // requested; the visible positions are only logged, so the request does not depend
                // on reaching the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        Log.d(TAG, "onScrollStateChanged: firstPosition:" + firstVisibleItemPosition + "  lastPosition:" + lastVisibleItemPosition);
                    }

                    Log.d(TAG, "onScrollStateChanged: 停止滑动");
                    if (hasMoreData) {
                        Log.d(TAG, "请求分页数据");
                        switch (terminalOperationType) {
                            case ALLOCATION:
                                // Page number from rows already held: 20 rows give 20 / 20 + 1 =
                                // 2; after a short page hasMoreData is already false, so this is
                                // not reached.
                                sendRequset(filterTerminal, stockTerminalList.size() / PAGE_SIZE + 1, PAGE_SIZE, terminalOperationType);
                                break;
                            case MOVE_BACK:
                                sendRequset(filterTerminal, stockTerminalMoveBackList.size() / PAGE_SIZE + 1, PAGE_SIZE, terminalOperationType);
                                break;
                            case MIGRATE:
                                sendRequset(filterTerminal, stockTerminalMigrateList.size() / PAGE_SIZE + 1, PAGE_SIZE, terminalOperationType);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        // Default filter with activation state ALL and no terminal type or dates, so the first
        // request carries only paging and query type; it must exist before initEvent or
        // sendRequset returns at once.
        filterTerminal = new FilterTerminal();
        filterTerminal.setTerminalActiviationState(TerminalActiviationState.ALL);
    }

    @Override
    public void initEvent() {
        // initData has finished the screen when it got no operation type; nothing is set up then.
        if (terminalOperationType == null) return;
        // One listener per adapter; only the adapter attached in initData ever shows rows to tap.
        tvScreen.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        moveBackListAdapter.setOnItemClickListener(this);
        migrateListAdapter.setOnItemClickListener(this);
        // Lists start empty so the page-1 request below fills them from the top.
        stockTerminalList.clear();
        stockTerminalMoveBackList.clear();
        stockTerminalMigrateList.clear();
        sendRequset(filterTerminal, 1, PAGE_SIZE, terminalOperationType);
    }

    @Override
    public void onClick(View v) {
        // Only the filter text view is handled; the filter screen is told to show terminal type
        // choices and a time label that fits the current operation.
        if (v.getId() == tvScreen.getId()) {
            Intent intent = TerminalConditionFilterAvtivity.createIntent(this);
            TerminalConditionFilter terminalFilter = new TerminalConditionFilter();
            // 显示终端类型选择
            terminalFilter.setDisplayTerminalTypeSelection(true);
            // A type outside the three cases leaves the filter's time title unset.
            switch (terminalOperationType) {
                case ALLOCATION:
                    terminalFilter.setTimeTitle("划拨时间");
                    break;
                case MOVE_BACK:
                    terminalFilter.setTimeTitle("回调时间");
                    break;
                case MIGRATE:
                    terminalFilter.setTimeTitle("移库时间");
                    break;
                default:
                    break;
            }
            intent.putExtra("filter", terminalFilter);
            // Started for a result so the chosen filter comes back to onActivityResult under
            // REQUEST_CODE.
            toActivity(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Turns a filter and paging values into a list request and sends it through the query method
     * for the given type; results arrive later in that method's callback.
     */
    void sendRequset(FilterTerminal filterTerminal, int pageNumber, int pageSize, TerminalOperationType operationType) {
        // Null filter means no request, no progress dialog and no change to the lists.
        if (filterTerminal == null) {
            Log.d(TAG, "sendRequset: 不发送请求");
            return;
        }
        StockTerminalOperationListRequestBean stockTerminalOperationListRequestBean = new StockTerminalOperationListRequestBean();

        TerminalType terminalType = filterTerminal.getTerminalType();
        // MPOS maps to "1" and BIGPOS to "2"; any other terminal type, including none, leaves the
        // field unset so no type filter is sent.
        if (TerminalType.MPOS == terminalType) {
            stockTerminalOperationListRequestBean.setTrmType("1");
        } else if (TerminalType.BIGPOS == terminalType) {
            stockTerminalOperationListRequestBean.setTrmType("2");
        }

        // The filter's stock-in start and end times become the request's date range; each bound is
        // sent only when set.
        if (filterTerminal.getStockInStartTime() != null) {
            stockTerminalOperationListRequestBean.setStartDat(filterTerminal.getStockInStartTime());
        }
        if (filterTerminal.getStockInEndTime() != null) {
            stockTerminalOperationListRequestBean.setEndDat(filterTerminal.getStockInEndTime());
        }

        // The server takes paging as strings, so both numbers are turned into text, for example
        // page 3 of size 20 as "3" and "20".
        stockTerminalOperationListRequestBean.setPageSize(pageSize + "");
        stockTerminalOperationListRequestBean.setCurrentPage(pageNumber + "");
        // Each type sets its own query code and callback, though all three callbacks call the same
        // HttpRequest method.
        switch (operationType) {
            case ALLOCATION:
                stockTerminalOperationListRequestBean.setQryType("TRM_TRANSFER");
                queryStockTerminalAllocationList(stockTerminalOperationListRequestBean);
                break;
            case MOVE_BACK:
                stockTerminalOperationListRequestBean.setQryType("TRM_CALLBACK");
                queryStockTerminalMoveBackList(stockTerminalOperationListRequestBean);
                break;
            case MIGRATE:
                stockTerminalOperationListRequestBean.setQryType("TRM_MIGRATE");
                queryStockTerminalMigrateList(stockTerminalOperationListRequestBean);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, a null data Intent or a result without a "filterTerminal" extra leave
        // the current filter and lists untouched.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getSerializableExtra("filterTerminal") == null) {
                    return;
                } else {
                    filterTerminal = (FilterTerminal) data.getSerializableExtra("filterTerminal");
                    // 发送请求
                    Log.d(TAG, "onActivityResult: filterTerminal" + filterTerminal.toString());
                    // All lists are cleared and hasMoreData reset so the new filter starts from
                    // page 1 instead of adding to rows from the old filter.
                    stockTerminalList.clear();
                    stockTerminalMoveBackList.clear();
                    stockTerminalMigrateList.clear();
                    hasMoreData = true;
                    sendRequset(filterTerminal, 1, PAGE_SIZE, terminalOperationType);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, StockTerminalAllocation item) {
        Log.d(TAG, "onItemClick: 跳转到设备划拨详情界面");
        // The detail request is keyed only by the batch number; the row itself and the operation
        // type ride along so the detail screen can show the header and pick its layout.
        StockTerminalOperationDetailRequestBean requestBean = new StockTerminalOperationDetailRequestBean();
        requestBean.setTotBatNo(item.getTotBatNo());
        Intent intent = TerminalOperationDetailActivity.createIntent(context);
        intent.putExtra("request", requestBean);
        intent.putExtra("item", item);
        intent.putExtra("operationType", terminalOperationType);
        toActivity(intent);
    }

    @Override
    public void onItemClick(View view, StockTerminalMoveBack item) {
        Log.d(TAG, "onItemClick: 跳转到设备回调详情界面");
        // Same hand-off as for allocation rows, with a move-back item in the "item" extra.
        StockTerminalOperationDetailRequestBean requestBean = new StockTerminalOperationDetailRequestBean();
        requestBean.setTotBatNo(item.getTotBatNo());
        Intent intent = TerminalOperationDetailActivity.createIntent(context);
        intent.putExtra("request", requestBean);
        intent.putExtra("item", item);
        intent.putExtra("operationType", terminalOperationType);
        toActivity(intent);
    }

    @Override
    public void onItemClick(View view, StockTerminalMigrate item) {
        Log.d(TAG, "onItemClick: 跳转到设备迁移详情界面");
        // Same hand-off as for allocation rows, with a migrate item in the "item" extra.
        StockTerminalOperationDetailRequestBean requestBean = new StockTerminalOperationDetailRequestBean();
        requestBean.setTotBatNo(item.getTotBatNo());
        Intent intent = TerminalOperationDetailActivity.createIntent(context);
        intent.putExtra("request", requestBean);
        intent.putExtra("item", item);
        intent.putExtra("operationType", terminalOperationType);
        toActivity(intent);
    }

    /**
     * 查询设备划拨列表
     */
    private void queryStockTerminalAllocationList(StockTerminalOperationListRequestBean requestBean) {
        // 显示加载动画
        showProgressDialog(null, "查询划拨列表", false);
        // 查询表格
        HttpRequest.qryTotBatchTransList(requestBean, 0, (statusCode, response, headers) -> {
            // A null response returns before the try block, so the finally below does not run: the
            // dialog closes at once, but hasMoreData, the empty-state text and the adapter stay as
            // they were.
            if (response == null) {
                showShortToast("网络异常，请稍后重试！");
                dismissProgressDialog();
                return;
            }
            Log.d(TAG, "queryStockTerminalAllocationList: " + response);
            try {
                Map<String, String> result = StringUtil.json2mapString(response);
                // This return is inside the try, so the finally block still runs and updates the
                // empty-state view and closes the dialog.
                if (result == null) {
                    showShortToast("服务器异常");
                    return;
                } else {
                    if ("200".equals(result.get("code"))) {
                        // 成功码
                        String resp = result.get("data");
                        // The "data" value is itself a JSON string, parsed a second time here into
                        // the paged bean.
                        StockTerminalOperationWithSumBean stockTerminalOperationWithSumBean = new Gson().fromJson(resp, new TypeToken<StockTerminalOperationWithSumBean>() {
                        }.getType());
                        if (stockTerminalOperationWithSumBean != null) {
                            Log.d(TAG, "queryStockTerminalAllocationList: " + "解析返回数据列表成功");
                            // Each server row becomes one allocation row named after the receiving
                            // agent, with success and failure counts, batch number and creation
                            // time.
                            if (stockTerminalOperationWithSumBean.getList() != null && !stockTerminalOperationWithSumBean.getList().isEmpty()) {
                                // 保存查询到的信息
                                for (StockTerminalOperationBean stockTerminalOperationBean : stockTerminalOperationWithSumBean.getList()) {
                                    StockTerminalAllocation item = new StockTerminalAllocation();
                                    item.setAgentName(stockTerminalOperationBean.getToAgtName());
                                    // An empty trmType leaves the device type unset; a non-numeric
                                    // one throws NumberFormatException, which the catch swallows,
                                    // so rows appended before it stay and the rest of the page is
                                    // dropped.
                                    if (!"".equals(stockTerminalOperationBean.getTrmType())) {
                                        item.setDeviceType(Integer.valueOf(stockTerminalOperationBean.getTrmType()));
                                    }
                                    item.setSuccessCount(stockTerminalOperationBean.getTOT_SUC_NUM());
                                    item.setFailCount(stockTerminalOperationBean.getTOT_FAIL_NUM());
                                    item.setTotBatNo(stockTerminalOperationBean.getTOT_BAT_NO());
                                    item.setAllocateTime(stockTerminalOperationBean.getCRE_T());
                                    stockTerminalList.add(item);
                                }
                            } else {
                                Log.d(TAG, "无设备信息");
                                // An empty or missing page marks the end of the data, so later
                                // idle scrolls send no requests.
                                hasMoreData = false;
                            }
                        } else {
                            Log.d(TAG, "无设备信息");
                            hasMoreData = false;
                        }
                    } else if ("401".equals(result.get("code"))) {
                        showShortToast(result.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes this
                        // screen and the rest of the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(StringUtil.get(result.get("message")));
                    }
                }
            } catch (Exception e) {
                // Parse or conversion errors are only printed; the finally block still shows
                // whatever rows were collected.
                e.printStackTrace();
            } finally {
                // Empty list shows the no-data text; otherwise a size that is not a multiple of 20
                // means the last page was short, so paging stops, for example 45 rows give 45 % 20
                // = 5.
                if (stockTerminalList == null || stockTerminalList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    // An exact multiple such as 40 keeps paging on; the next request then asks for
                    // page 3 and an empty reply ends it.
                    if (stockTerminalList.size() % PAGE_SIZE != 0 || hasMoreData == false) {
                        hasMoreData = false;
                    }
                }
                adapter.notifyDataSetChanged();
                // The dialog closes 700 ms after the refresh instead of at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 700);
            }
        });
    }

    /**
     * 查询设备回调列表
     */
    private void queryStockTerminalMoveBackList(StockTerminalOperationListRequestBean requestBean) {
        // 显示加载动画
        showProgressDialog(null, "查询回调列表", false);
        // 查询表格
        HttpRequest.qryTotBatchTransList(requestBean, 0, (statusCode, response, headers) -> {
            // Network failure is handled as in the allocation query: toast, dialog closed, lists
            // unchanged.
            if (response == null) {
                showShortToast("网络异常，请稍后重试！");
                dismissProgressDialog();
                return;
            }
            Log.d(TAG, "queryStockTerminalMoveBackList: " + response);
            try {
                Map<String, String> result = StringUtil.json2mapString(response);
                if (result == null) {
                    showShortToast("服务器异常");
                    return;
                } else {
                    // Same code handling as the allocation query: 200 parses rows, 401 sends the
                    // user to login, anything else shows the server message.
                    if ("200".equals(result.get("code"))) {
                        // 成功码
                        String resp = result.get("data");
                        StockTerminalOperationWithSumBean stockTerminalOperationWithSumBean = new Gson().fromJson(resp, new TypeToken<StockTerminalOperationWithSumBean>() {
                        }.getType());
                        if (stockTerminalOperationWithSumBean != null) {
                            Log.d(TAG, "queryStockTerminalMoveBackList: " + "解析返回数据列表成功");
                            if (stockTerminalOperationWithSumBean.getList() != null && !stockTerminalOperationWithSumBean.getList().isEmpty()) {
                                // 保存查询到的信息
                                for (StockTerminalOperationBean stockTerminalOperationBean : stockTerminalOperationWithSumBean.getList()) {
                                    StockTerminalMoveBack item = new StockTerminalMoveBack();
                                    // Move-back rows are named after the agent the terminals came
                                    // from.
                                    item.setFromAgentName(stockTerminalOperationBean.getFromAgtName());
                                    // A null trmType (read back as "") is read as "3" for move-back
                                    // rows.
                                    item.setDeviceType(Integer.valueOf("".equals(stockTerminalOperationBean.getTrmType())?"3":stockTerminalOperationBean.getTrmType()));
                                    item.setSuccessCount(stockTerminalOperationBean.getTOT_SUC_NUM());
                                    item.setFailCount(stockTerminalOperationBean.getTOT_FAIL_NUM());
                                    item.setTotBatNo(stockTerminalOperationBean.getTOT_BAT_NO());
                                    item.setMoveBackTime(stockTerminalOperationBean.getCRE_T());
                                    stockTerminalMoveBackList.add(item);
                                }
                            } else {
                                Log.d(TAG, "无设备信息");
                                hasMoreData = false;
                            }
                        } else {
                            Log.d(TAG, "无设备信息");
                            hasMoreData = false;
                        }
                    } else if ("401".equals(result.get("code"))) {
                        showShortToast(result.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(StringUtil.get(result.get("message")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Same end-of-data rule as allocation, applied to the move-back list.
                if (stockTerminalMoveBackList == null || stockTerminalMoveBackList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    if (stockTerminalMoveBackList.size() % PAGE_SIZE != 0 || hasMoreData == false) {
                        hasMoreData = false;
                    }
                }
                moveBackListAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 700);
            }
        });
    }

    /**
     * 查询设备迁移列表
     */
    private void queryStockTerminalMigrateList(StockTerminalOperationListRequestBean requestBean) {
        // 显示加载动画
        showProgressDialog(null, "查询移库列表", false);
        // 查询表格
        HttpRequest.qryTotBatchTransList(requestBean, 0, (statusCode, response, headers) -> {
            // As in the other two queries, a null response skips the finally block below.
            if (response == null) {
                showShortToast("网络异常，请稍后重试！");
                dismissProgressDialog();
                return;
            }
            Log.d(TAG, "queryStockTerminalMigrateList: " + response);
            try {
                Map<String, String> result = StringUtil.json2mapString(response);
                if (result == null) {
                    showShortToast("服务器异常");
                    return;
                } else {
                    if ("200".equals(result.get("code"))) {
                        // 成功码
                        String resp = result.get("data");
                        StockTerminalOperationWithSumBean stockTerminalOperationWithSumBean = new Gson().fromJson(resp, new TypeToken<StockTerminalOperationWithSumBean>() {
                        }.getType());
                        if (stockTerminalOperationWithSumBean != null) {
                            Log.d(TAG, "queryStockTerminalMigrateList: " + "解析返回数据列表成功");
                            if (stockTerminalOperationWithSumBean.getList() != null && !stockTerminalOperationWithSumBean.getList().isEmpty()) {
                                // 保存查询到的信息
                                for (StockTerminalOperationBean stockTerminalOperationBean : stockTerminalOperationWithSumBean.getList()) {
                                    StockTerminalMigrate item = new StockTerminalMigrate();
                                    // Migrate rows carry both the source and the target agent
                                    // names.
                                    item.setFromAgentName(stockTerminalOperationBean.getFromAgtName());
                                    item.setToAgentName(stockTerminalOperationBean.getToAgtName());
                                    // As for allocation rows, an empty trmType leaves the device
                                    // type unset; a non-numeric value throws, and the rows added
                                    // before it are still shown.
                                    if (!"".equals(stockTerminalOperationBean.getTrmType())) {
                                        item.setDeviceType(Integer.valueOf(stockTerminalOperationBean.getTrmType()));
                                    }
                                    item.setSuccessCount(stockTerminalOperationBean.getTOT_SUC_NUM());
                                    item.setFailCount(stockTerminalOperationBean.getTOT_FAIL_NUM());
                                    item.setTotBatNo(stockTerminalOperationBean.getTOT_BAT_NO());
                                    item.setMigrateTime(stockTerminalOperationBean.getCRE_T());
                                    stockTerminalMigrateList.add(item);
                                }
                            } else {
                                Log.d(TAG, "无设备信息");
                                hasMoreData = false;
                            }
                        } else {
                            Log.d(TAG, "无设备信息");
                            hasMoreData = false;
                        }
                    } else if ("401".equals(result.get("code"))) {
                        showShortToast(result.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(StringUtil.get(result.get("message")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Same end-of-data rule applied to the migrate list: empty shows the no-data text,
                // a short page stops paging.
                if (stockTerminalMigrateList == null || stockTerminalMigrateList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    if (stockTerminalMigrateList.size() % PAGE_SIZE != 0 || hasMoreData == false) {
                        hasMoreData = false;
                    }
                }
                migrateListAdapter.notifyDataSetChanged();
                // Same delayed dialog close as the other two queries.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 700);
            }
        });
    }
}
