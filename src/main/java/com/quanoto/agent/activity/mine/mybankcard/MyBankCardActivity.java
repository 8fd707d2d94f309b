/*
 * Loads the user's bank cards once when the screen opens and shows them in a vertical
 * RecyclerView. If the server returns none, a no-data notice is shown instead. The adapter wraps
 * bankList, so the response callback fills that list and calls notifyDataSetChanged. The screen
 * has no click handlers, and initEvent is empty.
 */
package com.quanoto.agent.activity.mine.mybankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.MyBankCardListAdapter;
import com.quanoto.agent.entity.BankListBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 我的银行卡：结算卡和已添加的银行卡
 */
public class MyBankCardActivity extends BaseActivity {

    private RecyclerView rvBankcardList;
    private TextView tvNoData;
    /**
     * Starts empty and is only appended to in initData's callback. That callback runs once per
     * screen creation, so no clear is needed.
     */
    private List<BankListBean> bankList = new ArrayList<>();
    private MyBankCardListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyBankCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcard);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        rvBankcardList = findViewById(R.id.rv_bankcard_list);
        tvNoData = findViewById(R.id.tv_no_data);
    }

    @Override
    public void initData() {
        adapter = new MyBankCardListAdapter(this, bankList);
        rvBankcardList.setLayoutManager(new LinearLayoutManager(this));
        rvBankcardList.setAdapter(adapter);
        showProgressDialog("请稍候");
        HttpRequest.qryBankCardList(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                Map<String, String> map = StringUtil.json2mapString(resultJson);
                // A null body is a failed request, checked before the response code.
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                } else if ("200".equals(map.get("code"))) {
                    bankList.addAll(JsonUtils.jsonToList(map.get("data"), BankListBean.class));
                    adapter.notifyDataSetChanged();
                    // tvNoData changes only on success, so after an error it keeps its visibility
                    // from the layout.
                    tvNoData.setVisibility(bankList.isEmpty() ? View.VISIBLE : View.GONE);
                } else if ("401".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    // On a 401, login opens as a new task, clearing this screen.
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(map.get("message"));
                }
            }
        });
    }

    @Override
    public void initEvent() {
    }
}
