/*
 * Shows the details of one stock terminal handed in through the launching intent. onCreate binds
 * the views and then runs initData. initData reads the StockTerminal extra under "terminal",
 * builds a query from its serial number and optional agent merchant id, and sends it. The response
 * callback turns the returned bean into the stockTerminalDetail field, reformatting 14-character
 * timestamps, and then calls notifyDataChanged to copy that field into the views. A 401 code sends
 * the user to login in a fresh task, and any other non-200 code toasts the message and closes this
 * screen.
 */
package com.quanoto.agent.activity.home.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.entity.RequestBean.TerminalQueryRequestBean;
import com.quanoto.agent.entity.ResponseBean.StockTerminalDetailBean;
import com.quanoto.agent.entity.StockTerminal;
import com.quanoto.agent.entity.StockTerminalDetail;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.HttpRequest;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

/**
 * 考拉超收终端详情
 */

public class TerminalDetailQuanotoActivity extends BaseActivity {

    /**
     * Set only by the successful response handler, just before notifyDataChanged, which reads it
     * and needs it to be non-null.
     */
    StockTerminalDetail stockTerminalDetail;
    private TextView tvTerminalType;
    private TextView tvSn;
    private TextView tvStockInTime;
    private TextView tvBindTime;
    private TextView tvActiveTime;
    private TextView tvActiveState;

    /**
     * tvMerchantId is bound to the tv_terminal_no view, while the merchant name row shows MERC_NM
     * from the response.
     */
    private TextView tvMerchantName;
    private TextView tvMerchantId;
    private RecyclerView rvAgent;

    /**
     * Both rows are hidden by notifyDataChanged when the activation state is 0 and are never set
     * back to VISIBLE in this class.
     */
    private RelativeLayout rlBindTime;
    private RelativeLayout rlActiveTime;

    /**
     * Each row and its text below is shown or hidden by notifyDataChanged, depending on whether
     * the matching value equals the empty string.
     */
    private RelativeLayout rlMerchantName;
    private RelativeLayout rlMerchantNo;
    private TextView tvMerchantNo;
    private RelativeLayout rlAttrName;
    private TextView tvAttrName;
    private RelativeLayout rlAttrNo;
    private TextView tvAttrNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData sends the request, because the response callback writes
        // straight into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_terminal_detail);
        initView();
        initData();
        initEvent();
    }

    /**
     * The caller must add a Serializable StockTerminal under the key "terminal"; initData casts
     * and dereferences it straight away.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TerminalDetailQuanotoActivity.class);
    }


    @Override
    public void initView() {
        tvTerminalType = findView(R.id.tv_device_type);
        tvSn = findView(R.id.tv_sn);
        tvStockInTime = findView(R.id.tv_stock_in_time);
        tvBindTime = findView(R.id.tv_bind_time);
        tvActiveTime = findView(R.id.tv_active_time);
        tvActiveState = findView(R.id.tv_active_state);
        tvMerchantName = findView(R.id.tv_merchant_name);
        tvMerchantId = findView(R.id.tv_terminal_no);
        rlBindTime = findView(R.id.rl_bind_time);
        rlActiveTime = findView(R.id.rl_active_time);

        rlMerchantName = findViewById(R.id.rl_merchant_name);
        rlMerchantNo = findViewById(R.id.rl_merchant_no);
        tvMerchantNo = findViewById(R.id.tv_merchant_no);
        rlAttrName = findViewById(R.id.rl_attr_name);
        tvAttrName = findViewById(R.id.tv_attr_name);
        rlAttrNo = findViewById(R.id.rl_attr_no);
        tvAttrNo = findViewById(R.id.tv_attr_no);

        rvAgent = findView(R.id.rv_agent_list);
    }

    @Override
    public void initData() {
        // The caller's terminal supplies the serial number and, when present, the agent merchant
        // id for the detail query.
        StockTerminal deviceItem = (StockTerminal) getIntent().getSerializableExtra("terminal");

        TerminalQueryRequestBean queryBean = new TerminalQueryRequestBean();
        queryBean.setSnNo(deviceItem.getSn());
        // When the list item had no agent merchant id, the request bean's field is left unset and
        // the query carries only the serial number.
        if(deviceItem.getAgentMerchantId()!=null){
            queryBean.setAgtMercId(deviceItem.getAgentMerchantId());
        }

        // The dialog cannot be cancelled by the user. It is closed in the finally block of the
        // response handler, 700 ms after the response is handled, or at once when no response
        // arrived.
        showProgressDialog(null, "查询设备详情", false);
        queryStockTerminalDetail(queryBean);

    }

    // 考拉超收设备详情
    private void queryStockTerminalDetail(TerminalQueryRequestBean queryBean) {
        HttpRequest.qryTermDetail(queryBean, 0, (status, body, error) -> {
            // A null body means no response arrived; this return happens before the try, so the
            // finally block does not run and the dialog must be dismissed here.
            if (body == null) {
                showShortToast("网络异常，请稍后重试！");
                dismissProgressDialog();
                return;
            }
            try {
                // The outer JSON is flattened to a string map; its "data" entry holds the detail
                // as a JSON string that is parsed a second time below.
                Map<String, String> data = StringUtil.json2mapString(body);
                // Returning inside the try still runs the finally block, so the dialog is closed
                // after the delay.
                if (data == null) {
                    showShortToast("服务器异常");
                    return;
                }
                // The status code is compared as a string, so a numeric code in the JSON must come
                // through the map as "200" to match.
                if ("200".equals(data.get("code"))) {
                    // 请求成功
                    String msg = data.get("data");
                    StockTerminalDetailBean stockTerminalDetailBean = new Gson().fromJson(msg, new TypeToken<StockTerminalDetailBean>() {
                    }.getType());
                    if (stockTerminalDetailBean != null) {
                        stockTerminalDetail = new StockTerminalDetail();
                        // An empty type string leaves the device type unset; any other value must
                        // parse as an integer, or the catch block shows the error toast and no
                        // fields are displayed.
                        if (!"".equals(stockTerminalDetailBean.getTrmType())) {
                            stockTerminalDetail.setDeviceType(Integer.valueOf(stockTerminalDetailBean.getTrmType()));
                        }
                        stockTerminalDetail.setSn(stockTerminalDetailBean.getSN_NO());
                        // Only values exactly 14 characters long are parsed with DateUtil pattern
                        // code 9 and re-rendered with code 0; null or any other length, such as a
                        // 10-character value, is stored unchanged.
                        String stockInTime = stockTerminalDetailBean.getTM_SMP();    //yyyyMMddHHmmss
                        if (stockInTime != null && stockInTime.length() == 14) {
                            stockInTime = DateUtil.dateToString(DateUtil.parseDate(stockInTime, 9), 0);
                        }
                        stockTerminalDetail.setStockInTime(stockInTime);

                        // Same 14-character rule as the stock-in time.
                        String bindTime = stockTerminalDetailBean.getVIP_EFF_DT(); //yyyyMMddHHmmss
                        if (bindTime != null && bindTime.length() == 14) {
                            bindTime = DateUtil.dateToString(DateUtil.parseDate(bindTime, 9), 0);
                        }
                        stockTerminalDetail.setBindTime(bindTime);
                        // Same 14-character rule; a null value is stored as null.
                        String activeTime = stockTerminalDetailBean.getVIP_EXT_DT();
                        if (activeTime != null && activeTime.length() == 14) {
                            activeTime = DateUtil.dateToString(DateUtil.parseDate(activeTime, 9), 0);
                        }
                        stockTerminalDetail.setActiveTime(activeTime);
                        // The status string must parse as an integer, or the catch block handles
                        // it; notifyDataChanged treats 0 as not activated and any other number as
                        // activated.
                        stockTerminalDetail.setActiviationState(Integer.valueOf(stockTerminalDetailBean.getTRM_VIP_STS()));  //激活状态
                        // The merchant name and POS merchant id are stored, but notifyDataChanged
                        // displays MERC_NM and MERC_ID instead.
                        stockTerminalDetail.setMerchantName(stockTerminalDetailBean.getMercName());
                        stockTerminalDetail.setPosMerchantId(stockTerminalDetailBean.getPOS_MER_ID());

                        stockTerminalDetail.setMERC_ID(stockTerminalDetailBean.getMERC_ID());
                        stockTerminalDetail.setMERC_NM(stockTerminalDetailBean.getMERC_NM());
                        stockTerminalDetail.setAGT_MERC_ID(stockTerminalDetailBean.getAGT_MERC_ID());
                        stockTerminalDetail.setAGT_MERC_NM(stockTerminalDetailBean.getAGT_MERC_NM());

                        // The views are updated only after every field of stockTerminalDetail has
                        // been filled.
                        notifyDataChanged();
                    }
                } else if ("401".equals(data.get("code"))) {
                    showShortToast(data.get("message"));
                    Intent intent = LoginActivity.createIntent(getActivity());
                    // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the
                    // task, so Back from login does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(StringUtil.get(data.get("message")));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("程序异常，请稍候再试！");
            } finally {
                // Runs on every path that entered the try, including the early return; the 700 ms
                // delay keeps the dialog up briefly after the views are filled.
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
     * Copies stockTerminalDetail into the views; it must be called only after the response handler
     * has set that field.
     */
    void notifyDataChanged() {
        // A type of 1 gets the first label, and every other value, including 0, gets the
        // traditional POS label.
        if (stockTerminalDetail.getDeviceType() == 1) {
            tvTerminalType.setText("考拉超收");
        } else {
            tvTerminalType.setText("传统大POS");
        }
        tvSn.setText(stockTerminalDetail.getSn());
        tvStockInTime.setText(stockTerminalDetail.getStockInTime());

        tvBindTime.setText(stockTerminalDetail.getBindTime());
        tvActiveTime.setText(stockTerminalDetail.getActiveTime());
        // A state of 0 shows "not activated" and also hides the bind and activation time rows.
        tvActiveState.setText((stockTerminalDetail.getActiviationState() == 0) ? "未激活" : "已激活");
        if (stockTerminalDetail.getActiviationState() == 0) {
            rlBindTime.setVisibility(View.GONE);
            rlActiveTime.setVisibility(View.GONE);
        }


        // Only an exact empty string hides a row; any other value, including null, takes the else
        // branch and makes the row visible.
        if ("".equals(stockTerminalDetail.getMERC_NM())) {
            rlMerchantName.setVisibility(View.GONE);
        } else {
            tvMerchantName.setText(stockTerminalDetail.getMERC_NM());
            rlMerchantName.setVisibility(View.VISIBLE);
        }
        if ("".equals(stockTerminalDetail.getMERC_ID())) {
            rlMerchantNo.setVisibility(View.GONE);
        } else {
            tvMerchantNo.setText(stockTerminalDetail.getMERC_ID());
            rlMerchantNo.setVisibility(View.VISIBLE);
        }

        if ("".equals(stockTerminalDetail.getAGT_MERC_NM())) {
            rlAttrName.setVisibility(View.GONE);
        } else {
            tvAttrName.setText(stockTerminalDetail.getAGT_MERC_NM());
            rlAttrName.setVisibility(View.VISIBLE);
        }
        if ("".equals(stockTerminalDetail.getAGT_MERC_ID())) {
            rlAttrNo.setVisibility(View.GONE);
        } else {
            tvAttrNo.setText(stockTerminalDetail.getAGT_MERC_ID());
            rlAttrNo.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The screen only displays data, so no listeners are registered.
     */
    @Override
    public void initEvent() {

    }
}
