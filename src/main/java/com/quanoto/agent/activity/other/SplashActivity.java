/*
 * Starts the app by asking for camera permission. Once it is granted, it waits 1.5 seconds, then
 * routes to the guide on first launch or otherwise to login or the gesture lock. A refusal shows a
 * dialog that either opens the app's system settings or exits the app. Returning from settings
 * checks the permission again and asks for it once more if it is still missing. The back key is
 * swallowed so the splash cannot be dismissed during this flow.
 */
package com.quanoto.agent.activity.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.AppUtils;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.GuideActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.login.gusturelock.LockActivity;
import com.quanoto.agent.application.AppApplication;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.ui.AlertDialog;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    private static final int HANDLER_SPLASH = 1001;

    public static final int REQ_PERMISSION_CAMERA = 24;
    public static final int REQ_TO_SETTING = 25;
    public static final String TAG = "SplashActivity";

    /**
     * These fields are read when the activity object is created, so goLogin sees the values stored
     * at that moment.
     */
    String username = AppApplication.sp.getString("USERNAME","");
    String password = AppApplication.sp.getString("PASSWORD","");

    boolean gustureon = AppApplication.sp.getBoolean("GUSTUREON",false);
    private AlertDialog dialogPermission;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_SPLASH) {
                // The flag defaults to true, so a fresh install with nothing stored goes to the
                // guide.
                if (AppApplication.sp.getBoolean("isFirstIn", true)) {
                    goGuide();
                } else {
                    goLogin();
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initView();
        //权限请求
        requestPermission();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_PERMISSION_CAMERA);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQ_PERMISSION_CAMERA) {
            // Only one permission is requested, so the first result alone decides.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 有权限
                Log.i(TAG, "onRequestPermissionsResult granted");
                handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 1500);
            } else {
                // 拒绝授权
                Log.i(TAG, "onRequestPermissionsResult denied");
                showDialogPermissionDenied();
            }
        }
    }

    private void showDialogPermissionDenied() {
        // The dialog is built once and reused, so repeated refusals show the same instance.
        if (dialogPermission == null) {
            dialogPermission = new AlertDialog(this, "权限被拒绝", "应用所需权限被拒绝，请到设置里开启权限！",
                    "去设置", "取消", 273, (requestCode, isPositive) -> {

                // The callback acts only on 273, the request code this dialog was created with.
                if (requestCode == 273) {
                    if (isPositive) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQ_TO_SETTING);
                    } else {
                        AppUtils.exitApp();
                    }
                }
            });
        }
        dialogPermission.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_TO_SETTING) {
            // 从设置页面返回
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // The same 1.5-second delayed routing is used as for a direct grant, so both paths
                // lead to the same handler message.
                handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 1500);
            } else {
                requestPermission();
            }
        }

        Log.i(TAG, "onActivityResult: " + requestCode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    private void goGuide() {
        toActivity(GuideActivity.createIntent(this));
        finishNoAnim();
    }

    private void goLogin() {
        // The lock screen is used only when both stored credentials are non-empty and the gesture
        // flag is on; otherwise the normal login opens.
        if("".equals(username)||"".equals(password) || !gustureon) {
            toActivity(LoginActivity.createIntent(this));
        }else {
            AppApplication.sp.putInteger("GUSTURE_TYPE",3);
            toActivity(LockActivity.createIntent(this));
        }
        finishNoAnim();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back presses, so the user cannot leave while permission and
            // routing are pending.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
