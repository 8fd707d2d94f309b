/*
 * Lists bank branches for the city whose id arrives in the "cityId" extra, filtered by the name
 * typed in, and returns the one the user taps. initData attaches the adapter to bankList and runs
 * a first search at once, so results show before anything is typed. The search button repeats the
 * search with the current text. Each successful response replaces the whole list. Tapping a row
 * sets RESULT_OK with the chosen branch and finishes.
 */
package com.quanoto.agent.activity.mine.mybankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.SubBankInfoAdapter;
import com.quanoto.agent.entity.CityBankInfo;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 开户支行查询：按城市 cityId 和输入的名称查支行，选中后返回 bankNo (支行号)、bankName (支行名称) 和 searchPageFrom
 */
public class BankSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText etBankName;
    private ListView lvBank;
    /**
     * The adapter shares this list, so it is changed in place and notifyDataSetChanged is called
     * afterwards.
     */
    private ArrayList<CityBankInfo> bankList = new ArrayList<>();
    private SubBankInfoAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, BankSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_search);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        etBankName = findViewById(R.id.et_bank_name);
        lvBank = findViewById(R.id.lv_bank);
    }

    @Override
    public void initData() {
        adapter = new SubBankInfoAdapter(bankList, this);
        lvBank.setAdapter(adapter);
        search();
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        lvBank.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        search();
    }

    private void search() {
        showProgressDialog("请稍候");
        // An empty name box still sends a request, and that is how the opening search runs.
        HttpRequest.qryBankBranchList(getIntent().getStringExtra("cityId"), StringUtil.getNoBlankString(etBankName.getText()), 0,
                new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                        dismissProgressDialog();
                        Map<String, String> map = StringUtil.json2mapString(resultJson);
                        // A null body means the request failed; this is handled before any code
                        // check.
                        if (resultJson == null) {
                            showShortToast("网络异常，请稍后重试！");
                        } else if ("200".equals(map.get("code"))) {
                            // Clearing first keeps results from earlier searches from piling up.
                            bankList.clear();
                            bankList.addAll(JsonUtils.jsonToList(map.get("data"), CityBankInfo.class));
                            adapter.notifyDataSetChanged();
                            if (bankList.isEmpty()) {
                                showShortToast("没有查到支行");
                            }
                        } else if ("401".equals(map.get("code"))) {
                            showShortToast(map.get("message"));
                            // On a 401, login opens in a new task that clears this one.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityBankInfo info = bankList.get(position);
        // searchPageFrom is copied back unchanged, so a caller that set it can tell which request
        // this result answers.
        setResult(RESULT_OK, new Intent().putExtra("searchPageFrom", getIntent().getStringExtra("searchPageFrom"))
                .putExtra("bankNo", info.getBranchBankNo()).putExtra("bankName", info.getBranchBankName()));
        finish();
    }
}
