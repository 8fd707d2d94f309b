/*
 * One tab of the order list. The MyOrderStatus passed in the arguments picks which orders are
 * requested, and the list is reloaded on every onResume into a list shared with the RecyclerView
 * adapter. Row actions from the adapter open the detail screen, send a confirm-received request,
 * or open the product page to buy again. Both network replies go through parse. It drops replies
 * that arrive after the fragment is detached, shows a network toast for unparseable replies and
 * sends the user to login on code 401.
 */
package com.quanoto.agent.activity.home.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.MyOrderListAdapter;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.OrderBean;
import com.quanoto.agent.util.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseFragment;
import tft.mpos.library.interfaces.OnHttpResponseListener;

/**
 * 我的订单的一个页签：参数 "orderStatus"（MyOrderStatus）所指状态的订单列表
 */
public class MyOrderListFragment extends BaseFragment implements MyOrderListAdapter.OnItemClickListener {

    private RecyclerView rvOrderList;
    /**
     * The same list object is handed to the adapter, so it is updated in place with clear and
     * addAll and never reassigned. A new list object would leave the adapter showing the old one.
     */
    private ArrayList<OrderBean> orderList = new ArrayList<>();
    private MyOrderListAdapter mAdapter;
    private MyOrderStatus orderStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_my_order_list);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        rvOrderList = findView(R.id.rv_order_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyOrderListAdapter(context, orderList);
        rvOrderList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // This runs in onCreateView, before any onResume, so mallOrderList sees the status. The
        // argument must be supplied when the fragment is created.
        orderStatus = (MyOrderStatus) getArguments().getSerializable("orderStatus");
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到页面时重新加载，付款、确认收货后状态随之更新
        mallOrderList();
    }

    @Override
    public void onItemClick(View v, OrderBean orderBean, MyOrderListAdapter.ActionType actionType) {
        switch (actionType) {
            case ITEM_CLICKED: {
                Intent intent = MyOrderDetailActivity.createIntent(context);
                intent.putExtra("orderNo", orderBean.getOrderNo());
                toActivity(intent);
                break;
            }
            case CONFIRM_RECEIVED:
                mallOrderConfirmReceived(orderBean);
                break;
            case BUY_AGAIN: {
                Intent intent = MallProductDetailActivity.createIntent(context);
                intent.putExtra("productId", orderBean.getProductId());
                toActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 订单列表；页签序号即订单状态（1 待支付 … 4 已完成），“全部”不过滤
     */
    private void mallOrderList() {
        // The enum ordinal is the status code sent. TO_BE_DELIVERED has ordinal 2, so "2" is sent,
        // while ALL sends an empty string.
        String status = orderStatus == MyOrderStatus.ALL ? "" : String.valueOf(orderStatus.ordinal());
        HttpRequest.mallOrderList(status, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                MallBusinessResponseBean<List<OrderBean>> responseBean = parse(resultJson, new TypeToken<MallBusinessResponseBean<List<OrderBean>>>() {
                }.getType());
                // parse has already shown any toast or started login, so a null result just stops
                // here and the old list stays on screen.
                if (responseBean == null) {
                    return;
                }
                if (responseBean.getCode() != 200) {
                    showShortToast(responseBean.getMessage());
                    return;
                }
                // A 200 reply replaces the whole list, and a null data body leaves it empty.
                orderList.clear();
                if (responseBean.getData() != null) {
                    orderList.addAll(responseBean.getData());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 确认收货，结果页显示服务器的结果和说明
     */
    private void mallOrderConfirmReceived(final OrderBean orderBean) {
        HttpRequest.mallOrderConfirmReceived(orderBean.getOrderNo(), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                MallBusinessResponseBean<OrderBean> responseBean = parse(resultJson, new TypeToken<MallBusinessResponseBean<OrderBean>>() {
                }.getType());
                if (responseBean == null) {
                    return;
                }
                Intent intent = OrderConfirmReceivedResultActivity.createIntent(context);
                // The order and the server's code and message are passed on unchanged. Every
                // parsed code except 401 reaches the result screen, failures included.
                intent.putExtra("orderBean", orderBean);
                intent.putExtra("resultCode", responseBean.getCode());
                intent.putExtra("description", responseBean.getMessage());
                toActivity(intent);
            }
        });
    }

    /**
     * 解析响应；网络异常时提示，登录失效时回到登录页，二者都返回 null
     */
    private <T> MallBusinessResponseBean<T> parse(String resultJson, Type type) {
        // Replies can arrive after the fragment is detached. Returning null then skips the toasts,
        // navigation and list updates that need an attached fragment.
        if (!isAdded()) {
            return null;
        }
        MallBusinessResponseBean<T> responseBean = null;
        try {
            responseBean = new Gson().fromJson(resultJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unparseable reply shows the toast and then returns the null bean. Only 401 needs an
        // explicit return, because its bean is not null.
        if (responseBean == null) {
            showShortToast("网络异常");
        } else if (responseBean.getCode() == 401) {
            showShortToast(responseBean.getMessage());
            Intent intent = LoginActivity.createIntent(context);
            // NEW_TASK together with CLEAR_TASK removes the existing back stack, so pressing back
            // on the login screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return null;
        }
        return responseBean;
    }
}
