/*
 * Shows the app version and routes each settings entry to its screen, a version check, or logout.
 * update asks the server for the latest release and offers its download URL when the first entry's
 * status is 1 or 2. Quitting first confirms in a dialog, and its text warns when a gesture lock is
 * on. Confirming clears the stored gesture key and flag, then logout calls the server. Any
 * non-null reply sends the user to login in a new task and clears the app's session data.
 */
package com.quanoto.agent.activity.mine.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.VersionInfoBean;
import com.quanoto.agent.util.HttpRequest;

import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.ui.AlertDialog;
import tft.mpos.library.util.StringUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public void initView() {
        tvVersion = findViewById(R.id.tv_version);
    }

    @Override
    public void initData() {
        tvVersion.setText(getVersion(1));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_security_setting).setOnClickListener(this);
        findViewById(R.id.tv_reset_password).setOnClickListener(this);
        findViewById(R.id.tv_aboutus).setOnClickListener(this);
        findViewById(R.id.tv_contact_us).setOnClickListener(this);
        findViewById(R.id.rl_new_version_update).setOnClickListener(this);
        findViewById(R.id.tv_quit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_security_setting:
                startActivity(GustureSetActivity.createIntent(this));
                break;
            case R.id.tv_reset_password:
                startActivity(ChangePasswordActivity.createIntent(this));
                break;
            case R.id.tv_aboutus:
                startActivity(AboutUsActivity.createIntent(this));
                break;
            case R.id.tv_contact_us:
                showShortToast("联系客服");
                break;
            case R.id.rl_new_version_update:
                update();
                break;
            case R.id.tv_quit:
                // The warning text depends on the gesture flag because confirming wipes the
                // gesture password below.
                boolean gustureon = AppApplication.sp.getBoolean("GUSTUREON", false);
                AlertDialog dialog;
                dialog = new AlertDialog(getActivity(), "提示", gustureon?"退出登录将清除手势密码":"是否退出登录?", "确认", "取消",
                        0, new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                        if(isPositive) {
                            // Gesture data is cleared as soon as the user confirms and before the
                            // logout request is sent, so it stays cleared even if that request
                            // gets no reply.
                            AppApplication.sp.putString("LOCK_KEY",null);
                            AppApplication.sp.putBoolean("GUSTUREON",false);
                            logout();
                        }
                    }
                });
                dialog.show();
                break;

        }
    }

    /**
     * 检测版本更新: a new version ("1" optional, "2" forced) offers its download, as at login.
     */
    private void update() {
        showProgressDialog("请稍候");
        HttpRequest.update(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultData, Exception e) {
                dismissProgressDialog();
                if (resultData == null) {
                    showShortToast("网络异常，请稍后重试！");
                    return;
                }
                Map<String, String> dataMap = StringUtil.json2mapString(resultData);
                if (!"200".equals(dataMap.get("code"))) {
                    showShortToast(dataMap.get("message"));
                    return;
                }
                // The data field holds a JSON array of version entries, and only the first one is
                // consulted.
                List<VersionInfoBean> data = new Gson().fromJson(dataMap.get("data"), new TypeToken<List<VersionInfoBean>>() {}.getType());
                final VersionInfoBean version = data == null || data.isEmpty() ? null : data.get(0);
                // A missing entry, or any status other than 1 or 2, is reported as already up to
                // date.
                if (version == null || !("1".equals(version.getUpdateStatus()) || "2".equals(version.getUpdateStatus()))) {
                    showShortToast("已是最新版本");
                    return;
                }
                // The boolean argument is true only for status 1, so a status 2 release opens the
                // dialog in its other mode, still with the single update button.
                new AlertDialog(getActivity(), "发现新版本", version.getDescription(), "1".equals(version.getUpdateStatus()), "立即更新",
                        0, new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                        if (isPositive) {
                            // The download URL is handed to whatever app handles ACTION_VIEW for
                            // it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                        }
                    }
                }).show();
            }
        });
    }

    private void logout() {
        HttpRequest.logout(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception exception) {
                // The reply is not checked for a success code; any non-null reply counts as logged
                // out.
                if(resultJson == null){
                    showShortToast("网络异常，请稍后重试！");
                }else {
                    Intent intent = LoginActivity.createIntent(getActivity());
                    //flag表示finish所有Activity
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    AppApplication.getInstance().clearData();
                }
            }
        });
    }
}
