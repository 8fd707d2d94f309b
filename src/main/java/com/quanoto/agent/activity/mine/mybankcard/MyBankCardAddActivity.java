/*
 * Collects a card number, an opening region and an opening branch, then sends them to add a bank
 * card. The region comes back from ProvinceActivity and the branch from BankSearchActivity through
 * onActivityResult, which stores cityId and bankNo. The branch search can start only once cityId
 * is set, because it searches within that city. Choosing a new region drops the chosen branch. The
 * add request is sent only after the card number and branch pass their checks, and success closes
 * the screen.
 */
package com.quanoto.agent.activity.mine.mybankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.citypicker.CityBean;
import com.quanoto.agent.activity.home.citypicker.ProvinceActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.HttpRequest;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 添加银行卡：持卡人为本人，输入卡号，选择开户地区和开户支行
 */
public class MyBankCardAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These request codes tell onActivityResult which picker answered.
     */
    private static final int REQUEST_BANK_SEARCH = 1000;
    private static final int REQUEST_CITY = 1001;

    private EditText etBankcardNo;
    private TextView tvBankAddress;
    private TextView tvBranchBank;
    /**
     * Set by the region picker and null until then, which blocks the branch search.
     */
    private String cityId;
    /**
     * Set by the branch search and cleared whenever the region changes.
     */
    private String bankNo;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyBankCardAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_add);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        etBankcardNo = findViewById(R.id.et_bankcard_no);
        tvBankAddress = findViewById(R.id.tv_bank_address);
        tvBranchBank = findViewById(R.id.tv_branch_bank);
    }

    /**
     * The card holder is shown as plain text from getUsrOprNm, not as an input.
     */
    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_card_holder)).setText(AppApplication.getInstance().getUsrOprNm());
    }

    @Override
    public void initEvent() {
        tvBankAddress.setOnClickListener(this);
        tvBranchBank.setOnClickListener(this);
        findViewById(R.id.btn_add_bankcard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank_address:
                startActivityForResult(new Intent(this, ProvinceActivity.class).putExtra("pageForm", "1"), REQUEST_CITY);
                break;
            case R.id.tv_branch_bank:
                if (StringUtil.isEmpty(cityId)) {
                    showShortToast("请选择开户地区");
                    return;
                }
                startActivityForResult(BankSearchActivity.createIntent(this).putExtra("cityId", cityId), REQUEST_BANK_SEARCH);
                break;
            case R.id.btn_add_bankcard:
                String acctNo = StringUtil.getNoBlankString(etBankcardNo.getText());
                // Length is counted after getNoBlankString. Anything under 10 characters is
                // rejected before the branch check runs.
                if (acctNo.length() < 10) {
                    showShortToast("请输入正确的银行卡号");
                    return;
                }
                if (StringUtil.isEmpty(bankNo)) {
                    showShortToast("请选择开户支行");
                    return;
                }
                addBankCard(acctNo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current choices unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CITY) {
            CityBean province = data.getParcelableExtra("province");
            CityBean city = data.getParcelableExtra("city");
            cityId = city.getId();
            // Shown as the province name followed directly by the city name, with no separator.
            tvBankAddress.setText(province.getName() + city.getName());
            // A branch belongs to one city, so a new city clears the old branch and the user must
            // search again.
            bankNo = null;
            tvBranchBank.setText("");
        } else if (requestCode == REQUEST_BANK_SEARCH) {
            bankNo = data.getStringExtra("bankNo");
            tvBranchBank.setText(data.getStringExtra("bankName"));
        }
    }

    private void addBankCard(String acctNo) {
        showProgressDialog("请稍候");
        // bankNo is non-empty here, because onClick checked it before calling.
        HttpRequest.addBankCard(acctNo, bankNo, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                Map<String, String> map = StringUtil.json2mapString(resultJson);
                // A null body means the request failed.
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                } else if ("200".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    finish();
                } else if ("401".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    // A 401 sends the user to login in a new task, clearing this screen.
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(map.get("message"));
                }
            }
        });
    }
}
