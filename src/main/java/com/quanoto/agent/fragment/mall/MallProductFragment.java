/*
 * Loads one type of mall product into a grid and opens the detail screen for a tapped product.
 * onCreateView runs initView, initData and initEvent in that order: the adapter must exist before
 * the load reply arrives, and the grid must exist before its click listener is set. The type sent
 * is whatever productType holds when initData runs, so subclasses set it in their constructors.
 * The reply is parsed with Gson: code 200 refills productList, 401 sends the user to login, and
 * any other code shows the server's message.
 */
package com.quanoto.agent.fragment.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.mall.MallProductDetailActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.MallProductGridAdepter;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.MallListBean;
import com.quanoto.agent.util.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseFragment;
import tft.mpos.library.interfaces.OnHttpResponseListener;

/**
 * 商城“产品”页签：按商品类型加载商品网格，点击商品进入商品详情
 */
public class MallProductFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * 商品类型：1 产品，2 物料，3 其他
     */
    protected String productType = "1";

    private GridView gvMallProduct;
    /**
     * Filled in place by the load callback and never reassigned; the adapter was built with this
     * same list object. onItemClick uses the grid position as an index into it.
     */
    private ArrayList<MallListBean> productList = new ArrayList<>();
    private MallProductGridAdepter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_mall_product);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        gvMallProduct = findView(R.id.gv_mall_product);
        mAdapter = new MallProductGridAdepter(context, productList);
        gvMallProduct.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        HttpRequest.mallProductList(productType, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The reply can arrive after the fragment has been detached, when there is no
                // context for toasts or intents, so such replies are dropped.
                if (!isAdded()) {
                    return;
                }
                MallBusinessResponseBean<List<MallListBean>> responseBean = null;
                // Gson returns null for a null resultJson and throws on malformed JSON. Both leave
                // responseBean null and end in the network-error toast.
                try {
                    responseBean = new Gson().fromJson(resultJson, new TypeToken<MallBusinessResponseBean<List<MallListBean>>>() {
                    }.getType());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (responseBean == null) {
                    showShortToast("网络异常");
                } else if (responseBean.getCode() == 200) {
                    // Clearing first makes each successful load replace the grid rather than add
                    // to it. A 200 reply with null data leaves the grid empty.
                    productList.clear();
                    if (responseBean.getData() != null) {
                        productList.addAll(responseBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (responseBean.getCode() == 401) {
                    showShortToast(responseBean.getMessage());
                    Intent intent = LoginActivity.createIntent(context);
                    // NEW_TASK together with CLEAR_TASK drops the existing task, so pressing Back
                    // on the login screen does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(responseBean.getMessage());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        gvMallProduct.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = MallProductDetailActivity.createIntent(context);
        // Only the id of the tapped product travels to the detail screen, under the key productId.
        intent.putExtra("productId", productList.get(position).getId());
        toActivity(intent);
    }
}
