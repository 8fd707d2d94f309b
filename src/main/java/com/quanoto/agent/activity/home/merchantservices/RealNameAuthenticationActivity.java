/*
 * Collects the ID-card details of a merchant's representative for one onboarding step. It refills
 * the name, ID number and validity dates from the passed MerchantInfo. The user photographs both
 * card sides, and each photo is uploaded and read by OCR to fill the fields; dates are picked in a
 * popup or set by the long-term radio. On submit it checks the photo tokens, the ID number and the
 * date range, then copies the values into the Incoming record and caches that record on the
 * server. It then mirrors the values into MerchantInfo, posts a step2 EventBus event and opens the
 * bank-card page. The strings startTimeStr and endTimeStr are shared by the OCR callback, the date
 * popup and the radio listener, and they are what gets checked and sent; the date TextViews only
 * display them.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.util.CameraOpenUtil;
import com.google.gson.Gson;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.transaction.SelectTimePopup;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.EventBusCarrier;
import com.quanoto.agent.entity.Incoming;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.BitmapUtil;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.FileUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.IDCardValidate;
import com.quanoto.agent.util.StringUtils;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 入件实名认证信息界面:实名认证:有效期通过日期选择弹窗录入。
 *                           长期按钮：如果勾选长期 有效结束日期 为2999-12-31，如果未勾选长期 有效结束日期：为选取的日期
 */

public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    //身份证图片控件
    private ImageView card_front,card_side;
    //身份证正反面base64码
    private String cardSideData,cardFrontData;
    //身份证姓名，身份证号
    private EditText tv_name,tv_id;
    //有效期开始、结束日期
    private TextView endDate,startDate;
    /**
     * cardName and cardNo hold the trimmed name and ID number, read from the inputs each time
     * commitCardData runs.
     */
    private String cardName,cardNo,validDate;
    //判断选择有效期是长期还是非长期
    private boolean islongtime;
    //日期选择弹窗
    private SelectTimePopup mTimePopup;

    private MerchantInfo merchantInfo;


    /**
     * Both camera launches use this one request code, so onActivityResult tells the two sides
     * apart by the contentType extra and not by the code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    //获取单选按钮是否长期
    private RadioGroup radioGroup;
    private RadioButton rbLongTerm,rbNotLongTerm;

    private String merchanType;
    /**
     * Validity dates kept as yyyyMMdd digit strings; these, not the date TextViews, are validated
     * and written to Incoming, and 29991231 in endTimeStr marks a long-term card.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    private String logNo = ""; //获取商户进件流水号
    //商户信息 流水号logNo
    private Incoming incoming;

    /**
     * Passes both records as Serializable extras; showData reads them back under the same keys
     * "incoming" and "merchantInfo".
     */
    public static void createIntent(Context context, Incoming incoming, MerchantInfo merchantInfo){
        Intent intent = new Intent(context, RealNameAuthenticationActivity.class);
        intent.putExtra("incoming",  incoming);
        intent.putExtra("merchantInfo",  merchantInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityControl.add(this);
        setContentView(R.layout.real_name_authentication);
        // initView must run before initData, because showData writes into the views and
        // timeSetting checks rbLongTerm/rbNotLongTerm.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // Photo data starts empty, so commitCardData refuses to submit until both sides have been
        // captured on this screen.
        cardSideData = "";
        cardFrontData = "";
        card_side = findView(R.id.btn_incomeing_real_name_auth_id_card_side);
        card_front = findView(R.id.btn_incomeing_real_name_auth_id_card_front);
        tv_name = findView(R.id.real_name_auth_idcard_name);
        tv_id = findView(R.id.real_name_auth_idcard_number);
        radioGroup = findViewById(R.id.radio_group);
        // The listener is attached before initData runs, so the radio checks that timeSetting
        // makes during the refill also go through onCheckedChanged and update islongtime and
        // endTimeStr.
        radioGroup.setOnCheckedChangeListener(this);
        rbLongTerm = findView(R.id.real_name_auth_idcard_rdb1);
        rbNotLongTerm = findView(R.id.real_name_auth_idcard_rdb2);
        startDate = findView(R.id.tv_incomming_real_name_start_date);
        endDate = findView(R.id.tv_incomming_real_name_end_date);
    }

    @Override
    public void initData() {
        showData();
    }

    //数据回填
    private void showData() {
        // If MerchantInfo or its PARAMS is missing, the refill stops here, leaving the inputs
        // blank and both date strings empty.
        incoming = (Incoming) getIntent().getSerializableExtra("incoming");
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchantInfo");
        if(merchantInfo == null){
            return;
        }
        if(merchantInfo.getPARAMS() == null){
            return;
        }
        logNo = StringUtil.get(incoming.getLogNo());
        // The name and number are written only when the stored value is non-empty, so blank stored
        // values leave the inputs as the layout has them.
        if(StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getCorpNm()))){  //负责人姓名
            tv_name.setText(StringUtil.get(merchantInfo.getPARAMS().getCorpNm()));
        }
        if(StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getCerNo()))){  //负责人身份证
            tv_id.setText(StringUtil.get(merchantInfo.getPARAMS().getCerNo()));
        }
        // Stored dates go into the shared strings first, because commitCardData checks those
        // strings; timeSetting then displays them and selects the matching radio.
        startTimeStr = StringUtil.get(merchantInfo.getPARAMS().getPidbegindate());
        endTimeStr = StringUtil.get(merchantInfo.getPARAMS().getPidenddate());
        timeSetting(startTimeStr,endTimeStr);
    }

    /**
     * 根据有效期开始、结束日期回显日期及长期选项
     * @param startDateStr 开始日期 yyyyMMdd
     * @param endDateStr 结束日期 yyyyMMdd
     */
    public void timeSetting(String startDateStr,String endDateStr) {
        // Only the exact value 29991231 counts as long term. For example, 20310518 checks
        // rbNotLongTerm and shows the converted date, while 29991231 checks rbLongTerm and shows
        // 长期 with the end picker disabled.
        if(StringUtils.isNotEmpty(endDateStr)){
            if(endDateStr.equals("29991231")){
                // setChecked can fire onCheckedChanged, which clears startDate and endDate text,
                // so setText must come after it. Checking rbLongTerm also sets endTimeStr to "29991231".
                rbLongTerm.setChecked(true); //勾选 长期
                endDate.setClickable(false) ;
                endDate.setEnabled(false) ;
                endDate.setText("长期");   //如果勾选长期 有效结束日期 为2999-12-31
            }else {
                rbNotLongTerm.setChecked(true);
                endDate.setClickable(true) ;
                endDate.setEnabled(true) ;
                endDate.setText(DateUtil.DateConvertyyyymmmdd(endDateStr));
            }
        }else {
            // An empty end date still selects the non-long-term radio and re-enables the end
            // picker, so the user must pick an end date.
            rbNotLongTerm.setChecked(true);
            endDate.setClickable(true) ;
            endDate.setEnabled(true) ;
            endDate.setText(DateUtil.DateConvertyyyymmmdd(endDateStr));
        }
        // The start text is written last because checking either radio above clears startDate
        // through onCheckedChanged.
        if(StringUtils.isNotEmpty(startDateStr)){
            startDate.setText(DateUtil.DateConvertyyyymmmdd(startDateStr));
        }else {
            startDate.setText(DateUtil.DateConvertyyyymmmdd(startDateStr));
        }
    }

    @Override
    public void initEvent() {
        card_side.setOnClickListener(this);
        card_front.setOnClickListener(this);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        findView(R.id.btn_real_name_authentication_upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both photo views open the camera, the two date fields share one popup handler, and the
        // upload button runs validation and submission.
        switch (v.getId()){
            case R.id.btn_incomeing_real_name_auth_id_card_front:
                // Both camera launches use the same FileUtil.getSaveFile path, and
                // onActivityResult decodes that path. The content type string decides which side
                // the result is treated as: IDCardBack means upload type 7 and OCR side back.
                CameraOpenUtil.openCamera(RealNameAuthenticationActivity.this,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath(),
                        "IDCardBack",
                        REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_incomeing_real_name_auth_id_card_side:
                CameraOpenUtil.openCamera(RealNameAuthenticationActivity.this,
                        FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "IDCardFront",
                        REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_real_name_authentication_upload: //提交按钮
                commitCardData();
                break;
            case R.id.tv_incomming_real_name_start_date:  // 开始时间
            case R.id.tv_incomming_real_name_end_date:    // 结束时间
                // The tapped view id is passed on so the popup callback knows which TextView and
                // which date string to update.
                showTimePopup(v.getId());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //点击事件操作
        switch (checkedId){
            case R.id.real_name_auth_idcard_rdb1:
                //日期不可用
                islongtime = true;
                endDate.setClickable(false) ;
                endDate.setEnabled(false) ;
                endDate.setText("长期");
                endTimeStr = "29991231";//长期传29991231
                startDate.setText(""); //开始时间设置为空
                break;
            case R.id.real_name_auth_idcard_rdb2:
                // The non-long-term radio re-enables the end picker; the user must then pick an
                // end date if endTimeStr was left empty.
                islongtime = false;
                endDate.setClickable(true) ;
                endDate.setEnabled(true) ;
                // startTimeStr keeps its value, and commitCardData validates the fields, not the
                // text. The long-term end date is dropped so that an end date must be picked;
                // another end date stays, as timeSetting checks this radio to show it.
                if ("29991231".equals(endTimeStr)) endTimeStr = "";
                startDate.setText(""); //开始时间设置为空
                endDate.setText(""); //结束时间设置为空
                break;
        }
    }

    private void showTimePopup(final int id) {

        if(mTimePopup != null){
            mTimePopup = null;
        }

        // A new popup is built for each tap, and its listener captures the id of the tapped field.
        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {

            @Override
            public void onConfirmTime(String time) {
                // The popup returns yyyy-MM-dd. Removing the hyphens gives the yyyyMMdd form that
                // the shared strings and DateUtil.DateConvertyyyymmmdd use.
                if(!StringUtil.isEmpty(time)){
                    String str = time.replace("-", "");   //2021-02-18 -> 20210218
                    TextView tv = findViewById(id);
                    tv.setText(DateUtil.DateConvertyyyymmmdd(str));
                }
                    //开始结束时间
                    if(id == R.id.tv_incomming_real_name_start_date){
                        // The start date goes both into startTimeStr, which commitCardData checks,
                        // and straight into the Incoming record.
                        startTimeStr = time.replace("-", "");
                        incoming.setPidbegindate(startTimeStr);
                    }else {
                        // Any id other than the start field is treated as the end date.
                        endTimeStr = time.replace("-", "");
                        incoming.setPidenddate(endTimeStr);
                    }

            }
        });
        mTimePopup.show();
    }

    //验证并提交
    private void commitCardData() {
        // Name and number come from the edit texts, which the refill or OCR may have filled and
        // the user may have edited. The date checks below use startTimeStr and endTimeStr.
        cardName = StringUtil.getNoBlankString(tv_name.getText());
        cardNo = StringUtil.getNoBlankString(tv_id.getText());
        String startTime = StringUtil.getNoBlankString(startDate.getText());
        String endTime = StringUtil.getNoBlankString(endDate.getText());

        // cardSideData holds the front image (IDCardFront) and cardFrontData holds the back, which
        // is why these messages name front and back this way. A photo counts once its upload has
        // returned a file token.
        if(StringUtils.isEmpty(cardSideData) || StringUtils.isEmpty(incoming.getUpFileUrl6())){
            Toast.makeText(RealNameAuthenticationActivity.this,"身份证正面为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isEmpty(cardFrontData) || StringUtils.isEmpty(incoming.getUpFileUrl7())){
            Toast.makeText(RealNameAuthenticationActivity.this,"身份证反面为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isEmpty(cardName)){
            Toast.makeText(RealNameAuthenticationActivity.this,"请输入身份证名称",Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isEmpty(cardNo)){
            Toast.makeText(RealNameAuthenticationActivity.this,"请输入身份证号码",Toast.LENGTH_SHORT).show();
            return;
        }
        // The number must pass IDCardValidate and also be exactly 18 characters, so a 15-character
        // number is rejected even if it passes the validator.
        if(!IDCardValidate.validate_effective(cardNo) || cardNo.length() != 18){
            showShortToast("请输入正确的身份证号码!");
            return;
        }
        //有效期开始时间
        if(StringUtils.isEmpty(startTimeStr)){
            Toast.makeText(this, "有效期开始日期为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //有效期结束时间
        if(StringUtils.isEmpty(endTimeStr)){
            Toast.makeText(this, "有效期结束日期为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //若结束日期是当天，提示：“结束日期不能为当天”
        if(Integer.parseInt(endTimeStr) == Integer.parseInt(DateUtil.getDays())){
            Toast.makeText(this,"结束日期不能为当天",Toast.LENGTH_SHORT).show();
            return;
        }
        //如果结束日期小于当日日期，提示：“身份证已过期”
        if(Integer.parseInt(endTimeStr) < Integer.parseInt(DateUtil.getDays())){
            Toast.makeText(this,"身份证已过期",Toast.LENGTH_SHORT).show();
            return;
        }
        //如果开始日期和结束日期是同一天，提示：“有效期开始日期与结束日期不能为同一天”
        if(Integer.parseInt(startTimeStr) == Integer.parseInt(endTimeStr)){
            Toast.makeText(this,"有效期开始日期与结束日期不能为同一天",Toast.LENGTH_SHORT).show();
            return;
        }
        //如果开始日期大于结束日期，提示：“有效期开始日期大于结束日期”
        if(Integer.parseInt(startTimeStr) > Integer.parseInt(endTimeStr)){
            Toast.makeText(this,"有效期开始日期大于结束日期",Toast.LENGTH_SHORT).show();
            return;
        }
        islongtime = false;
        // The holder's name and ID number are also stored as the settlement account name and
        // certificate number, so the bank-card step gets them prefilled in Incoming.
        incoming.setCorpNm(cardName); //保存姓名
        incoming.setCerNo(cardNo);   //身份证号
        incoming.setPidbegindate(startTimeStr);  //身份证有效开始日期
        incoming.setPidenddate(endTimeStr); //身份证有效结束日期
        incoming.setStlAcoNm(cardName);  //真实姓名设为持卡人
        incoming.setStlCreNo(cardNo);      //身份证号码

        //上传数据
        cacheMerInfoByStep(incoming);

    }

    /**
     * The whole Incoming record is sent as JSON, with every double quote replaced by a single
     * quote, under its logNo. An empty logNo is first filled from the app-wide one so a resumed
     * onboarding keeps the same serial.
     */
    private void cacheMerInfoByStep(final Incoming incoming) {

        if(incoming.getLogNo().equals("")){
            //使用全局流水号
            incoming.setLogNo(AppApplication.getInstance().getLogNo());
        }
        //临时保存进件信息
        HttpRequest.cacheIncomingData(false,
                new Gson().toJson(incoming).replace("\"", "'"),
                incoming.getLogNo(),
                0, new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int statusCode, String response, Exception error) {
                        if (response != null) {
                            Map<String, String> map = StringUtil.json2mapString(response);
                            if ("200".equals(map.get("code"))) {
                                // On code 200 the values are first mirrored into MerchantInfo and
                                // the event is posted. Then the server's logNo is stored on the
                                // record and app-wide, and the bank-card step opens with the
                                // updated record. substring(1, length - 1) drops the first and
                                // last characters, so a data value of "L01" in quotes becomes L01.
                                stepSuccessChangeData(incoming);
                                //临时存储成功后从data获取logNo 去掉双引号
                                incoming.setLogNo(map.get("data").substring(1,  map.get("data").length() - 1));
                                //全局传值为了失败之后再次进入进件界面时读取页面中logNo
                                AppApplication.getInstance().setLogNo(map.get("data").substring(1,  map.get("data").length() - 1));
                                //跳转银行卡添加页面
                                IncomingBankCardAddActivity.createIntent(context, incoming,merchantInfo);
                            } else if ("401".equals(map.get("code"))) {

                                showShortToast(map.get("message"));
                                //登录失效，跳转登录页
                                Intent intent = LoginActivity.createIntent(getActivity());
                                // NEW_TASK together with CLEAR_TASK starts login in a fresh task
                                // and removes the current activities, so Back cannot return to
                                // this step.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } else {
                                // For any other code the server's message is shown and the user
                                // stays on this screen to retry.
                                showShortToast(map.get("message"));
                            }

                        } else {
                            showShortToast("网络异常，请稍后重试");
                        }

                    }
                });
    }

    //认证成功后数据绑定--临时赋值
    private void stepSuccessChangeData(Incoming incoming) { //incoming 提交到后台的信息 merchantInfo显示到页面的数据
        // MerchantInfo is what showData reads, so updating it lets a later visit refill these
        // values. Without MerchantInfo or PARAMS nothing is copied and no event is posted.
        if(incoming == null) return;
        if(merchantInfo == null){
            return;
        }
        if(merchantInfo.getPARAMS() == null){
            return;
        }
        merchantInfo.getPARAMS().setCorpNm(incoming.getCorpNm());                    //身份证姓名
        merchantInfo.getPARAMS().setCerNo(incoming.getCerNo());                      //身份证号码
        merchantInfo.getPARAMS().setPidbegindate(incoming.getPidbegindate());          //身份证有效开始日期
        merchantInfo.getPARAMS().setPidenddate(incoming.getPidenddate());                //身份证有效结束日期
        merchantInfo.getPARAMS().setStlAcoNm(incoming.getCorpNm());                   //与身份证姓名相同
        merchantInfo.getPARAMS().setStlCreNo(incoming.getStlCreNo());
        //通知其他页面
        changeData(merchantInfo);
    }

    //商户基本信息
    public void changeData(MerchantInfo merchantInfo){
        //通过EventBus通知其他页面商户信息已更新
        EventBusCarrier carrier = new EventBusCarrier();
        // Subscribers tell this update apart by the event type step2 and receive the MerchantInfo
        // as the payload.
        carrier.setEventType("step2");
        carrier.setObject(merchantInfo);
        EventBus.getDefault().post(carrier);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture that returns data is handled. A cancelled capture leaves the
        // earlier preview, photo data and upload token unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    Bitmap bm;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The file is decoded at full size (sample size 1). The same bitmap is used
                    // for the preview and, as a string from BitmapUtil.Bitmap2String, for the
                    // upload.
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    bm = BitmapFactory.decodeFile(new File(filePath).getAbsolutePath(), options);
                    String fileString = BitmapUtil.Bitmap2String(bm);
                    // For each side the preview and photo data are set at once, while OCR and the
                    // upload run asynchronously. The upload's file token only arrives later, in
                    // uploadRealNameFile.
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                        card_side.setBackground(new BitmapDrawable(getResources(), bm));
                        cardSideData = fileString;
                        //6-身份证正面
                        uploadRealNameFile(fileString,"6");
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                        card_front.setBackground(new BitmapDrawable(getResources(), bm));
                        cardFrontData = fileString;
                        //7-身份证反面
                        uploadRealNameFile(fileString,"7");
                    }
                }

            }
        }

    }

    /**
     * idCardSide：front对应正面  back对应反面
     * 识别身份证
     */
    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        // OCR reads the same saved file the camera result was decoded from.
        param.setImageFile(new File(filePath));

        // 设置身份证正反面
            param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(RealNameAuthenticationActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(IDCardResult result) {
                // A front result overwrites the name and number inputs. A back result replaces
                // both date strings, with missing dates becoming empty, and shows them again
                // through timeSetting. A null result changes nothing.
                if (result != null) {
                    if("front".equals(idCardSide)){//正面
                        tv_name.setText(StringUtil.get(result.getName()));
                        tv_id.setText(StringUtil.get(result.getIdNumber()));
                    }else if("back".equals(idCardSide)){//反面
                        //签发日期
                        if(!"".equals(StringUtil.get(result.getSignDate()))){
                            startTimeStr  = String.valueOf(result.getSignDate());
                        }else{
                            startTimeStr  = "";
                        }
                        //失效日期
                        if(!"".equals(StringUtil.get(result.getExpiryDate()))){
                            // An expiry of "长期" maps to the same "29991231" the long-term radio
                            // uses, so timeSetting checks rbLongTerm.
                            if("长期".equals(StringUtil.get(result.getExpiryDate()))){
                                endTimeStr  = "29991231";
                            }else{
                                endTimeStr  = StringUtil.get(result.getExpiryDate());
                            }
                        }else{
                            endTimeStr  = "";
                        }
                        timeSetting(startTimeStr,endTimeStr);
                    }
                }
            }
            // Recognition errors are ignored, so the fields keep whatever they held before.
            @Override
            public void onError(OCRError error) {
            }
        });
    }

    //上传身份证图片至后台
    public void uploadRealNameFile(String fileString,final String type){
        HttpRequest.uploadRealNameFile(fileString, type,
                0, new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int statusCode, String response, Exception error) {
                        if (response != null) {
                            Map map = StringUtil.json2map(response);
                            // This upload succeeds on code 000000, not the 200 used by the cache
                            // call. The returned fileToken goes to UpFileUrl6 for type 6 and to
                            // UpFileUrl7 for any other type, and commitCardData requires both.
                            if("000000".equals(map.get("code").toString())){
                                Map mapData = (Map)map.get("data");
                                if(type.equals("6")){
                                    incoming.setUpFileUrl6(mapData.get("fileToken").toString());
                                }else {
                                    incoming.setUpFileUrl7(mapData.get("fileToken").toString());
                                }
                                showShortToast("上传成功");
                            }else{
                                showShortToast("上传失败");
                            }
                        } else {
                            showShortToast("网络异常，请稍后重试");
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
