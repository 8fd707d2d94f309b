/*
 * Shows a QR code of the download address in app_download_url, with the launcher icon as its logo.
 * The code is built once, in initData.
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.quanoto.agent.R;
import com.quanoto.agent.util.QrCodeUtil;

import tft.mpos.library.base.BaseActivity;

/**
 * APP 下载：应用下载地址的二维码，供他人扫码下载
 */
public class APPDownloadActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, APPDownloadActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_download);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Two thirds of the screen width, for example 720 pixels on a 1080-pixel-wide screen; the
        // code is generated at this size.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(QrCodeUtil.createQRCodeWithLogo(getString(R.string.app_download_url),
                size, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
    }

    @Override
    public void initEvent() {
    }
}
