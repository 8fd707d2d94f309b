/*
 * Collects the settlement account for a merchant onboarding record (Incoming) passed in by
 * createIntent, pre-filled from that record and from an optional MerchantInfo. The user picks an
 * account type, photographs a bank card or licence, and chooses an area and branch bank. Each
 * photo is converted to a string and uploaded, and the returned file token is stored in incoming;
 * card photos also go through OCR to fill in the account number. toNext validates the form and
 * writes the account fields into incoming. Merchant type "2" then caches the record, posts a
 * "step3" event and opens the next info screen; other types cache the record and submit it through
 * mHandler, which opens the result screen.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.util.CameraOpenUtil;
import com.google.gson.Gson;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.citypicker.CityBean;
import com.quanoto.agent.activity.home.citypicker.ProvinceActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.login.UserAgreementActivity;
import com.quanoto.agent.activity.mine.mybankcard.BankSearchActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.EventBusCarrier;
import com.quanoto.agent.entity.Incoming;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.BitmapUtil;
import com.quanoto.agent.util.FileUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 添加银行卡
 */
public class IncomingBankCardAddActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView                 title;                                                                //标题栏

    /**
     * Only one of these two images is visible at a time: ivImgBankcardFront for account type "1",
     * ivImgOPenBank for account type "0".
     */
    private ImageView                ivImgBankcardFront, ivImgOPenBank;  //银行卡正面照

    private TextView                 etBankcardUsername;  // 姓名

    private EditText                 etInputBankcardno; // 入账账户

    private Button                   btnAddBankcard;         //下一步
    private TextView                 imgType, imgDes;

    private TextView                 merchanAddress;       // 地址
    private TextView                 tvOpeningbank;        // 银行

    private RadioGroup               radioGroup;           // radio
    private RadioButton              real_name_auth_idcard_rdb1;
    private RadioButton              real_name_auth_idcard_rdb2;
    private TextView                 branchBank;
    private Button                   toNext;
    private CheckBox                 isAgree;
    private LinearLayout             ll_merchant, ll_merchant_agreement;

    private String                   topBankNo;
    private String                   topBankName;
    /**
     * proId and cityId come from the area picker or from the saved MerchantInfo, and both are
     * required before the branch search. proName and cityName are display text only, and are
     * copied back into MerchantInfo in stepSuccessChangeData.
     */
    private String                   proId, cityId, proName, cityName;                                                                  //省份
    /**
     * Set from the branch bank search result or from the saved MerchantInfo; toNext requires
     * subbranchBankNo.
     */
    private String                   subbranchBankName;
    private String                   subbranchBankNo;

    /**
     * Request code for the branch bank search. The area picker uses the literal 1001.
     */
    private static final int         FORMBANKSEARCHBASE = 1000;

    /**
     * REQUEST_CODE_BANKCARD returns a card photo that also goes through OCR. REQ_CAMERA0 returns a
     * licence photo that is only uploaded.
     */
    private static final int         REQUEST_CODE_BANKCARD = 1002;
    private final int                REQ_CAMERA0     = 0;                                         // 拍照

    private static final int         REQ_CAMERA1     = 1;

    /**
     * Codes for messages sent to mHandler by the network callbacks.
     */
    private final int                MSG_INCACHE_OK = 1;
    private final int                MSG_CREARTUSER_OK = 2;
    private final int                MSG_CREARTUSER_ERROR = 3;

    /**
     * Holds the string form of the latest photo. It is cleared whenever the account type changes,
     * so toNext rejects the form until a new photo is taken.
     */
    private String                   img1;

    private String                   merchanType;
    /**
     * Either "0" or "1". It is changed only in onCheckedChanged, and it selects the name source,
     * the minimum length of the account number and the acoTyp that is submitted.
     */
    private String                   accountType    = "0";

    private String                   areaId;
    private MerchantInfo             merchantInfo;
    private Incoming incoming;

    private String                   logNo = "";

    /**
     * The Handler is built with no Looper argument while the activity is constructed, so it
     * handles messages on the main thread. The sequence is MSG_INCACHE_OK, then upoload, then
     * MSG_CREARTUSER_OK or MSG_CREARTUSER_ERROR.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_INCACHE_OK:
                    // Reached only after cacheIncomingData succeeded, so incoming already carries
                    // the logNo returned by the cache call.
                    upoload(incoming);
                    break;
                case MSG_CREARTUSER_OK:
                    dismissProgressDialog();
                    toActivity(MerchantAddSuccessActivity.createIntent(context).putExtra("status", "0").putExtra("msg", "商户进件提交成功！"));
                    break;
                case MSG_CREARTUSER_ERROR:
                    dismissProgressDialog();
                    // The result screen asks the user to correct the form and submit again.
                    toNext.setEnabled(true);
                    toNext.setBackgroundResource(R.color.button_red_border);
                    // The server's failure message is put in msg.obj by upoload and passed on to
                    // the result screen as errorMsg.
                    String message = (String) msg.obj;
                    toActivity(MerchantAddSuccessActivity.createIntent(context)
                            .putExtra("status", "1")
                            .putExtra("msg", "提交失败，请重新填写")
                            .putExtra("errorMsg", message));
                    break;
            }
        }
    };

    /**
     * Starts the activity itself rather than returning an Intent. incoming must not be null,
     * because showData dereferences it straight away.
     */
    public static void createIntent(Context mContext, Incoming incoming, MerchantInfo merchantInfo) {
        Intent intent = new Intent(mContext, IncomingBankCardAddActivity.class);
        intent.putExtra("incoming", incoming);
        intent.putExtra("merchantInfo", merchantInfo);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityControl.add(this);
        setContentView(R.layout.activity_my_bankcard_add);
        // Views must exist before showData fills them. The radio listener is also registered in
        // initView, so the restrict calls inside showData fire onCheckedChanged.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        title = findView(R.id.tx_bank_add);
        imgType = findView(R.id.tx_incoming_bank_card_add_img_type);
        imgDes = findView(R.id.tx_incoming_bank_card_add_img_des);

        ivImgBankcardFront = findViewById(R.id.iv_img_bankcard_front);
        ivImgOPenBank = findViewById(R.id.iv_img_open_bank);
        radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        real_name_auth_idcard_rdb1 = findViewById(R.id.real_name_auth_idcard_rdb1);
        real_name_auth_idcard_rdb2 = findViewById(R.id.real_name_auth_idcard_rdb2);
        etBankcardUsername = findViewById(R.id.et_bankcard_username);
        etInputBankcardno = findViewById(R.id.et_input_bankcardno);
        merchanAddress = findViewById(R.id.tv_bank_address);
        branchBank = findViewById(R.id.tv_branch_bank);
        ll_merchant = findView(R.id.ll_merchant);
        ll_merchant_agreement = findView(R.id.ll_merchant_agreement);
        isAgree = findView(R.id.chb_agree);
        toNext = findView(R.id.btn_add_bankcard);
    }

    @Override
    public void initData() {
        showData();
    }

    private void showData() {
        // Branches on the merchant type. Type "1" hides the merchant section, keeps the agreement
        // and the card photo, and forces account type "1". Type "2" hides the agreement and starts
        // on account type "0" with the licence photo.
        incoming = (Incoming)getIntent().getSerializableExtra("incoming");
        merchanType = incoming.getMercTyp();
        if ("1".equals(merchanType)) {//个人
            ll_merchant.setVisibility(View.GONE);
            title.setText("银行卡验证");
            imgType.setText("银行卡/开户许可证");
            imgDes.setText("上传您的银行卡照片");
            etBankcardUsername.setText(incoming.getCorpNm());
            // Checking rdb2 fires onCheckedChanged, which sets accountType to "1", puts corpNm in
            // the name field and clears the account number field.
            restrict("1");
            ivImgBankcardFront.setVisibility(View.VISIBLE);
            ivImgOPenBank.setVisibility(View.GONE);
            real_name_auth_idcard_rdb1.setVisibility(View.GONE);

            toNext.setText("确定");

        }
        if ("2".equals(merchanType)) {
            ll_merchant_agreement.setVisibility(View.GONE);
            title.setText("银行卡/开户许可证验证");
            imgType.setText("银行卡/开户许可证验证");
            imgDes.setText("上传您的银行卡照片或开 户许可证");
            etBankcardUsername.setText(incoming.getMercNm());
            // Checking rdb1 fires onCheckedChanged, which sets accountType to "0" and clears the
            // account number field.
            restrict("0");
            ivImgBankcardFront.setVisibility(View.GONE);
            ivImgOPenBank.setVisibility(View.VISIBLE);
            real_name_auth_idcard_rdb1.setVisibility(View.VISIBLE);
            toNext.setText("下一步");
        }
        // Must come after restrict, because the radio change triggered by restrict empties this
        // field.
        etInputBankcardno.setText(incoming.getStlAcoNo());

        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchantInfo");
        // Without saved MerchantInfo parameters, the screen keeps only what was filled in from
        // incoming.
        if (merchantInfo == null) return; //为空则直接返回
        if (merchantInfo.getPARAMS() == null) return;

        logNo = StringUtil.get(incoming.getLogNo());
        // Restores the saved account type. An empty or unknown value matches neither case, so the
        // type chosen above stays as it is.
        restrict(StringUtil.get(merchantInfo.getPARAMS().getAcoTyp()));
        proId = StringUtil.get(merchantInfo.getPARAMS().getStlBankProv());
        cityId = StringUtil.get(merchantInfo.getPARAMS().getStlBankCity());
        subbranchBankNo = StringUtil.get(merchantInfo.getPARAMS().getStlBnkNo());
        subbranchBankName = StringUtil.get(merchantInfo.getPARAMS().getStlBnkNm());
        // Runs after the restrict above for the same reason as the earlier setText: a type switch
        // would otherwise wipe the restored account number.
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getStlAcoNo())))etInputBankcardno.setText(StringUtil.get(merchantInfo.getPARAMS().getStlAcoNo()));
        // If either description is present, both are kept and shown joined with no separator. For
        // example, province "A" and city "B" display as "AB".
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getStlBankProvDescp())) || StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getStlBankCityDescp()))) {
            proName = StringUtil.get(merchantInfo.getPARAMS().getStlBankProvDescp());
            cityName = StringUtil.get(merchantInfo.getPARAMS().getStlBankCityDescp());
            merchanAddress.setText(StringUtil.get(merchantInfo.getPARAMS().getStlBankProvDescp()) + StringUtil.get(merchantInfo.getPARAMS().getStlBankCityDescp()));
        }
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getStlBnkNm()))) branchBank.setText(StringUtil.get(merchantInfo.getPARAMS().getStlBnkNm()));
    }

    /**
     * Checks the matching radio button and replaces the input filters on the account field: "0"
     * allows at most 30 characters and "1" at most 21. A change in the checked button calls
     * onCheckedChanged, which calls restrict again with the same value; that button is already
     * checked, so the loop stops there.
     */
    private void restrict(String acoTyp) {
        switch (acoTyp) {
            case "0":
                real_name_auth_idcard_rdb1.setChecked(true);
                etInputBankcardno.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
                break;
            case "1":
                real_name_auth_idcard_rdb2.setChecked(true);
                etInputBankcardno.setFilters(new InputFilter[] {new InputFilter.LengthFilter(21)});
                break;
        }
    }

    @Override
    public void initEvent() {
        ivImgBankcardFront.setOnClickListener(this);
        merchanAddress.setOnClickListener(this);
        branchBank.setOnClickListener(this);
        toNext.setOnClickListener(this);
        ivImgOPenBank.setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_add_bankcard:
                toNext();
                break;
            case R.id.iv_img_bankcard_front: // 上传银行卡照片
                // Bank card photo, opened in the camera's "bankCard" mode. The result arrives
                // under REQUEST_CODE_BANKCARD and also goes through OCR.
                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplication()).getAbsolutePath(), "bankCard", REQUEST_CODE_BANKCARD);
                break;
            case R.id.iv_img_open_bank: // 上传开户许可证照片
                // Licence photo, opened in "general" mode. The result arrives under REQ_CAMERA0
                // and is only uploaded.
                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), "general", REQ_CAMERA0);
                break;

            case R.id.tv_agreement:
                // The merchant name is appended as the partyB query parameter of the agreement
                // page.
                String url = "https://agent.example/rstatic/appshare/merchantagreement.html?1=1&partyB=" + incoming.getMercNm();
                startActivity(UserAgreementActivity.createIntent(this).putExtra("url", url).putExtra("title", "商户协议"));
                break;
            case R.id.tv_bank_address: // 开户行地址
                Intent addressIntent = new Intent(context, ProvinceActivity.class);
                addressIntent.putExtra("pageForm", "1");
                startActivityForResult(addressIntent, 1001);
                break;
            case R.id.tv_branch_bank: // 开户支行
                // The branch search needs a chosen province and city, but only cityId is passed to
                // it.
                if (StringUtils.isEmpty(proId)) {
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(cityId)) {
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent_bankSearch = BankSearchActivity.createIntent(context);
                intent_bankSearch.putExtra("searchPageFrom", "1");
                intent_bankSearch.putExtra("cityId", cityId);
                startActivityForResult(intent_bankSearch, FORMBANKSEARCHBASE);
                break;
            default:
                break;
        }
    }

    /**
     * 点击RadioButton
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching type resets the photo, the file token and the account number, so a photo or
        // number entered for one type cannot be submitted with the other.
        switch (checkedId) {
            case R.id.real_name_auth_idcard_rdb1:
                accountType = "0";
                etBankcardUsername.setText(incoming.getMercNm());
                // Clearing the bitmap lets the placeholder background show again.
                ivImgOPenBank.setImageBitmap(null);
                ivImgOPenBank.setBackground(StringUtils.getResDra(this, R.drawable.real_name_auth_open_bank));
                ivImgOPenBank.setVisibility(View.VISIBLE);
                ivImgBankcardFront.setVisibility(View.GONE);
                img1 = "";
                incoming.setUpFileUrl5(null);
                etInputBankcardno.setText("");
                restrict(accountType);
                break;
            case R.id.real_name_auth_idcard_rdb2:
                accountType = "1";
                etBankcardUsername.setText(incoming.getCorpNm());
                ivImgBankcardFront.setBackground(StringUtils.getResDra(this, R.drawable.real_name_auth_debit_card_front));
                ivImgOPenBank.setVisibility(View.GONE);
                ivImgBankcardFront.setVisibility(View.VISIBLE);
                img1 = "";
                incoming.setUpFileUrl5(null);
                etInputBankcardno.setText("");
                restrict(accountType);
                break;

            default:
                break;
        }
    }

    /**
     * 打开系统相机拍照
     * @param requestCode
     */

    public void GoToActivity(int requestCode) {

        // The result comes back to onActivityResult under the given request code.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, requestCode);

    }

    /**
     * 校验并提交账户信息
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void toNext(){
        String bankcardUserName = etBankcardUsername.getText().toString();
        // Spaces are removed, so "1234 5678" is checked and stored as "12345678".
        String inputBankcardNo = etInputBankcardno.getText().toString().replaceAll(" ", "");

        // img1 is set as soon as a photo is taken and encoded, even if its upload fails. The
        // fileToken reaches incoming only through uploadRealNameFile, so both are required.
        if (StringUtil.isEmpty(img1) || StringUtil.isEmpty(incoming.getUpFileUrl5())) {
            Toast.makeText(this, "请上传银行卡照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(bankcardUserName)) {
            Toast.makeText(this, "请输入账户名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(inputBankcardNo)) {
            Toast.makeText(this, "请输入入账账户", Toast.LENGTH_SHORT).show();
            return;
        }
        // The minimum length is 8 for account type "0" and 10 otherwise. A 9-character number
        // passes for type "0" and fails for type "1".
        int length = 10;
        if (accountType.equals("0")) length = 8;
        if (inputBankcardNo.length() < length) {
            showShortToast("请输入正确的入账账户");
            return;
        }

        if (StringUtils.isEmpty(proId)) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(cityId)) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(subbranchBankNo)) {
            Toast.makeText(this, "请选择支行", Toast.LENGTH_SHORT).show();
            return;
        }
        // The agreement check box is required only for merchant type "1".
        if (!isAgree.isChecked() && incoming.getMercTyp().equals("1")) {
            Toast.makeText(this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type "1" is always submitted as account type "1" with corpNm as the account name,
        // whatever the radio shows. Type "2" uses the selected type: the typed name for "0",
        // corpNm for "1".
        if (incoming.getMercTyp().equals("1")) {
            incoming.setAcoTyp("1");
            incoming.setStlAcoNm(incoming.getCorpNm());
        } else {
            incoming.setAcoTyp(accountType);
            incoming.setStlAcoNm(accountType.equals("0") ? bankcardUserName : incoming.getCorpNm());
        }

        incoming.setStlAcoNo(inputBankcardNo);
        incoming.setStlBnkCode(topBankNo);
        incoming.setStlBnkName(topBankName);
        incoming.setStlBankProv(proId);
        incoming.setStlBankCity(cityId);
        incoming.setStlBnkNo(subbranchBankNo);
        incoming.setStlBnkNm(subbranchBankName);
        // Each network branch in the callbacks dismisses this dialog.
        showProgressDialog("请稍候...");

        if (incoming.getMercTyp().equals("2")) {
            cacheMerInfoByStep(incoming);
        } else {
            // The button is disabled only on the submit path. The cache and submit calls enable it
            // again on failure and network errors, but not on 401, which replaces the task with
            // login.
            toNext.setEnabled(false);
            toNext.setBackgroundResource(R.color.gray_3);
            cacheIncomingData(incoming);
        }
    }

    /**
     * 提交进件信息
     * @param incoming
     */
    private void upoload(Incoming incoming) {
        // Server codes are compared as strings. "200" succeeds, "401" sends the user to login, and
        // anything else counts as a failure.
        HttpRequest.addMerchament(incoming, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int what, String json, Exception e) {
                if (json!= null) {
                    Map<String, String> lmaps = StringUtil.json2mapString(json);
                    if ("200".equals(lmaps.get("code"))) {
                        Message msg = new Message();
                        msg.what = MSG_CREARTUSER_OK;
                        mHandler.sendMessage(msg);
                    }
                    else if ("401".equals(lmaps.get("code"))) {
                        showShortToast(lmaps.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task,
                        // including this one, before login opens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // The failure message is shown here and also sent to mHandler, which
                        // re-enables the button and opens the result screen with it.
                        showShortToast(lmaps.get("message"));
                        Message msg = new Message();
                        msg.what = MSG_CREARTUSER_ERROR;
                        msg.obj = lmaps.get("message");
                        mHandler.sendMessage(msg);
                    }
                }else {
                    // A null body means the request itself failed. Only the button is restored,
                    // and the user stays on this screen.
                    showShortToast("网络异常，请稍后重试");
                    toNext.setEnabled(true);
                    toNext.setBackgroundResource(R.color.button_red_border);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 账户信息缓存后进入下一步
     * @param incoming 进件信息
     */
    private void cacheMerInfoByStep(final Incoming incoming) {
        // getLogNo must not be null here. An empty value is replaced with the number held by the
        // application.
        if (incoming.getLogNo().equals("")) {
            incoming.setLogNo(AppApplication.getInstance().getLogNo());
        }
        Gson gson = new Gson();
        String data = gson.toJson(incoming);
        // Every double quote in the Gson output becomes a single quote before sending, so
        // {"a":"b"} is sent as {'a':'b'}.
        data = data.replace("\"", "'");
        HttpRequest.cacheIncomingData(true,data,incoming.getLogNo(), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int what, String json, Exception e) {
                if (json!= null) {
                    Map<String, String> lmaps = StringUtil.json2mapString(json);
                    if ("200".equals(lmaps.get("code"))) {
                        dismissProgressDialog();
                        // Pushes the new account fields into merchantInfo and posts them as a
                        // "step3" event before the next screen opens.
                        stepSuccessChangeData(incoming);

                        // Strips the first and last characters of data, so a value of "123" with
                        // its quotes becomes 123. The result is stored both application-wide and
                        // in incoming.
                        AppApplication.getInstance().setLogNo(lmaps.get("data").substring(1,lmaps.get("data").length()-1));
                        incoming.setLogNo(lmaps.get("data").substring(1,lmaps.get("data").length()-1));

                        // Opens the next step with the updated incoming and merchantInfo; this
                        // screen is not finished.
                        MerchantInfoAddActivity.createIntent(context,incoming,merchantInfo);
                    }
                    else if ("401".equals(lmaps.get("code"))) {
                        dismissProgressDialog();
                        showShortToast(lmaps.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        dismissProgressDialog();
                        showShortToast(lmaps.get("message"));
                    }
                }else {
                    dismissProgressDialog();
                    showShortToast("网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * 通用step缓存逻辑
     * @param incoming object
     */
    private void stepSuccessChangeData(Incoming incoming) {
        // Does nothing unless incoming, merchantInfo and its PARAMS all exist. The description
        // fields come from this activity, because incoming holds only the ids.
        if(incoming == null) return;
        if (merchantInfo == null) return;
        if (merchantInfo.getPARAMS() == null) return;

        merchantInfo.getPARAMS().setAcoTyp(incoming.getAcoTyp());
        merchantInfo.getPARAMS().setStlAcoNo(incoming.getStlAcoNo());
        merchantInfo.getPARAMS().setStlBnkCode(incoming.getStlBnkCode());
        merchantInfo.getPARAMS().setStlBnkName(incoming.getStlBnkName());
        merchantInfo.getPARAMS().setStlBankProv(incoming.getStlBankProv());
        merchantInfo.getPARAMS().setStlBankCity(incoming.getStlBankCity());
        merchantInfo.getPARAMS().setStlBankProvDescp(proName);
        merchantInfo.getPARAMS().setStlBankCityDescp(cityName);
        merchantInfo.getPARAMS().setStlBnkNo(incoming.getStlBnkNo());
        merchantInfo.getPARAMS().setStlBnkNm(incoming.getStlBnkNm());
        changeData(merchantInfo);
    }

    /**
     * 分步刷新数据
     *
     * @param merchantInfo object
     */
    public void changeData(MerchantInfo merchantInfo) {
        // Wraps merchantInfo in an EventBusCarrier of type "step3" and posts it on the default
        // EventBus, so registered subscribers receive the updated account data.
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType("step3");
        carrier.setObject(merchantInfo);
        EventBus.getDefault().post(carrier);
    }

    /**
     * 账户信息缓存后提交进件
     * @param incoming 进件实体
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void cacheIncomingData(Incoming incoming) {
        // Serializes incoming the same way as cacheMerInfoByStep, but without filling in a missing
        // logNo.
        Gson gson = new Gson();
        String data = gson.toJson(incoming);
        data = data.replace("\"", "'");
        HttpRequest.cacheIncomingData(true,data,incoming.getLogNo(), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int what, String json, Exception e) {
                if (json!= null) {
                    Map<String, String> lmaps = StringUtil.json2mapString(json);
                    if ("200".equals(lmaps.get("code"))) {
                        // The returned data has its surrounding characters removed, as in
                        // cacheMerInfoByStep, and is then used for the submission that
                        // MSG_INCACHE_OK starts.
                        String logNo = lmaps.get("data").substring(1,lmaps.get("data").length()-1);
                        incoming.setLogNo(logNo);
                        Message msg = new Message();
                        msg.what = MSG_INCACHE_OK;
                        mHandler.sendMessage(msg);
                    }
                    else if ("401".equals(lmaps.get("code"))) {
                        showShortToast(lmaps.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // The cache call failed before anything was submitted, so the dialog is
                        // closed and the button enabled again for another attempt.
                        dismissProgressDialog();
                        showShortToast(lmaps.get("message"));
                        toNext.setEnabled(true);
                        toNext.setBackgroundResource(R.color.button_red_border);
                    }
                }else {
                    dismissProgressDialog();
                    showShortToast("网络异常，请稍后重试");
                    toNext.setEnabled(true);
                    toNext.setBackgroundResource(R.color.button_red_border);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) { // 请求码

            // On a successful licence photo, the account number is cleared and the saved image is
            // processed and uploaded.
            case REQ_CAMERA0:
                switch (resultCode) { // 结果码
                    case RESULT_OK:
                        etInputBankcardno.setText("");
                        uploadImg(requestCode);
                        break;

                    default:
                        break;
                }
                break;

            case 1001: // area selected
                if (resultCode == RESULT_OK) {
                    // Both the "province" and the "city" extras are read, and ids and names are
                    // replaced together.
                    if (data == null) return;
                    CityBean provinceBean = data.getParcelableExtra("province");
                    proId = provinceBean.getId();
                    proName = provinceBean.getName();
                    CityBean cityBean = data.getParcelableExtra("city");
                    cityId = cityBean.getId();
                    cityName = cityBean.getName();
                    merchanAddress.setText(provinceBean.getName() + cityBean.getName());
                }
                break;
            // The result code is not checked here: any returned Intent updates the branch bank
            // number, name and label.
            case FORMBANKSEARCHBASE: // bank
                if (data != null) {
                    data.getStringExtra("searchPageFrom");
                    subbranchBankNo = data.getStringExtra("bankNo");
                    subbranchBankName = data.getStringExtra("bankName");
                    branchBank.setText(data.getStringExtra("bankName"));
                }
                break;

            case REQUEST_CODE_BANKCARD:
                if (resultCode == RESULT_OK) {
                    // OCR reads the same saved file that is decoded for display below.
                    BankCardParams param = new BankCardParams();
                    String path = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    param.setImageFile(new File(path));

                    // show info
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes the photo at full resolution.
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);

                    ivImgBankcardFront.setBackground(new BitmapDrawable(getResources(), bitmap));

                    // The upload and the OCR request start one after the other and report back
                    // independently.
                    img1 = BitmapUtil.Bitmap2String(bitmap);
                    uploadRealNameFile(img1, "5");
                    OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                        @Override
                        public void onResult(BankCardResult result) {
                            if (result != null) {
                                String  bankCardNumberStr = "";
                                if (StringUtils.isNotEmpty(result.getBankCardNumber())) {
                                    // Spaces in the OCR number are removed, so "1234 5678" becomes
                                    // "12345678".
                                    if (result.getBankCardNumber().contains(" ")) {
                                        bankCardNumberStr = result.getBankCardNumber().replaceAll(" ", "");
                                    }else{
                                        bankCardNumberStr = result.getBankCardNumber();
                                    }
                                }

                                // If OCR returns no number, the field is set to an empty string.
                                etInputBankcardno.setText(bankCardNumberStr);
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                        }
                    });
                }
                break;

        }
    }

    /**
     * Decodes the saved camera file and writes it back to the same path as JPEG at quality 100.
     * For REQ_CAMERA0 it then shows the image, stores its string in img1 and uploads it as type
     * "5".
     */
    private void uploadImg(int requestCode) {
        BitmapFactory.Options options;
        Bitmap bm;
        String path = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        File file = new File(path);
        bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed in finally, so this also runs when compression
            // throws.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQ_CAMERA0) {
            ivImgOPenBank.setImageBitmap(bm);
            img1 = BitmapUtil.Bitmap2String(bm);
            uploadRealNameFile(img1, "5");
        }
    }

    /**
     * Reads the camera's "data" extra as a Bitmap, writes it to 0.jpg at the root of external
     * storage, and for REQ_CAMERA0 shows and uploads it like uploadImg.
     */
    private void setImg(int requestCode, Intent bitmap) {
        Bitmap bm = (Bitmap) bitmap.getExtras().get("data");
        File saveFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
        saveFile.mkdirs();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "0.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file.getPath());

            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == REQ_CAMERA0) {
            ivImgOPenBank.setImageBitmap(bm);
            img1 = BitmapUtil.Bitmap2String(bm);
            uploadRealNameFile(img1, "5");
        }
    }

    /**
     * Uploads an encoded image with a type tag; every caller in this class passes "5". Success
     * here is code "000000", not "200" as in the other calls.
     */
    public void uploadRealNameFile(String content, String type) {

        HttpRequest.uploadRealNameFile(content, type, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int what, String json, Exception e) {
                if (json != null) {
                    Map<String, Object> lmaps = StringUtil.json2map(json);
                    if ("000000".equals(lmaps.get("code").toString())) {
                        Map<String, Object> data = (Map<String, Object>) lmaps.get("data");
                        showShortToast("上传成功");
                        String fileToken = data.get("fileToken").toString();
                        // toNext checks this token before it accepts the form.
                        incoming.setUpFileUrl5(fileToken);
                    }
                    else if ("401".equals(StringUtil.get(lmaps.get("code")))) {
                        showShortToast(StringUtil.get(lmaps.get("message")));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // On failure the token is left as it was; it is null if the account type
                        // changed since the last successful upload.
                        showShortToast("上传失败");
                    }
                } else {
                    showShortToast("网络异常，请稍后重试");
                }
            }
        });
    }

}
