/*
 * Collects the first step of a merchant onboarding form (type, slip name, phone, category, region,
 * detailed address and fees), validates it, and uploads it before opening the real-name page.
 * showData prefills the fields from a MerchantInfo passed in the intent and seeds the app-wide
 * logNo. toNext checks the inputs in a fixed order and builds an Incoming, which
 * cacheMerInfoByStep posts as JSON; on success it stores the returned logNo and opens
 * RealNameAuthenticationActivity. Region and category ids come from ProvinceActivity results and
 * MccSelectPopupWindow, and the type code comes from a dialog. handleEvent merges data from later
 * steps, arriving over EventBus, into the same merchantInfo.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.citypicker.CityBean;
import com.quanoto.agent.activity.home.citypicker.ProvinceActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.EventBusCarrier;
import com.quanoto.agent.entity.Incoming;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.MobileUtil;
import com.quanoto.agent.util.StringUtils;
import com.quanoto.agent.view.amountview.AmountView;
import com.quanoto.agent.view.popupwindow.MccSelectPopupWindow;
import com.quanoto.agent.widget.MyDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * Implements OnClickListener so that one onClick handles the form views and also the buttons
 * inside the merchant-type dialog built in showPop.
 */
public class BaseMerchantInfoActivity extends BaseActivity implements View.OnClickListener, AmountView.OnAmountChangeListener {

    private static final String TAG = "BaseMerchantInfoActivity";
    private EditText purchaseOrder;
    private EditText merchanPhone;
    private TextView merchanType;
    private TextView merchanMcc;
    private TextView merchanAddress;
    private EditText merchanArea;
    private MyDialog mDialog;
    private MyDialog mccDialog;
    private TextView settlementTime;
    /**
     * Request code for the ProvinceActivity address picker; onActivityResult only reads region
     * data when this code comes back with RESULT_OK.
     */
    private final int terInput_OK = 1001;
    private final int debitCardTop_OK = 1002;
    private final int debitCardFee_OK = 1003;
    private final int onlineFee_OK = 1004;
    private EditText terNumber;
    private AmountView amountView;
    private EditText debitCardFee;
    private EditText debitCardTop;
    private EditText creditCardFee;
    private EditText wechatFee;
    private EditText alipayFee;
    private EditText debitUnionpayFee;
    private EditText creditUnionpayFee;
    /**
     * Starts at 1 and is overwritten by onAmountChange.
     */
    private int mAmount = 1;
    /**
     * Province, city and area ids travel together: showData fills them from PARAMS and
     * onActivityResult overwrites all three, then toNext sends them as MercProv, MercCity and
     * MercArea.
     */
    private String proId;
    private String cityId;
    private String areaId;
    private RadioGroup radioGroup;
    /**
     * Parent and child category codes, filled from PARAMS or by the MCC popup, and sent as
     * ParentMcc and MccCd.
     */
    private String mccTopId;
    private String mccId;
    /**
     * Merchant type code: "1" or "2" when picked in the dialog, or the raw MercTyp from PARAMS;
     * toNext refuses to continue while it is empty.
     */
    private String merchanTypeTx;
    private MccSelectPopupWindow popupWindowMcc;
    private static final int FORMERCHANTBASE = 1000;
    private final int TO_NEXT_PAGE = 1005;
    /**
     * Starts as "" so that cacheMerInfoByStep falls back to the app-wide logNo unless showData
     * took one from PARAMS under flag "3".
     */
    private String logNo = "";
    private Incoming incoming;
    /**
     * Comes from the intent extra and stays null when none is passed; handleEvent updates its
     * PARAMS and it is handed on to RealNameAuthenticationActivity.
     */
    private MerchantInfo merchantInfo;

    public static Intent createIntent(Context context) {
        return new Intent(context, BaseMerchantInfoActivity.class);
    }

    /**
     * Packs the flag string and the MerchantInfo into a Bundle under the keys that showData reads
     * ("flag", "merchantInfo"), then starts this activity directly from the given context.
     */
    public static void getInstant(Context context, String flag, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, BaseMerchantInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", flag);
        bundle.putSerializable("merchantInfo", merchantInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityControl.add(this);
        // The layout must be set before initView looks up views, and initView must run before
        // initData, because showData writes text into those views.
        setContentView(R.layout.base_merchant_info);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        merchanType = findViewById(R.id.et_merchan_type);
        purchaseOrder = findViewById(R.id.et_purchase_order);
        merchanPhone = findViewById(R.id.et_merchan_phone);
        merchanMcc = findViewById(R.id.tx_merchan_mcc);
        merchanAddress = findViewById(R.id.et_merchan_address);
        merchanArea = findViewById(R.id.merchaninfo_auth_area);
        terNumber = findView(R.id.et_ter_number);
        debitCardFee = findViewById(R.id.et_debit_card_fee);
        debitCardTop = findViewById(R.id.et_debit_card_top);
        creditCardFee = findViewById(R.id.et_credit_card_fee);
        wechatFee = findViewById(R.id.et_wechat_fee);
        alipayFee = findViewById(R.id.et_walipay_fee);
        //小数数字输入
        debitCardFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        creditCardFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        wechatFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        alipayFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy; handleEvent only receives the "step2" and
        // "step3" events while this registration is active.
        EventBus.getDefault().register(this);
        showData();
    }

    /**
     * Prefills the form from the MerchantInfo extra. Text fields are mostly filled only when the
     * source is non-empty, so layout defaults survive blank data, but the three fee fields are
     * always overwritten.
     */
    private void showData() {
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchantInfo");
        if (merchantInfo == null) {
            //getInstant()不传值，即手动写入默认数据
            AppApplication.getInstance().setLogNo("");
            return;
        }
        if (merchantInfo.getPARAMS() == null) {
            return;
        }
        // Flag "2" keeps logNo empty, flag "3" reuses the LogNo from PARAMS, and any other flag
        // keeps the initial "". The result is stored app-wide in the next step.
        switch (getIntent().getStringExtra("flag")) {
            case "2":
                logNo = "";
                break;
            case "3":
                logNo = StringUtil.get(merchantInfo.getPARAMS().getLogNo());
                break;
            default:
                break;
        }
        AppApplication.getInstance().setLogNo(logNo);

        // The stored code is the raw MercTyp, while the label shown is MercTyp_Value, so the view
        // text and the code sent can differ in form.
        merchanTypeTx = StringUtil.get(merchantInfo.getPARAMS().getMercTyp());
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getMercTyp()))) {
            merchanType.setText(merchantInfo.getPARAMS().getMercTyp_Value());
        }
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getMercNm()))) {
            purchaseOrder.setText(StringUtil.get(merchantInfo.getPARAMS().getMercNm()));
        }
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getUsrOprMbl()))) {
            merchanPhone.setText(StringUtil.get(merchantInfo.getPARAMS().getUsrOprMbl()));
        }
        mccTopId = StringUtil.get(merchantInfo.getPARAMS().getParentMcc());
        mccId = StringUtil.get(merchantInfo.getPARAMS().getMccCd());
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getMccCdDescp()))) {
            merchanMcc.setText(StringUtil.get(merchantInfo.getPARAMS().getMccCdDescp()));
        }
        proId = StringUtil.get(merchantInfo.getPARAMS().getMercProv());
        cityId = StringUtil.get(merchantInfo.getPARAMS().getMercCity());
        areaId = StringUtil.get(merchantInfo.getPARAMS().getMercArea());
        // Joins the three region names with no separator. For example, province "A", city "B" and
        // area "C" show as "ABC". Any one non-empty part is enough to fill the field.
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getMercProvDescp())) ||
                StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getMercCityDescp())) ||
                StringUtils.isNotEmpty(merchantInfo.getPARAMS().getMercAreaDescp())) {
            merchanAddress.setText(StringUtil.get(merchantInfo.getPARAMS().getMercProvDescp()) + StringUtil.get(merchantInfo.getPARAMS().getMercCityDescp()) + StringUtil.get(merchantInfo.getPARAMS().getMercAreaDescp()));
        }
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getBusAddr()))) {
            merchanArea.setText(StringUtil.get(merchantInfo.getPARAMS().getBusAddr()));
        }
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getTermNum()))) {
            terNumber.setText(StringUtil.get(merchantInfo.getPARAMS().getTermNum()));
        }
        debitCardFee.setText(StringUtil.get(merchantInfo.getPARAMS().getDcardTfee()));
        debitCardTop.setText(StringUtil.get(merchantInfo.getPARAMS().getDcardMax()));
        wechatFee.setText(StringUtil.get(merchantInfo.getPARAMS().getWxpayFee()));
        alipayFee.setText(StringUtil.get(merchantInfo.getPARAMS().getAlipayFee()));
    }

    @Override
    public void initEvent() {
        // The dialog rows (ll_business, ll_self_employed, pop_cannel_bt) are wired later in
        // showPop, because they live in a layout that is only inflated when the dialog opens.
        findView(R.id.bt_merchaninfo_info_add).setOnClickListener(this);
        merchanType.setOnClickListener(this);
        merchanMcc.setOnClickListener(this);
        merchanAddress.setOnClickListener(this);
    }

    @Override
    public void onAmountChange(View view, int amount) {
        mAmount = amount;
    }


    /**
     * One switch handles form views and dialog buttons. Choosing a type both sets the visible
     * label and sets the code sent by toNext: "2" for enterprise, "1" for small or micro
     * merchants.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_merchaninfo_info_add:
                toNext();
                break;
            case R.id.et_merchan_type:
                showPop();
                break;
            case R.id.ll_business:
                dismissPop();
                merchanType.setText("企业商户");
                merchanTypeTx = "2";
                break;
            case R.id.ll_self_employed:
                dismissPop();
                merchanType.setText("小微商户");
                merchanTypeTx = "1";
                break;
            case R.id.tx_merchan_mcc:
                showTopMcc();
                break;
            case R.id.et_merchan_address:
                // Opens the region picker with pageForm "0"; the result arrives in
                // onActivityResult under the terInput_OK request code.
                startActivityForResult(new Intent(context, ProvinceActivity.class).putExtra("pageForm", "0"), terInput_OK);
                break;
            case R.id.pop_cannel_bt:
                dismissPop();
                break;
        }
    }

    /**
     * Reads every field first, then validates one rule at a time. The first failing rule shows its
     * toast and returns, so the user sees only one message per tap and nothing is sent until every
     * check passes.
     */
    private void toNext() {
        final String mercNm = purchaseOrder.getText().toString();
        final String usrOprMbl = merchanPhone.getText().toString();
        final String mccName = merchanMcc.getText().toString();
        final String address = merchanAddress.getText().toString();
        // This holds the detailed address typed by the user and is sent as busAddr.
        final String detailAddress = merchanArea.getText().toString();
        final String creditCardFeeTx = creditCardFee.getText().toString();
        final String debitTopTx = debitCardTop.getText().toString();
        final String debitCardFeeTx = debitCardFee.getText().toString();
        final String wechatTx = wechatFee.getText().toString();
        final String alipayTx = alipayFee.getText().toString();
        if (StringUtils.isEmpty(merchanTypeTx)) {
            Toast.makeText(this, "请选择商户类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mercNm)) {
            Toast.makeText(this, "请输入签购单名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(usrOprMbl)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Format is checked only after the empty check, so an empty number gets the "enter phone"
        // message and not the format error.
        if (!MobileUtil.checkPhone(usrOprMbl)) {
            Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mccName)) {
            Toast.makeText(this, "请选择商户类别", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks the label text and not the ids; the ids come from PARAMS or from the picker
        // result.
        if (StringUtils.isEmpty(address)) {
            Toast.makeText(this, "请选择商户地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(debitCardFeeTx)) {
            Toast.makeText(this, "请输入借记卡费率", Toast.LENGTH_SHORT).show();
            return;
        }
        // Fees are entered as percent numbers, so 0.45 means 0.45%. Both bounds are inclusive, so
        // 0.45 and 0.5 both pass. A lone ".", which the decimal input allows, is out of range.
        if (".".equals(debitCardFeeTx) || Double.parseDouble(debitCardFeeTx) < 0.45 || Double.parseDouble(debitCardFeeTx) > 0.5) {
            Toast.makeText(this, "借记卡费率区间0.45%-0.5%", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(debitTopTx)) {
            Toast.makeText(this, "请输入借记卡封顶值", Toast.LENGTH_SHORT).show();
            return;
        }
        // Inclusive range: 19 and 200 pass, while 18.9 and 200.1 fail.
        if (Double.parseDouble(debitTopTx) < 19 || Double.parseDouble(debitTopTx) > 200) {
            Toast.makeText(this, "借记卡封顶19-200", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(wechatTx)) {
            Toast.makeText(this, "请输入微信钱包", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same inclusive percent check as the debit fee, with bounds 0.32 and 0.38; for example
        // 0.32 passes and 0.31 fails. The Alipay fee below uses the same bounds.
        if (".".equals(wechatTx) || Double.parseDouble(wechatTx) < 0.32 || Double.parseDouble(wechatTx) > 0.38) {
            Toast.makeText(this, "微信钱包费率区间0.32%-0.38%", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(alipayTx)) {
            Toast.makeText(this, "请输入支付宝钱包", Toast.LENGTH_SHORT).show();
            return;
        }
        if (".".equals(alipayTx) || Double.parseDouble(alipayTx) < 0.32 || Double.parseDouble(alipayTx) > 0.38) {
            Toast.makeText(this, "支付宝费率区间0.32%-0.38%", Toast.LENGTH_SHORT).show();
            return;
        }

        // A fresh Incoming is built on each tap, so a retry after a failed upload sends the
        // current form values.
        incoming = new Incoming();
        incoming.setLogNo(logNo);
        incoming.setMercTyp(merchanTypeTx);
        // PrductTyp, TermNum, StlTyp, CcardTfee, UnqrFeeC and NqrFeeD are set to fixed strings
        // here and are not taken from the form.
        incoming.setPrductTyp("2");
        incoming.setMercNm(mercNm);
        incoming.setUsrOprMbl(usrOprMbl);
        incoming.setParentMcc(mccTopId);
        incoming.setMccCd(mccId);
        incoming.setMercProv(proId);
        incoming.setMercCity(cityId);
        incoming.setMercArea(areaId);
        incoming.setBusAddr(detailAddress);
        incoming.setTermNum("1");
        incoming.setStlTyp("0");//到账方式
        incoming.setDcardTfee(debitCardFeeTx);
        //借记卡封顶值
        if (debitCardTop.getText() == null) {
            incoming.setdCardIsMax("0");
        } else {
            incoming.setDcardMax(debitCardTop.getText().toString());
            incoming.setdCardIsMax("1");
        }
        // The credit-card, UnqrFeeC and NqrFeeD values are constants, so editing creditCardFee on
        // screen does not change what is sent.
        incoming.setCcardTfee("0.6");
        incoming.setWxpayFee(wechatTx);
        incoming.setAlipayFee(alipayTx);
        incoming.setUnqrFeeC("0.6");
        incoming.setNqrFeeD("0.5");

        cacheMerInfoByStep(incoming);
    }

    /**
     * 把商户入网信息存进缓存
     */
    private void cacheMerInfoByStep(final Incoming incoming) {
        // An empty logNo is replaced by the app-wide value, which is either seeded by showData or
        // saved by an earlier successful upload, so repeated uploads of one onboarding share a
        // number.
        if (incoming.getLogNo().equals("")) {
            incoming.setLogNo(AppApplication.getInstance().getLogNo());
        }
        // Gson output has every double quote replaced by a single quote, so {"mercNm":"x"} is sent
        // as {'mercNm':'x'}. The logNo is also passed on its own.
        HttpRequest.cacheIncomingData(false, new Gson().toJson(incoming).replace("\"", "'"), incoming.getLogNo(), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int resultCode, String result, Exception e) {
                // A null result is treated as a network failure; otherwise the JSON is read as a
                // string map and branched on its "code" value.
                if (result != null) {
                    Map<String, String> map = StringUtil.json2mapString(result);
                    if ("200".equals(map.get("code"))) {
                        // Drops the first and last characters of "data". For example, a
                        // five-character value with a quote at each end yields the three
                        // characters between them. The result is stored both app-wide and in
                        // incoming before the next page opens.
                        AppApplication.getInstance().setLogNo(map.get("data").substring(1, map.get("data").length() - 1));
                        incoming.setLogNo(map.get("data").substring(1, map.get("data").length() - 1));
                        //调用下一页面
                        RealNameAuthenticationActivity.createIntent(context, incoming, merchantInfo);
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        // On 401, the server message is shown and login opens with NEW_TASK and
                        // CLEAR_TASK, which removes this onboarding flow from the back stack.
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(map.get("message"));
                    }
                } else {
                    showShortToast("网络异常，请稍后重试");
                }

            }
        });
    }

    /**
     * BACKGROUND mode means that, when the event is posted from the main thread, EventBus delivers
     * it on a background thread. This handler only changes merchantInfo fields and does not touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        if (eventBusCarrier != null) {
            switch (eventBusCarrier.getEventType()) {
                // Copies each non-empty field from the step-two object into merchantInfo, so empty
                // values never erase data that is already there. CorpNm fills both CorpNm and
                // StlAcoNm.
                case "step2":

                    MerchantInfo merchantInfoObject = (MerchantInfo) eventBusCarrier.getObject();
                    if (merchantInfoObject != null && merchantInfoObject.getPARAMS() != null) {
                        if (StringUtils.isNotEmpty(merchantInfoObject.getPARAMS().getCorpNm())) {
                            //法人姓名
                            merchantInfo.getPARAMS().setCorpNm(merchantInfoObject.getPARAMS().getCorpNm());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObject.getPARAMS().getCerNo())) {
                            //法人身份证号
                            merchantInfo.getPARAMS().setCerNo(merchantInfoObject.getPARAMS().getCerNo());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObject.getPARAMS().getPidbegindate())) {
                            //证件有效期
                            merchantInfo.getPARAMS().setPidbegindate(merchantInfoObject.getPARAMS().getPidbegindate());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObject.getPARAMS().getPidenddate())) {
                            //证件有效期
                            merchantInfo.getPARAMS().setPidenddate(merchantInfoObject.getPARAMS().getPidenddate());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObject.getPARAMS().getCorpNm())) {
                            //结算人姓名
                            merchantInfo.getPARAMS().setStlAcoNm(merchantInfoObject.getPARAMS().getCorpNm());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObject.getPARAMS().getStlCreNo())) {
                            //结算人身份证号
                            merchantInfo.getPARAMS().setStlCreNo(merchantInfoObject.getPARAMS().getStlCreNo());
                        }
                    }
                    break;
                // Same rule for step three: only non-empty account and bank fields from the event
                // object overwrite those in merchantInfo.
                case "step3":
                    MerchantInfo merchantInfoObjectStep3 = (MerchantInfo) eventBusCarrier.getObject();
                    if (merchantInfoObjectStep3 != null && merchantInfoObjectStep3.getPARAMS() != null) {
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getAcoTyp())) {
                            //复制账户类型
                            merchantInfo.getPARAMS().setAcoTyp(merchantInfoObjectStep3.getPARAMS().getAcoTyp());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlAcoNo())) {
                            //账户号
                            merchantInfo.getPARAMS().setStlAcoNo(merchantInfoObjectStep3.getPARAMS().getStlAcoNo());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBnkCode())) {
                            //联行号
                            merchantInfo.getPARAMS().setStlBnkCode(merchantInfoObjectStep3.getPARAMS().getStlBnkCode());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBnkName())) {
                            //开户行名称
                            merchantInfo.getPARAMS().setStlBnkName(merchantInfoObjectStep3.getPARAMS().getStlBnkName());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBankProv())) {
                            //开户行省
                            merchantInfo.getPARAMS().setStlBankProv(merchantInfoObjectStep3.getPARAMS().getStlBankProv());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBankCity())) {
                            //开户行市
                            merchantInfo.getPARAMS().setStlBankCity(merchantInfoObjectStep3.getPARAMS().getStlBankCity());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBankProvDescp())) {
                            //开户行省名称
                            merchantInfo.getPARAMS().setStlBankProvDescp(merchantInfoObjectStep3.getPARAMS().getStlBankProvDescp());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBankCityDescp())) {
                            //开户行省市名称
                            merchantInfo.getPARAMS().setStlBankCityDescp(merchantInfoObjectStep3.getPARAMS().getStlBankCityDescp());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBnkNo())) {
                            //总行号
                            merchantInfo.getPARAMS().setStlBnkNo(merchantInfoObjectStep3.getPARAMS().getStlBnkNo());
                        }
                        if (StringUtils.isNotEmpty(merchantInfoObjectStep3.getPARAMS().getStlBnkNm())) {
                            //总行名称
                            merchantInfo.getPARAMS().setStlBnkNm(merchantInfoObjectStep3.getPARAMS().getStlBnkNm());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A cancelled picker usually returns null data, which exits early. With RESULT_OK the
     * province, city and area extras are all read, so the picker must supply all three.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        //返回的省，市，区
        //返回省
        if (requestCode == terInput_OK && resultCode == Activity.RESULT_OK) {
            CityBean pro = data.getParcelableExtra("province");
            proId = pro.getId();
            String provinceName = pro.getName();
            //返回城市
            final CityBean city = data.getParcelableExtra("city");
            cityId = city.getId();
            String cityName = city.getName();
            //返回区
            final CityBean area = data.getParcelableExtra("area");
            String areaName = area.getName();
            areaId = area.getId();
            // The ids and the joined label are updated together, so the text shown and the ids
            // sent by toNext stay in step.
            merchanAddress.setText(pro.getName() + city.getName() + area.getName());
        }

    }


    /**
     * Builds a new MyDialog on every call; nulling the old reference only drops it and does not
     * dismiss it. setCancelable(false) means only the type rows or the cancel button close it,
     * through dismissPop.
     */
    private void showPop() {
        if (mDialog != null) {
            mDialog = null;
        }
        mDialog = new MyDialog(getActivity());
        //从xml中定义布局
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.popup, null);
        LinearLayout ll_business = layout.findViewById(R.id.ll_business);
        LinearLayout ll_self_employed = layout.findViewById(R.id.ll_self_employed);
        Button pop_cannel_bt = layout.findViewById(R.id.pop_cannel_bt);
        pop_cannel_bt.setOnClickListener(this);
        ll_business.setOnClickListener(this);
        ll_self_employed.setOnClickListener(this);
        mDialog.show();
        mDialog.setCancelable(false);
        // Content is set after show(), and the inflated rows route their clicks to this activity's
        // onClick.
        mDialog.setContentView(layout);
    }

    /**
     * Each call creates a new popup. The selection listener stores the parent code and the child
     * code and shows the child's name, which toNext later checks as non-empty.
     */
    private void showTopMcc() {
        popupWindowMcc = new MccSelectPopupWindow(this);
        popupWindowMcc.setOnMccSelectedListener((info, lastCode) -> {
            mccTopId = lastCode;
            mccId = info.getCode();
            merchanMcc.setText(info.name);
        });
        popupWindowMcc.show();
    }

    /**
     * Cancels and forgets the dialog only if it is showing; a dialog that is not showing keeps its
     * reference until showPop replaces it.
     */
    private void dismissPop() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.cancel();
                mDialog = null;
            }
        }
    }

    private void dismissMccPop() {
        if (popupWindowMcc != null) {
            popupWindowMcc.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here lets EventBus drop its reference to this activity, and it must run
        // before super.onDestroy completes teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TO_NEXT_PAGE) {
                String logNo = msg.getData().getString("logNo");
                incoming.setLogNo(logNo);
                RealNameAuthenticationActivity.createIntent(context, incoming, merchantInfo);
            }
        }
    };
}
