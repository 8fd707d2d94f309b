/*
 * Collects the settlement bank card for the real-name submission begun in RealNameAuthActivity,
 * then passes the name, ID number and card details to HttpRequest.agtAuth. The card number can be
 * typed or read by Baidu OCR from a camera photo. The bank's province and city come from
 * ProvinceActivity and the branch from BankSearchActivity, and each returns through
 * onActivityResult into fields that the upload check requires. A province and city must be chosen
 * before a branch can be searched. The server's reply picks between the success screen, a return
 * to login, or a message.
 */
package com.quanoto.agent.activity.mine.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.citypicker.CityBean;
import com.quanoto.agent.activity.home.citypicker.ProvinceActivity;
import com.quanoto.agent.activity.home.merchantservices.MerchantAddSuccessActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.mine.mybankcard.BankSearchActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.FileUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

public class RealNameBindBankCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is the request code for the branch search. The province/city picker uses this value
     * plus one (1001) and the card camera uses 111, and onActivityResult separates the three by
     * these values.
     */
    private static final int FORMBANKSEARCHBASE = 1000;
    private static final int REQUEST_CODE_BANKCARD = 111;

    private ImageView btnRealNameAuthDebitCardFront;
    private TextView realNameAuthDebitCardAccount;
    private Button btnAddBankMsgUpload;
    /**
     * corpNm and cerNo arrive as extras from RealNameAuthActivity and are only forwarded to
     * agtAuth.
     */
    private String corpNm;
    private String cerNo;
    /**
     * These are filled from the province/city picker result; proId and cityId gate both the branch
     * search and the upload.
     */
    private CityBean provinceBean;
    private CityBean cityBean;
    private String proName;
    private String proId;
    private String cityName;
    private String cityId;
    private TextView bankAddress;
    private TextView branchBank;

    /**
     * These are set from the branch search result and sent as stlBnkNm and stlBnkNo.
     */
    private String subbranchBankName;
    private String subbranchBankNo;
    private CityBean areaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityControl.add(this);
        setContentView(R.layout.activity_realname_bindbankcard);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RealNameBindBankCardActivity.class);
    }

    @Override
    public void initView() {
        btnRealNameAuthDebitCardFront = findViewById(R.id.btn_real_name_auth_debit_card_front);
        realNameAuthDebitCardAccount = findViewById(R.id.real_name_auth_debit_card_account);
        btnAddBankMsgUpload = findViewById(R.id.btn_add_bank_msg_upload);
        bankAddress = findViewById(R.id.tv_bank_address);
        branchBank = findViewById(R.id.tv_branch_bank);
    }

    @Override
    public void initData() {
        // Reads the extras that RealNameAuthActivity puts on the intent once its ID-card checks
        // have passed.
        corpNm = StringUtil.get(getIntent().getExtras().get("corpNm"));
        cerNo = StringUtil.get(getIntent().getExtras().get("cerNo"));
    }

    @Override
    public void initEvent() {
        // The card image is looked up again by id here; it is the same view held in
        // btnRealNameAuthDebitCardFront.
        findViewById(R.id.btn_real_name_auth_debit_card_front).setOnClickListener(this);
        btnAddBankMsgUpload.setOnClickListener(this);
        bankAddress.setOnClickListener(this);
        branchBank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_real_name_auth_debit_card_front:
                // The photo is written to FileUtil's save file, the same path that
                // onActivityResult decodes and sends to OCR under REQUEST_CODE_BANKCARD.
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.btn_add_bank_msg_upload:
                String debitCardAccount = StringUtil.getNoBlankString(realNameAuthDebitCardAccount.getText());
                // The checks run in order and stop at the first failure: the account must be
                // present and at least 10 characters long, then a province, city and branch must
                // be chosen. For example, a 9-digit account is rejected before any selection is
                // looked at.
                if ("".equals(debitCardAccount)) {
                    showShortToast("结算账户不能为空");
                    return;
                }
                if (debitCardAccount.length() < 10) {
                    showShortToast("请输入正确的结算账户");
                    return;
                }
                if ("".equals(StringUtil.get(proId))) {
                    Toast.makeText(RealNameBindBankCardActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(StringUtil.get(cityId))) {
                    Toast.makeText(RealNameBindBankCardActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(StringUtil.get(subbranchBankNo))) {
                    Toast.makeText(RealNameBindBankCardActivity.this, "请选择支行", Toast.LENGTH_SHORT).show();
                    return;
                }
                agtAuth(debitCardAccount);
                break;
            case R.id.tv_bank_address:
                // pageForm 1 is passed to the province picker, and its reply comes back under
                // request code 1001.
                startActivityForResult(new Intent(this, ProvinceActivity.class).putExtra("pageForm", "1"), FORMBANKSEARCHBASE + 1);
                break;
            case R.id.tv_branch_bank:
                // The branch search is only opened once a province and city are picked, since it
                // is given cityId.
                if ("".equals(StringUtil.get(proId))) {
                    Toast.makeText(RealNameBindBankCardActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(StringUtil.get(cityId))) {
                    Toast.makeText(RealNameBindBankCardActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(BankSearchActivity.createIntent(getActivity()).putExtra("searchPageFrom", "1")
                        .putExtra("cityId", cityId), FORMBANKSEARCHBASE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BANKCARD:
                // The card photo is shown on the card button and sent to Baidu OCR; the account
                // field stays editable whatever OCR returns.
                if (resultCode == Activity.RESULT_OK) {
                    BankCardParams param = new BankCardParams();

                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    param.setImageFile(new File(filePath));

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(filePath).getAbsolutePath(), options);
                    btnRealNameAuthDebitCardFront.setBackground(new BitmapDrawable(getResources(), bitmap));
                    // 调用服务接口
                    OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                        @Override
                        public void onResult(BankCardResult result) {
                            if (result != null) {
                                String bankCardNumber = "";
                                // Spaces in the recognised number are stripped, so 6222 0000 1111
                                // becomes 622200001111; an empty or missing number clears the
                                // account field.
                                if (StringUtils.isNotEmpty(result.getBankCardNumber())) {
                                    if (result.getBankCardNumber().contains(" ")) {
                                        bankCardNumber = result.getBankCardNumber().replaceAll(" ", "");
                                    } else {
                                        bankCardNumber = result.getBankCardNumber();
                                    }
                                }
                                realNameAuthDebitCardAccount.setText(bankCardNumber);
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            // On failure only a toast is shown, and the account field keeps its
                            // current text.
                            showShortToast("银行卡识别失败，请手动输入");
                        }
                    });
                }
                break;
            case FORMBANKSEARCHBASE:
                // This case checks only that data is present, not resultCode; bankNo and bankName
                // become the branch used at upload.
                if (data != null) {
                    String searchPageFrom = data.getStringExtra("searchPageFrom");
                    subbranchBankNo = data.getStringExtra("bankNo");
                    subbranchBankName = data.getStringExtra("bankName");
                    branchBank.setText(data.getStringExtra("bankName"));
                }
                break;
            case FORMBANKSEARCHBASE + 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The province and city parcels are read together, and the label shows their
                    // two names joined with no separator.
                    provinceBean = data.getParcelableExtra("province");
                    proId = provinceBean.getId();
                    proName = provinceBean.getName();
                    cityBean = data.getParcelableExtra("city");
                    cityName = cityBean.getName();
                    cityId = cityBean.getId();
                    bankAddress.setText(provinceBean.getName() + cityBean.getName());
                }
                break;
        }
    }

    private void agtAuth(String debitCardAccount) {
        // Besides this screen's selections and the intent extras, the request carries agtPhone
        // from AppApplication.getUsrOprMbl.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("corpNm", corpNm);
        paramsMap.put("cerNo", cerNo);
        paramsMap.put("stlAcoNo", debitCardAccount);
        paramsMap.put("agtPhone", AppApplication.getInstance().getUsrOprMbl());
        paramsMap.put("stlBankProv", proId);
        paramsMap.put("stlBankCity", cityId);
        paramsMap.put("stlBnkNo", subbranchBankNo);
        paramsMap.put("stlBnkNm", subbranchBankName);
        HttpRequest.agtAuth(paramsMap, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception exception) {
                // The reply is parsed into a string map read by its code and message keys. A null
                // body gives a network-failure toast, 200 opens the success screen with status 0
                // and the server message, 401 sends the user to login, and any other code shows
                // the server message.
                Map<String, String> map = StringUtil.json2mapString(resultJson);
                if (resultJson == null) {
                    showShortToast("网络异常，请稍后重试！");
                } else if ("200".equals(map.get("code"))) {
                    toActivity(MerchantAddSuccessActivity.createIntent(getActivity())
                            .putExtra("status", "0").putExtra("msg", map.get("message")).putExtra("refresh", "0"));
                } else if ("401".equals(map.get("code"))) {
                    showShortToast(map.get("message"));
                    Intent intent = LoginActivity.createIntent(getActivity());
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so the back
                    // button cannot return to this screen after a 401.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showShortToast(map.get("message"));
                }
            }
        });
    }

}
