/*
 * Shows one shop order. The "orderNo" extra is sent to the order-detail request, the JSON reply is
 * parsed into a response wrapper, and on success showOrder fills the text views. A missing extra
 * ends the screen at once, and a reply that can't be parsed shows a network toast. Code 401 shows
 * the server message and starts the login screen in a cleared task. Any other code shows the
 * message and closes the screen.
 */
package com.quanoto.agent.activity.home.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.OrderBean;
import com.quanoto.agent.entity.ResponseBean.ReceiverBean;
import com.quanoto.agent.util.HttpRequest;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;

/**
 * 订单详情：按 "orderNo" 查询并显示订单
 */
public class MyOrderDetailActivity extends BaseActivity {

    /**
     * 订单状态文字，下标即状态（1-待支付、2待发货、3已发货、4已完成）
     */
    private static final String[] STATUS = {"未知状态", "待支付", "待发货", "已发货", "已完成"};

    private TextView tvOrderNo;
    private TextView tvOrderStatus;
    private TextView tvProductName;
    private TextView tvProductDesc;
    private TextView tvProductCount;
    private TextView tvTransportFee;
    private TextView tvTotalAmount;
    private TextView tvReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        initView();
        initData();
        initEvent();
    }

    /**
     * Builds the bare launch intent. The caller must add "orderNo", because initData closes the
     * screen without it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyOrderDetailActivity.class);
    }

    @Override
    public void initView() {
        tvOrderNo = findView(R.id.tv_order_no);
        tvOrderStatus = findView(R.id.tv_order_status);
        tvProductName = findView(R.id.tv_product_name);
        tvProductDesc = findView(R.id.tv_product_desc);
        tvProductCount = findView(R.id.tv_product_count);
        tvTransportFee = findView(R.id.tv_transport_fee);
        tvTotalAmount = findView(R.id.tv_total_amount);
        tvReceiver = findView(R.id.tv_receiver);
    }

    @Override
    public void initData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        if (orderNo == null) {
            showShortToast("获取订单号失败");
            finish();
            return;
        }
        // The request code passed is 0, and the callback never reads it.
        HttpRequest.mallOrderDetail(orderNo, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception error) {
                MallBusinessResponseBean<OrderBean> responseBean = null;
                try {
                    // Parse exceptions are caught and leave responseBean null, so an unparseable
                    // reply falls into the network-error branch instead of crashing.
                    responseBean = new Gson().fromJson(resultJson, new TypeToken<MallBusinessResponseBean<OrderBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseBean == null) {
                    showShortToast("网络异常");
                } else if (responseBean.getCode() == 200 && responseBean.getData() != null) {
                    showOrder(responseBean.getData());
                } else if (responseBean.getCode() == 401) {
                    showShortToast(responseBean.getMessage());
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(responseBean.getMessage());
                    finish();
                }
            }
        });
    }

    @Override
    public void initEvent() {
    }

    private void showOrder(OrderBean orderBean) {
        tvOrderNo.setText(orderBean.getOrderNo());
        int status = orderBean.getStatus();
        // Status values outside 1 to 4 fall back to index 0. For example, status 3 picks
        // STATUS[3], while 0, 5 or -1 all pick STATUS[0], the unknown-status text.
        tvOrderStatus.setText(STATUS[status > 0 && status < STATUS.length ? status : 0]);
        tvProductName.setText(orderBean.getName());
        tvProductDesc.setText(orderBean.getDescp());
        // The count and amounts are joined into the text as OrderBean returns them, with no number
        // formatting; a transport fee of 10 shows as ￥10.
        tvProductCount.setText("共" + orderBean.getCount() + "台");
        tvTransportFee.setText("￥" + orderBean.getTransportFee());
        tvTotalAmount.setText("￥" + orderBean.getAmount());
        ReceiverBean receiver = orderBean.getReceiver();
        // Without a receiver, the receiver view keeps its layout text. The address line joins
        // province, city, the getCountry value (skipped when null) and the street address with no
        // separators.
        if (receiver != null) {
            tvReceiver.setText(receiver.getName() + "  " + receiver.getPhone() + "\n" + receiver.getProvince() + receiver.getCity()
                    + (receiver.getCountry() == null ? "" : receiver.getCountry()) + receiver.getAddress());
        }
    }
}
