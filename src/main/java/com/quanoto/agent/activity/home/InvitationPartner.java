/*
 * Shows the user's name and phone, fetches an invitation link from the server, and draws it as a
 * QR code with the app logo. initData fills the text and calls getRegCode. On a 200 response this
 * stores the link in qrcodeUrl, shows the progress view and calls setQRCode, which builds the
 * bitmap and then, on the UI thread, hides the progress and shows the image. The share button
 * sends qrcodeUrl, and onDestroy recycles the bitmap.
 */
package com.quanoto.agent.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.QrCodeUtil;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnBottomDragListener;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

public class InvitationPartner extends BaseActivity implements OnBottomDragListener, View.OnClickListener {
    private TextView txName;
    private TextView txPhone;
    private ImageView ivQRCodeCode;
    //二维码图片
    private Bitmap qRCodeBitmap;
    //二维码动画
    private View ivQRCodeProgress;
    private Button share2friend;
    /**
     * The same value is both the QR code content and the shared link.
     */
    private String qrcodeUrl;


    public static Intent createIntent(Context context) {
        return new Intent(context, InvitationPartner.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity as the bottom-drag listener whose events reach onDragBottom.
        setContentView(R.layout.activity_invitation_partner, this);
        initView();
        initData();
        initEvent();
    }


    @Override
    public void initView() {
        txName = findViewById(R.id.tx_name);
        txPhone = findViewById(R.id.tx_phone);
        ivQRCodeCode = findView(R.id.ivQRCodeCode);
        ivQRCodeProgress = findView(R.id.ivQRCodeProgress);
        share2friend = findView(R.id.share2friend);

    }

    @Override
    public void initData() {
        txName.setText(AppApplication.getInstance().getUsrOprNm());
        txPhone.setText(AppApplication.getInstance().getUsrOprMbl());
        getRegCode();
    }

    protected void setQRCode(final String memo) {
        // getDimension returns pixels, so the size is twice the qrcode_size dimension, truncated
        // to an int: 150.5 px gives 301.
        qRCodeBitmap = QrCodeUtil.createQRCodeWithLogo(memo,
                (int) (getResources().getDimension(R.dimen.qrcode_size) * 2),
                BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));

        // The bitmap is built on the calling thread, and only the view updates are posted to the
        // UI thread.
        runUiThread(new Runnable() {

            @Override
            public void run() {
                ivQRCodeProgress.setVisibility(View.GONE);
                ivQRCodeCode.setImageBitmap(qRCodeBitmap);
            }
        });
    }

    @Override
    public void initEvent() {
        // The click listener is the context field cast to View.OnClickListener; a context that is
        // not one throws ClassCastException.
        share2friend.setOnClickListener((View.OnClickListener) context);
    }

    @Override
    public void onDragBottom(boolean bottom) {
        // A true value is ignored and a false value closes the screen.
        if (bottom) {
            return;
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory, and the null and isRecycled checks keep a
        // second pass from recycling it again.
        if (qRCodeBitmap != null) {
            if (!qRCodeBitmap.isRecycled())
                qRCodeBitmap.recycle();
            qRCodeBitmap = null;
        }
        if (ivQRCodeCode != null) {
            // Clearing the image stops the view from holding the recycled bitmap.
            ivQRCodeCode.setImageBitmap(null);
            ivQRCodeCode = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share2friend) {
            String title = "梦想+";
            String text = "不怕好友多，就怕没好友。好友越多，赚的越多，赶快注册吧~~~";
            // qrcodeUrl is set only after getRegCode gets a 200 response.
            AppApplication.getInstance().showShare(title, text, qrcodeUrl,
                    "https://assets.example/rstatic/appshare/invate_friends.png");
        }
    }

    /**
     * 获取二维码
     */
    private void getRegCode() {
        showProgressDialog("请稍候");
        HttpRequest.getRegCode(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String result, Exception error) {
                dismissProgressDialog();

                // A null result means the request failed, and the QR code stays unset.
                if (result == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                }

                Map<String, String> map = StringUtil.json2mapString(result);
                if ("200".equals(map.get("code"))) {
                    // The "data" entry is itself a JSON string, so it is parsed again to read
                    // "url".
                    qrcodeUrl = StringUtil.get(StringUtil.json2map(map.get("data")).get("url"));
                    // The progress view is shown here and hidden inside setQRCode once the image
                    // is ready.
                    ivQRCodeProgress.setVisibility(View.VISIBLE);
                    setQRCode(qrcodeUrl);
                } else if ("401".equals(map.get("code"))) {
                    // token过期
                    showShortToast(map.get("message"));
                    // CLEAR_TASK together with NEW_TASK makes login the root of a new task and
                    // removes the earlier activities.
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Any other code leaves qrcodeUrl unset, so sharing sends a null link.
                    showShortToast("获取二维码信息失败");
                }
            }

        });
    }

}
