/*
 * Collects a merchant's business-license details and up to seven shop photos, then submits them
 * together as one merchant application. Each photo is taken with a camera utility that writes to a
 * shared save file. The result is re-encoded, shown in the tapped grid cell, turned into a string
 * and uploaded at once, and the returned file token is stored on the shared incoming object. The
 * date pickers keep digit-only strings in startData and endData and copy them onto incoming.
 * Submitting first caches the incoming JSON, then the handler starts the final add request, and
 * handler messages open the success or failure result screen.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.util.CameraOpenUtil;
import com.google.gson.Gson;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.transaction.SelectTimePopup;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.login.UserAgreementActivity;
import com.quanoto.agent.adapter.MerchantInfoAdapter;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.Incoming;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.entity.MerchantInfoData;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.BitmapUtil;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.FileUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.StringUtils;
import com.quanoto.agent.view.recycle.GridSpaceItemDivider;
import com.quanoto.agent.view.recycle.RVHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 商户经营资料认证
 */

public class MerchantInfoAddActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

    private static final String TAG = MerchantInfoAddActivity.class.getSimpleName();

    private EditText licenseNo;       // 营业执照号
    private EditText licenseName;     // 营业执照名称
    private EditText legalPerson;     // 法人
    /**
     * Only gates submission: toNext refuses to continue while this box is unchecked.
     */
    private CheckBox isAgree;
    private Button merchaninfoUpload;  // 上传数据

    private TextView et_merchaninfo_licensebegindate;    // 营业执照有效期开始
    private TextView et_merchaninfo_licenseenddate;      // 营业执照有效期结束

    /**
     * A new popup is built on every date tap, so this only ever holds the most recent one.
     */
    private SelectTimePopup mTimePopup;
    /**
     * State shared by the whole screen: it arrives through the intent, collects the dates, license
     * number, photo tokens and log number, and is serialized as the submitted JSON.
     */
    private Incoming incoming;
    /**
     * Used only by showData to prefill the license number and validity dates.
     */
    private MerchantInfo merchantInfo;

    /**
     * Digit-only date strings (hyphens removed) that toNext parses with Integer.parseInt to
     * compare start against end.
     */
    private String startData;
    private String endData;

    private RecyclerView mRecyclerView;
    private MerchantInfoAdapter mAdapter;

    /**
     * The image view of the grid cell tapped last; uploadImg draws the new photo into it, so the
     * cell tapped before the camera opened is the one updated.
     */
    private ImageView iv_merchant_info;
    private ImageView businessLicense;   // 营业执照照片
    private ImageView shopSign;          // 门头照
    private ImageView shopCashier;       // 收银台照片
    private ImageView shopInnner;        // 商户内部照
    private ImageView unionpaySign;      // 银联单签约照
    private ImageView lklSign;           // 收单机构签约照
    private ImageView otherSign;         // 其他签约照

    /**
     * String form of each photo, produced by BitmapUtil.Bitmap2String and passed to
     * uploadRealNameFile.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;

    /**
     * Camera request codes; grid position n opens the camera with REQ_CAMERA(n+1), and uploadImg
     * maps each code to its own upload fileType.
     */
    private final static int REQ_CAMERA1 = 1;
    private final static int REQ_CAMERA2 = 2;
    private final static int REQ_CAMERA3 = 3;
    private final static int REQ_CAMERA4 = 4;
    private final static int REQ_CAMERA5 = 5;
    private final static int REQ_CAMERA6 = 6;
    private final static int REQ_CAMERA7 = 7;

    /**
     * Handler message codes; the values follow on from the camera request codes, so the two sets
     * do not overlap.
     */
    private static final int MSG_INCACHE_OK = 8;
    private static final int MSG_CREARTUSER_OK = 9;
    private static final int MSG_CREARTUSER_ERROR = 10;

    /**
     * Returns an intent with no extras; showData then finds no incoming or merchantInfo, so no
     * field is prefilled and the name fields stay editable.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MerchantInfoAddActivity.class);
    }

    /**
     * Starts the screen directly instead of returning the intent; showData reads the two extras
     * back under the keys "incoming" and "merchantInfo".
     */
    public static void createIntent(Context context, Incoming incoming,
                                    MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, MerchantInfoAddActivity.class);
        intent.putExtra("incoming", incoming);
        intent.putExtra("merchantInfo", merchantInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityControl.add receives this activity as soon as it is created.
        ActivityControl.add(this);
        setContentView(R.layout.merchant_info_auth);
        // initView must run first, because initData fills the recycler view and showData writes
        // into the text fields it looks up.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        licenseNo = findView(R.id.et_merchaninfo_license_no);
        licenseName = findView(R.id.et_merchaninfo_license_name);
        legalPerson = findView(R.id.et_merchaninfo_legal_person);

        et_merchaninfo_licensebegindate = findView(R.id.et_merchaninfo_licensebegindate);
        et_merchaninfo_licenseenddate = findView(R.id.et_merchaninfo_licenseenddate);

        mRecyclerView = findViewById(R.id.recycler_view);
        isAgree = findView(R.id.chb_agree);
        merchaninfoUpload = findView(R.id.merchaninfo_auth_upload);
    }

    @Override
    public void initData() {
        // 初始化Recyclerview
        RVHelper.initRecyclerViewStyle(this, mRecyclerView, 2);
        mAdapter = new MerchantInfoAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new GridSpaceItemDivider(2, 10, true));
        mAdapter.refresh(getDatas());
        showData();
    }

    /**
     * When incoming is present, the license name and legal person come from it and are locked so
     * they cannot be edited.
     */
    private void showData() {
        incoming = (Incoming) getIntent().getSerializableExtra("incoming");
        if (incoming != null) {
            licenseName.setText(StringUtil.get(incoming.getMercNm()));
            licenseName.setEnabled(false);

            legalPerson.setText(StringUtil.get(incoming.getCorpNm()));
            legalPerson.setEnabled(false);
        }

        // Either a missing merchantInfo or a missing PARAMS ends the method early, leaving the
        // license number and dates empty.
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchantInfo");
        if (merchantInfo == null) {
            return;
        }

        if (merchantInfo.getPARAMS() == null) {
            return;
        }

        // The license number and both dates are restored only when a bus number exists; startData
        // and endData keep the raw strings while the labels show the DateConvertyyyymmmdd form.
        if (StringUtils.isNotEmpty(StringUtil.get(merchantInfo.getPARAMS().getBusNo()))) {
            licenseNo.setText(StringUtil.get(merchantInfo.getPARAMS().getBusNo()));
            startData = StringUtil.get(merchantInfo.getPARAMS().getLicensebegindate());
            et_merchaninfo_licensebegindate.setText(DateUtil.DateConvertyyyymmmdd(StringUtil.get(merchantInfo.getPARAMS().getLicensebegindate())));

            endData = StringUtil.get(merchantInfo.getPARAMS().getLicenseenddate());
            et_merchaninfo_licenseenddate.setText(DateUtil.DateConvertyyyymmmdd(StringUtil.get(merchantInfo.getPARAMS().getLicenseenddate())));
        }
    }

    /**
     * Builds the seven photo slots in a fixed order, and the list position is what onItemClick
     * switches on. Reordering them means the switch, the request codes and the fileType mapping in
     * uploadImg must change together. For example, position 2 holds the cashier drawable, opens
     * REQ_CAMERA3, uploads as fileType "9" and stores its token with setUpFileUrl9.
     */
    private List<MerchantInfoData> getDatas() {
        List<MerchantInfoData> list = new ArrayList<>();

        MerchantInfoData infoData = new MerchantInfoData();
        infoData.setResId(R.drawable.business_license_img);
        list.add(infoData);

        MerchantInfoData infoData2 = new MerchantInfoData();
        infoData2.setResId(R.drawable.shop_sign_img);
        list.add(infoData2);

        MerchantInfoData infoData3 = new MerchantInfoData();
        infoData3.setResId(R.drawable.shop_cashier_img);
        list.add(infoData3);

        MerchantInfoData infoData4 = new MerchantInfoData();
        infoData4.setResId(R.drawable.shop_innner_img);
        list.add(infoData4);

        MerchantInfoData infoData5 = new MerchantInfoData();
        infoData5.setResId(R.drawable.unionpay_sign_img);
        list.add(infoData5);

        MerchantInfoData infoData6 = new MerchantInfoData();
        infoData6.setResId(R.drawable.lkl_sign_img);
        list.add(infoData6);

        MerchantInfoData infoData7 = new MerchantInfoData();
        infoData7.setResId(R.drawable.other_sign_img);
        list.add(infoData7);
        return list;
    }

    @Override
    public void initEvent() {
        // This activity handles all four clickable views, and onClick tells them apart by view id.
        et_merchaninfo_licensebegindate.setOnClickListener(this);
        et_merchaninfo_licenseenddate.setOnClickListener(this);

        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findView(R.id.merchaninfo_auth_upload).setOnClickListener(this);
    }

    /**
     * Runs the results of the HTTP callbacks through messages: MSG_INCACHE_OK starts the second
     * submit step, and the other two codes end the submission on a result screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INCACHE_OK:
                    upoload(incoming);
                    break;
                case MSG_CREARTUSER_OK:
                    // On success the result screen gets status "0" along with the success message.
                    dismissProgressDialog();

                    toActivity(MerchantAddSuccessActivity
                            .createIntent(getActivity()).putExtra("status", "0")
                            .putExtra("msg", "商户进件提交成功！"));

                    break;
                case MSG_CREARTUSER_ERROR:
                    dismissProgressDialog();
                    // The result screen asks the user to correct the form and submit again.
                    merchaninfoUpload.setEnabled(true);
                    merchaninfoUpload.setBackgroundResource(R.color.button_red_border);
                    // msg.obj carries the server's message text, which the result screen receives
                    // as errorMsg together with status "1".
                    String msgStr = (String) msg.obj;
                    toActivity(MerchantAddSuccessActivity.createIntent(getActivity()).putExtra("status", "1").putExtra("msg", "提交失败，请重新填写").putExtra("errorMsg", msgStr));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both date fields share one popup; the view id is passed on so the callback knows
            // which field and which value to set.
            case R.id.et_merchaninfo_licensebegindate:
            case R.id.et_merchaninfo_licenseenddate:
                showTimePopup(v.getId());
                break;
            case R.id.merchaninfo_auth_upload:
                toNext();
                break;
            case R.id.tv_agreement:
                // The agreement page address carries the merchant name from incoming as a query
                // parameter.
                String url = "https://agreement.example/rstatic/appshare/merchantagreement.html?1=1&partyB=" + incoming.getMercNm();
                startActivity(UserAgreementActivity.createIntent(this).putExtra("url", url).putExtra("title", "商户协议"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell's image view is saved before the camera opens, because uploadImg draws into
        // whatever this field holds when the result comes back.
        iv_merchant_info = view.findViewById(R.id.iv_merchant_info);
        // All seven cases open the camera with the same save-file path and the "general" mode and
        // differ only in request code; a position outside 0 to 6 does nothing.
        switch (position) {
            case 0:
                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA1);
                break;
            case 1:
                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA2);
                break;
            case 2:

                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA3);
                break;
            case 3:

                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA4);
                break;
            case 4:

                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA5);
                break;
            case 5:
                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA6);
                break;
            case 6:
                CameraOpenUtil.openCamera(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        "general",
                        REQ_CAMERA7);
                break;
        }
    }

    private void showTimePopup(final int id) {
        if (mTimePopup != null) {
            mTimePopup = null;
        }
        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {
            @Override
            public void onConfirmTime(String time) {
                if (!StringUtil.isEmpty(time)) {
                    // The label is updated only for a non-empty time, but the branch below stores
                    // the value in the field and on incoming either way.
                    String date = time.replace("-", "");
                    ((TextView) findViewById(id)).setText(DateUtil.DateConvertyyyymmmdd(date));
                }
                // Any id other than the begin-date field is treated as the end date.
                if (id == R.id.et_merchaninfo_licensebegindate) {
                    MerchantInfoAddActivity.this.startData = time.replace("-", "");
                    incoming.setLicensebegindate(startData);
                } else {
                    MerchantInfoAddActivity.this.endData = time.replace("-", "");
                    incoming.setLicenseenddate(endData);
                }
            }
        });
        mTimePopup.show();
    }

    private void toNext() {

        // The checks run in order, and the first one that fails shows its toast and returns, so
        // only one message appears per tap.
        String mLicenseNo = licenseNo.getText().toString();
        String mLicenseName = licenseName.getText().toString();
        String mLegalPerson = legalPerson.getText().toString();

        // 营业执照号
        if (StringUtils.isEmpty(mLicenseNo)) {
            Toast.makeText(this, "请输入营业执照号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 营业执照名称
        if (StringUtils.isEmpty(mLicenseName)) {
            Toast.makeText(this, "请输入营业执照名称", Toast.LENGTH_SHORT).show();
            return;
        }

        // 法人
        if (StringUtils.isEmpty(mLegalPerson)) {
            Toast.makeText(this, "请输入法人", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(startData)) {
            Toast.makeText(this, "请选择营业执照有效期开始日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(endData)) {
            Toast.makeText(this, "请选择营业执照有效期结束日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compares the two digit strings as integers; for example, a start of 500 against an end
        // of 400 is rejected, while equal values pass.
        if (Integer.parseInt(startData) > Integer.parseInt(endData)) {
            Toast.makeText(this, "营业执照有效期开始日期大于结束日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first four photos are required, and each must have been uploaded: its token,
        // not the local image, is checked. Photos 5 to 7 (the two signing photos and the other
        // signing photo) may stay empty.
        if (StringUtil.isEmpty(incoming.getUpFileUrl1())) {
            Toast.makeText(this, "请选择营业执照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(incoming.getUpFileUrl2())) {
            Toast.makeText(this, "请选择门头照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(incoming.getUpFileUrl9())) {
            Toast.makeText(this, "请选择收银台照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(incoming.getUpFileUrl15())) {
            Toast.makeText(this, "请选择商户内部照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isAgree.isChecked()) {
            Toast.makeText(this, "请勾选商户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up until one of the response branches, or the handler, dismisses it.
        showProgressDialog("请稍后...");

        String logNo;
        // When the log number is an empty string, a new one is taken from the application and set
        // on incoming before the cache request sends incoming.getLogNo().
        if (incoming.getLogNo().equals("")) {
            logNo = AppApplication.getInstance().getLogNo();
            incoming.setLogNo(logNo);
        }

        // The form values are copied onto incoming just before serialization, so the JSON carries
        // what the user entered or picked.
        incoming.setLicensebegindate(startData);
        incoming.setLicenseenddate(endData);
        incoming.setBusNo(mLicenseNo);

        String json = new Gson().toJson(incoming);
        // Every double quote in the Gson JSON becomes a single quote before the text is sent as
        // the data parameter.
        String data = json.replace("\"", "'");

        // Disabling the button blocks a second submit while the request is in flight; each failure
        // branch turns it back on and restores the red background.
        merchaninfoUpload.setEnabled(false);
        merchaninfoUpload.setBackgroundResource(R.color.gray_3);

        // Submitting takes two steps in a fixed order. First the incoming JSON is cached and the
        // server returns a log number. Only then does MSG_INCACHE_OK start upoload(incoming),
        // which sends the object with that number. In either step every response except 200 and
        // 401 re-enables the button so the user can try again.
        HttpRequest.cacheIncomingData(false, data, incoming.getLogNo(), 0,
                new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                        // A null result is treated as a network failure.
                        if (resultJson != null) {
                            Map<String, String> map = StringUtil.json2mapString(resultJson);
                            if ("200".equals(map.get("code"))) {
                                // Drops the first and last characters of the data value; a data
                                // string of five characters such as a quoted ABC gives
                                // substring(1, 4), which is ABC.
                                String logNo = map.get("data").substring(1, map.get("data").length() - 1);
                                incoming.setLogNo(logNo);
                                // The second step is started through mHandler rather than
                                // directly, so upoload runs on the handler's thread.
                                Message msg = new Message();
                                msg.what = MSG_INCACHE_OK;
                                mHandler.sendMessage(msg);
                            } else if ("401".equals(map.get("code"))) {
                                showShortToast(map.get("message"));
                                Intent intent = LoginActivity.createIntent(getActivity());
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // the login screen replaces every open screen and Back cannot
                                // return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                dismissProgressDialog();
                                showShortToast(map.get("message"));
                                merchaninfoUpload.setEnabled(true);
                                merchaninfoUpload.setBackgroundResource(R.color.button_red_border);
                            }
                        } else {
                            dismissProgressDialog();
                            showShortToast("网络异常，请稍后重试");
                            merchaninfoUpload.setEnabled(true);
                            merchaninfoUpload.setBackgroundResource(R.color.button_red_border);
                        }
                    }
                });

    }

    /**
     * Second submit step: sends incoming with the log number from the cache step. A 200 posts the
     * success message, a 401 sends the user to login, and any other code posts the error message
     * with the server's text. A null response recovers in place without opening the result screen.
     */
    private void upoload(Incoming user) {
        HttpRequest.addMerchament(user, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson != null) {
                    Map<String, String> map = StringUtil.json2mapString(resultJson);
                    if ("200".equals(map.get("code"))) {
                        Message msg = new Message();
                        msg.what = MSG_CREARTUSER_OK;      // 上传成功
                        mHandler.sendMessage(msg);
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Message msg = new Message();
                        msg.what = MSG_CREARTUSER_ERROR;
                        msg.obj = map.get("message");
                        mHandler.sendMessage(msg);
                    }
                } else {
                    dismissProgressDialog();
                    showShortToast("网络异常，请稍后重试");
                    merchaninfoUpload.setEnabled(true);
                    merchaninfoUpload.setBackgroundResource(R.color.button_red_border);
                }
            }
        });
    }

    public void GoToActivity(int resCode) {
        // Starts the system image-capture intent with the given request code, so its result
        // arrives in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, resCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each of the seven codes reaches uploadImg only with RESULT_OK; a cancelled capture or
        // any other request code is ignored.
        if (requestCode == REQ_CAMERA1) {
            if (resultCode == Activity.RESULT_OK) {

                uploadImg(requestCode);
            }
        } else if (requestCode == REQ_CAMERA2) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImg(requestCode);
            }
        } else if (requestCode == REQ_CAMERA3) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImg(requestCode);
            }
        } else if (requestCode == REQ_CAMERA4) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImg(requestCode);

            }
        } else if (requestCode == REQ_CAMERA5) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImg(requestCode);

            }
        } else if (requestCode == REQ_CAMERA6) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImg(requestCode);

            }
        } else if (requestCode == REQ_CAMERA7) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImg(requestCode);
            }
        }


    }

    /**
     * Reads the photo the camera wrote to the shared save file, not the result intent. It decodes
     * it at full size (inSampleSize 1), rewrites it to the same file as JPEG at quality 100, shows
     * it and uploads it.
     */
    private void uploadImg(int code) {
        Bitmap bitmap = null;

        String finalPath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false;
        File file = new File(finalPath);
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Relies on onItemClick having stored the tapped cell's image view before the camera
        // opened.
        iv_merchant_info.setImageBitmap(bitmap);
        // Request codes map to upload file types 1→"1", 2→"2", 3→"9", 4→"15", 5→"11", 6→"12" and
        // 7→"13"; uploadRealNameFile uses the same strings to choose the setUpFileUrl setter.
        switch (code) {
            case REQ_CAMERA1:
                img1 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img1, "1");
                break;
            case REQ_CAMERA2:
                img2 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img2, "2");
                break;
            case REQ_CAMERA3:
                img3 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img3, "9");
                break;
            case REQ_CAMERA4:
                img4 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img4, "15");
                break;
            case REQ_CAMERA5:
                img5 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img5, "11");
                break;
            case REQ_CAMERA6:
                img6 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img6, "12");
                break;
            case REQ_CAMERA7:
                img7 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img7, "13");
                break;


        }
    }


    /**
     * Takes the bitmap from the result's "data" extra instead of a file and writes a copy to 1.jpg
     * in the external storage root. It then shows the bitmap in the fixed image view for the
     * request code and uploads it with the same fileType mapping as uploadImg.
     */
    private void setImg(int requestCode, Intent data) {
        final Bitmap bitmap;
        Bundle extras = data.getExtras();
        bitmap = (Bitmap) extras.get("data");

        File fout = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/");
        fout.mkdirs();
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/1.jpg";

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);      // 保存在本地
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        switch (requestCode) {
            case REQ_CAMERA1:
                businessLicense.setImageBitmap(bitmap);
                img1 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img1, "1");
                break;
            case REQ_CAMERA2:
                shopSign.setImageBitmap(bitmap);
                img2 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img2, "2");
                break;
            case REQ_CAMERA3:
                shopCashier.setImageBitmap(bitmap);
                img3 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img3, "9");
                break;
            case REQ_CAMERA4:
                shopInnner.setImageBitmap(bitmap);
                img4 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img4, "15");
                break;
            case REQ_CAMERA5:
                unionpaySign.setImageBitmap(bitmap);
                img5 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img5, "11");
                break;
            case REQ_CAMERA6:
                lklSign.setImageBitmap(bitmap);
                img6 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img6, "12");
                break;
            case REQ_CAMERA7:
                otherSign.setImageBitmap(bitmap);
                img7 = BitmapUtil.Bitmap2String(bitmap);
                uploadRealNameFile(img7, "13");
                break;
        }
    }

    /**
     * Success here is code "000000", unlike the "200" the submit calls check. A null result shows
     * a network toast and leaves the token unset, so toNext keeps rejecting until a retake
     * uploads.
     */
    public void uploadRealNameFile(String fileData, final String fileType) {
        HttpRequest.uploadRealNameFile(fileData, fileType, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int code, String result, Exception e) {
                if (result == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                }
                Map<String, Object> map = StringUtil.json2map(result);
                // Within data, fileType picks the setUpFileUrl setter whose number matches it, and
                // the fileToken goes to that setter.
                if ("000000".equals(map.get("code").toString())) {
                    // The fileToken goes onto incoming right away; toNext refuses to submit until
                    // the tokens of the four required photos have arrived.
                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                    if (fileType.equals("1")) {
                        incoming.setUpFileUrl1(data.get("fileToken").toString());
                    } else if (fileType.equals("2")) {
                        incoming.setUpFileUrl2(data.get("fileToken").toString());
                    } else if (fileType.equals("9")) {
                        incoming.setUpFileUrl9(data.get("fileToken").toString());
                    } else if (fileType.equals("15")) {
                        incoming.setUpFileUrl15(data.get("fileToken").toString());
                    } else if (fileType.equals("11")) {
                        incoming.setUpFileUrl11(data.get("fileToken").toString());
                    } else if (fileType.equals("12")) {
                        incoming.setUpFileUrl12(data.get("fileToken").toString());
                    } else if (fileType.equals("13")) {
                        incoming.setUpFileUrl13(data.get("fileToken").toString());
                    }
                    // The success toast appears for any fileType, including one that matched no
                    // setter.
                    showShortToast("上传成功");
                } else {
                    showShortToast("上传失败");
                }
            }
        });
    }
}
