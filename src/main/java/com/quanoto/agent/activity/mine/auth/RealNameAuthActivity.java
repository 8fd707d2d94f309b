/*
 * Collects a name and ID-card number for real-name verification and passes them to the bank-card
 * binding screen. The user can type the values or have Baidu OCR fill them from a camera photo of
 * the card. Tapping a card image opens the OCR camera with a contentType. onActivityResult then
 * shows the saved photo on the tapped view and hands it to recIDCard, whose front-side result
 * fills the two text fields. The upload button checks both fields and only then starts
 * RealNameBindBankCardActivity with corpNm and cerNo extras.
 */
package com.quanoto.agent.activity.mine.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.quanoto.agent.R;
import com.quanoto.agent.util.ActivityControl;
import com.quanoto.agent.util.FileUtil;
import com.quanoto.agent.util.IDCardValidate;

import java.io.File;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both ID-card captures share this request code; the contentType returned in the result intent
     * tells front from back.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private ImageView btnRealNameAuthIdCardSide;
    private ImageView btnRealNameAuthIdCardFront;
    private EditText realNameAuthIdcardName;
    private EditText realNameAuthIdcardNumber;
    private Button btnRealNameAuthenticationUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityControl.add(this);
        setContentView(R.layout.activity_real_name_auth);
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView looks up; initData does nothing here.
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RealNameAuthActivity.class);
    }

    @Override
    public void initView() {
        btnRealNameAuthIdCardSide = findViewById(R.id.btn_real_name_auth_id_card_side);
        btnRealNameAuthIdCardFront = findViewById(R.id.btn_real_name_auth_id_card_front);
        realNameAuthIdcardName = findViewById(R.id.real_name_auth_idcard_name);
        realNameAuthIdcardNumber = findViewById(R.id.real_name_auth_idcard_number);
        btnRealNameAuthenticationUpload = findViewById(R.id.btn_real_name_authentication_upload);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        btnRealNameAuthIdCardFront.setOnClickListener(this);
        btnRealNameAuthIdCardSide.setOnClickListener(this);
        btnRealNameAuthenticationUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this handler and are told apart by view id; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_real_name_authentication_upload:
                String corpNm = StringUtil.getNoBlankString(realNameAuthIdcardName.getText());
                String cerNo = StringUtil.getNoBlankString(realNameAuthIdcardNumber.getText());
                if ("".equals(corpNm)) {
                    showShortToast("姓名不能为空");
                    return;
                }
                if ("".equals(cerNo)) {
                    showShortToast("身份证号不能为空");
                    return;
                }
                // The number must pass IDCardValidate.validate_effective and also be exactly 18
                // characters, so a 15-character number that passes the validator is still
                // rejected. On success the checked name and number travel as the corpNm and cerNo
                // extras.
                if (IDCardValidate.validate_effective(cerNo) && cerNo.length() == 18) {
                    startActivity(RealNameBindBankCardActivity.createIntent(this).putExtra("corpNm", corpNm).putExtra("cerNo", cerNo));
                } else {
                    showShortToast("请输入正确的身份证号码!");
                    return;
                }
                break;
            case R.id.btn_real_name_auth_id_card_front:
                toCameraActivity("IDCardFront");
                break;
            case R.id.btn_real_name_auth_id_card_side:
                toCameraActivity("IDCardBack");
                break;

        }

    }


    /**
     * @param contentType 参数说明（IDCardFront：身份证正面拍摄, IDCardBack：身份证反面拍摄）
     */
    private void toCameraActivity(String contentType) {
        // outputFilePath tells the camera where to write the photo, and contentType is echoed back
        // so onActivityResult knows which side was taken.
        Intent intent = new Intent(RealNameAuthActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType", contentType);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 身份证拍照回调
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String contentType = data.getStringExtra("contentType");
            // The photo path is rebuilt here rather than read from data, so it only matches when
            // FileUtil.getSaveFile returns the same path that toCameraActivity passed as
            // outputFilePath.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 with inJustDecodeBounds false decodes the whole image at full
                // size, not just its dimensions.
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(new File(filePath).getAbsolutePath(), options);
                // Unknown contentType values are ignored. recIDCard only starts recognition, and
                // its result arrives later through the listener, so the photo may be shown before
                // any OCR text appears.
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                    btnRealNameAuthIdCardFront.setBackground(new BitmapDrawable(getResources(), bitmap));
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                    btnRealNameAuthIdCardSide.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        }
    }

    /**
     * 身份证识别
     */
    private void recIDCard(final String idCardSide, String filePath) {

        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);//设置方向
        param.setDetectDirection(true);//检测身份证朝向
        param.setImageQuality(20);//设置图像质量
        // Only a non-null front-side result fills the name and number fields, which the user can
        // still edit before upload; back-side results and errors leave the screen unchanged.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if ("front".equals(idCardSide)) {
                        realNameAuthIdcardName.setText(StringUtil.get(result.getName()));
                        realNameAuthIdcardNumber.setText(StringUtil.get(result.getIdNumber()));
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
            }
        });
    }

}
