/*
 * Home screen for an agent's terminal stock: it shows counts for the agent's own terminals and for
 * the team, and opens the query, list and operation screens. onCreate binds the views, and
 * initEvent then makes this activity the click listener and starts qryAgtTrmStock, whose callback
 * fills the count texts. The allocation, move-back and migrate entries all open
 * TerminalOperationActivity and differ only in the operationType extra. The team block is made
 * visible only when the response carries at least one non-null team count.
 */
package com.quanoto.agent.activity.home.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.entity.ResponseBean.AgentTerminalStockResponseBean;
import com.quanoto.agent.util.HttpRequest;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

/**
 * 我的终端库房
 */

public class TerminalHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, the runtime simple class name, used for the raw response log.
     */
    final String TAG = getClass().getSimpleName();

    private RelativeLayout llTerminalPurchase;   //采购
    private RelativeLayout llTerminalQuery;      //查询
    private LinearLayout llTerminalAllocation;   //分配
    private LinearLayout llTerminalCallback;     //回拨
    private LinearLayout llTerminalMove;     //迁移
    private LinearLayout llTeam;            //团队
    private TextView tvDetail;              //详情
    private TextView tvTerTotal;            //我的终端总量
    private TextView tvTerActivated;        //我的已激活终端
    private TextView tvTerNotactive;        //我的未激活终端
    private TextView tvTerUnbound;          //我的未绑定终端
    private TextView tvTeamTotal;           //团队终端总量
    private TextView tvTeamActivated;       //团队已激活终端
    private TextView tvTeamUnactivated;     //团队未激活终端

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ter_home);
        // initData does nothing here; the stock request starts from initEvent, after views and
        // listeners are set.
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TerminalHomeActivity.class);
    }

    @Override
    public void initView() {
        // The declared field types must match the layout's view classes, since the generic
        // findViewById casts on assignment.
        llTerminalPurchase = findViewById(R.id.ll_terminal_purchase);
        llTerminalQuery = findViewById(R.id.ll_terminal_query);
        llTerminalAllocation = findViewById(R.id.ll_terminal_allocation);
        llTerminalCallback = findViewById(R.id.ll_terminal_callback);
        llTerminalMove = findViewById(R.id.ll_terminal_move);
        llTeam = findViewById(R.id.ll_team);
        tvDetail = findViewById(R.id.tv_detail);
        tvTerTotal = findViewById(R.id.tv_ter_total);
        tvTerActivated = findViewById(R.id.tv_ter_activated);
        tvTerNotactive = findViewById(R.id.tv_ter_unactivated);
        tvTerUnbound = findViewById(R.id.tv_ter_unbound);
        tvTeamTotal = findViewById(R.id.tv_team_ter_total);
        tvTeamActivated = findViewById(R.id.tv_team_ter_activated);
        tvTeamUnactivated = findViewById(R.id.tv_team_ter_unactivated);
    }

    /**
     * Left empty because the stock query is started from initEvent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        llTerminalPurchase.setOnClickListener(this);
        llTerminalQuery.setOnClickListener(this);
        llTerminalAllocation.setOnClickListener(this);
        llTerminalCallback.setOnClickListener(this);
        llTerminalMove.setOnClickListener(this);
        tvDetail.setOnClickListener(this);

        //查询代理商终端库存信息（考拉超收）
        qryAgtTrmStock();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; llTeam has no listener, so taps on the team block do nothing.
        switch (view.getId()) {
            // Purchase is not wired to a screen and only shows a toast.
            case R.id.ll_terminal_purchase:       //采购
                showShortToast("开发中");
                break;
            case R.id.ll_terminal_query:    //查询
                toActivity(TerminalQueryQuanoToActivity.createIntent(this));
                break;
            case R.id.ll_terminal_allocation:   //分配
                Intent allocationIntent = TerminalOperationActivity.createIntent(this);
                // TerminalOperationActivity reads this extra to choose between allocation, move
                // back and migration.
                allocationIntent.putExtra("operationType", TerminalOperationType.ALLOCATION);
                toActivity(allocationIntent);
                break;
            case R.id.ll_terminal_callback:    //回拨
                Intent moveBackIntent = TerminalOperationActivity.createIntent(this);
                moveBackIntent.putExtra("operationType", TerminalOperationType.MOVE_BACK);
                toActivity(moveBackIntent);
                break;
            case R.id.ll_terminal_move:    //迁移
                Intent migrateIntent = TerminalOperationActivity.createIntent(this);
                migrateIntent.putExtra("operationType", TerminalOperationType.MIGRATE);
                toActivity(migrateIntent);
                break;
            // The detail text opens the full terminal list.
            case R.id.tv_detail:    //设备列表
                toActivity(TerminalListActivity.createIntent(this));
                break;
        }
    }

    /**
     * Loads the agent's and team's terminal counts and writes them into the count texts.
     */
    private void qryAgtTrmStock() {
        // The dialog is shown before the request is sent and is dismissed in the handler's finally
        // block, or at once when no response arrived.
        showProgressDialog(null, "查询库存信息", false);

        HttpRequest.qryAgtTrmStock(0, (status, body, error) -> {
            // With no body the request failed before reaching the try, so the dialog is dismissed
            // here rather than by the finally block.
            if (body == null) {
                showShortToast("网络异常，请稍后重试！");
                dismissProgressDialog();
                return;
            }
            // The raw body is logged before parsing, so it appears in the log even when parsing
            // fails.
            Log.d(TAG, "qryAgtTrmStock: " + body);
            try {
                Map<String, String> data = StringUtil.json2mapString(body);
                // Returning here still passes through the finally block, which dismisses the
                // dialog.
                if (data == null) {
                    showShortToast("服务器异常");
                    return;
                }
                if ("200".equals(data.get("code"))) {
                    // 请求成功
                    String msg = data.get("data");
                    AgentTerminalStockResponseBean agentTerminalStockResponseBean = new Gson().fromJson(msg, new TypeToken<AgentTerminalStockResponseBean>() {
                    }.getType());
                    if (agentTerminalStockResponseBean != null) {
                        Integer myCount = agentTerminalStockResponseBean.getMyCount();
                        // Each count is written only when non-null, so a missing field keeps the
                        // text the layout started with.
                        if (myCount != null) {
                            tvTerTotal.setText(myCount + "");
                        }

                        Integer myActiveCount = agentTerminalStockResponseBean.getMyActiveCount();
                        if (myActiveCount != null) {
                            tvTerActivated.setText(myActiveCount + "");
                        }
                        // The surplus count fills the not-activated text, and tvTerUnbound is not
                        // written by this response.
                        Integer mySurplusCount = agentTerminalStockResponseBean.getMySurplusCount();
                        if (mySurplusCount != null) {
                            tvTerNotactive.setText(mySurplusCount + "");
                        }

                        Integer teamCount = agentTerminalStockResponseBean.getTeamCount();
                        if (teamCount != null) {
                            // Any one non-null team count is enough to show the team block; if all
                            // three are null it keeps its layout visibility.
                            llTeam.setVisibility(View.VISIBLE);
                            tvTeamTotal.setText(teamCount + "");
                        }
                        Integer teamActiveCount = agentTerminalStockResponseBean.getTeamActiveCount();
                        if (teamActiveCount != null) {
                            llTeam.setVisibility(View.VISIBLE);
                            tvTeamActivated.setText(teamActiveCount + "");
                        }
                        Integer teamSurplusCount = agentTerminalStockResponseBean.getTeamSurplusCount();
                        if (teamSurplusCount != null) {
                            llTeam.setVisibility(View.VISIBLE);
                            tvTeamUnactivated.setText(teamSurplusCount + "");
                        }
                    }
                } else if ("401".equals(data.get("code"))) {
                    // Same login redirect as the detail screen; the cleared task also removes this
                    // screen.
                    showShortToast(data.get("message"));
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Unlike the detail screen, other codes only toast the message and leave the
                    // screen open.
                    showShortToast(StringUtil.get(data.get("message")));
                }
            } catch (Exception e) {
                // Exceptions are only printed, with no toast, so the counts simply stay unfilled.
                e.printStackTrace();
            } finally {
                // Closes the progress dialog 700 ms after any path through the try ends.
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
