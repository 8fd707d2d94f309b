/*
 * Drives the sign-in screen: on creation it fills in the account field from the saved USERNAME
 * value and asks the server for version info, which may open an update dialog. Tapping login
 * checks the fields and the agreement checkbox, saves the credentials, then chains two requests,
 * login followed by qryLogInfo. The profile that qryLogInfo returns is copied into the
 * AppApplication instance, and then the task is replaced with MainTabActivity. One onClick serves
 * both the screen's views and the update dialog's buttons, sharing updateStatus and dowloadUrl as
 * filled in by update.
 */
package com.quanoto.agent.activity.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ibooker.zedittextlib.ClearEditText;
import cc.ibooker.zedittextlib.PasswdEditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.VersionInfoBean;
import com.quanoto.agent.fragment.tab.MainTabActivity;
import com.quanoto.agent.util.ClickUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.widget.MyDialog;

import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by update from the first version record and read by onClick when the dialog's
     * positive button is tapped; both stay null until a version response with at least one entry
     * arrives.
     */
    String updateStatus, dowloadUrl;
    private ClearEditText etInputAccount;       // 输入账号
    private PasswdEditText etInputLoginpwd;      // 输入密码
    private CheckBox chbAgree;                  // 协议
    private TextView tvForgetpwd;               // 忘记密码
    private Button btnLogin;
    /**
     * Created on the first showUpdatePop call and reused afterwards; onClick dismisses it only
     * from the dialog's own buttons, which exist only once it has been created.
     */
    MyDialog dialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 sends
     * the first press into the hint branch.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        // initView must run first, because initData and initEvent dereference the views it
        // assigns.
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void initView() {
        etInputAccount = findViewById(R.id.et_input_account);
        etInputLoginpwd = findViewById(R.id.et_input_loginpwd);
        chbAgree = findViewById(R.id.chb_agree);
        tvForgetpwd = findViewById(R.id.tv_forgetpwd);
        btnLogin = findViewById(R.id.btn_login);
    }

    @Override
    public void initData() {
        String phone = AppApplication.sp.getString("USERNAME", "");
        etInputAccount.setText(phone);
        // Puts the cursor after the filled-in text; an empty saved value gives position 0.
        etInputAccount.setSelection(phone.length());
        // The version check runs on every creation and shows its own progress dialog, which its
        // callback dismisses whatever the outcome.
        update();
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_agreement).setOnClickListener(this);
        tvForgetpwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns before any branch when ClickUtil.isFastClick() reports true, so the dialog
        // buttons are throttled as well as the login button.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                startActivity(UserAgreementActivity.createIntent(this)
                        .putExtra("url", "file:///android_asset/www/html/user_agreement.html")
                        .putExtra("title", "用户协议"));
                break;
            case R.id.tv_privacy_agreement:
                startActivity(UserAgreementActivity.createIntent(this)
                        .putExtra("url", "file:///android_asset/www/html/privacy_agreement.html")
                        .putExtra("title", "隐私协议"));
                break;
            case R.id.tv_forgetpwd:
                toActivity(ForgetPasswordActivity.createIntent(getActivity()));
                break;
            case R.id.btn_login:    // 登录
                login();
                break;
            // The two dialog button ids are wired to this listener in showUpdatePop.
            case R.id.btndialognegative:
                dialog.dismiss();
                break;
            case R.id.btndialogpositive:
                // For updateStatus "1" the dialog, shown with a cancel button, closes before the
                // link opens; for "2" it stays open and non-cancelable.
                if ("1".equals(updateStatus)) {
                    dialog.dismiss();
                }
                // Hands dowloadUrl to whichever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(dowloadUrl));
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        final String phone =StringUtil.getNoBlankString(etInputAccount.getText());
        final String password = StringUtil.getNoBlankString(etInputLoginpwd.getText());
        // An empty account or password is rejected here, before anything is saved or sent.
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入登录帐号", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!chbAgree.isChecked()) {
            Toast.makeText(this, "请阅读并接受《用户协议》和《隐私协议》", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved before the request, so the values are stored even if login then fails; initData
        // reads USERNAME back on the next launch.
        AppApplication.sp.putString("USERNAME", phone);
        AppApplication.sp.putString("PASSWORD", password);

        // 调用登录接口
        btnLogin.setEnabled(false);
        // The button was disabled just above; every failure path below re-enables it, while on
        // success the button and this progress dialog stay as they are until qryLogInfo's
        // callback.
        showProgressDialog("请稍候");
        HttpRequest.login(phone, password, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultData, Exception e) {

                // A null resultData is treated as a network failure; the exception argument is not
                // inspected.
                if(resultData == null){
                    dismissProgressDialog();
                    showShortToast("网络异常，请稍后重试！");
                    btnLogin.setEnabled(true);
                    return ;
                }
                Map<String, Object> dataMap = StringUtil.json2map(resultData);
                // On "200" the data field becomes the token, and usrNo is set to the typed phone
                // until qryLogInfo replaces it with the server's usrNo. The progress dialog stays
                // open for the second request.
                if("200".equals(dataMap.get("code"))){
                    AppApplication.getInstance().isLogin = true;
                    AppApplication.sp.putString("token", StringUtil.get(dataMap.get("data")));
                    AppApplication.getInstance().setUsrNo(phone);
                    qryLogInfo();
                }else{
                    dismissProgressDialog();
                    btnLogin.setEnabled(true);
                    showShortToast(StringUtil.get(dataMap.get("message")));
                }
            }
        });
    }
    /**
     * 手机端检测版本更新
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
                if ("200".equals(dataMap.get("code"))) {
                    Gson gson = new Gson();
                    // The data field is parsed as a JSON array of VersionInfoBean, and only its
                    // first element is used.
                    List<VersionInfoBean> data = gson.fromJson(StringUtil.get(dataMap.get("data")), new TypeToken<List<VersionInfoBean>>() {}.getType());
                    if (data.size() != 0) {
                        updateStatus = data.get(0).getUpdateStatus();
                        dowloadUrl = data.get(0).getUrl();
                        // Example: status "1" calls showUpdatePop with type 0, keeping the cancel
                        // button; "2" uses type 1, which hides it; any other value shows nothing.
                        if ("1".equals(updateStatus)) {
                            showUpdatePop(data.get(0).getDescription(), 0);
                        }
                        if ("2".equals(updateStatus)) {
                            showUpdatePop(data.get(0).getDescription(), 1);
                        }
                    }
                }
            }
        });
    }

    /*
         获取用户信息
         */
    private void qryLogInfo() {
        HttpRequest.qryLogInfo(0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultData, Exception e) {
                // Dismisses the progress dialog that login opened and left running.
                dismissProgressDialog();
                if (resultData == null) {
                    showShortToast("网络异常，请稍后重试！");
                    btnLogin.setEnabled(true);
                    return;
                }
                Map<String, String> dataMap = StringUtil.json2mapString(resultData);
                if ("200".equals(dataMap.get("code"))) {
                    Map<String, Object> data = StringUtil.json2mapNew(dataMap.get("data"));
                    /** 信息初始化 **/
                    AppApplication.getInstance().setUsrOprNm(StringUtil.get(data.get("usrOprNm")));                 // 法人姓名
                    AppApplication.getInstance().setUsrOprMbl(StringUtil.get(data.get("usrOprMbl")));               // 法人手机号
                    AppApplication.getInstance().setUsrOprMblTm(StringUtil.get(data.get("usrOprMblTm")));            // 法人手机号（脱敏，供展示）
                    AppApplication.getInstance().setUsrNo(StringUtil.get(data.get("usrNo")));                        // 商户编号
                    AppApplication.getInstance().setCerNo(StringUtil.get(data.get("cerNo")));                        // 证件号码
                    AppApplication.getInstance().setAgtAuthStatus(StringUtil.get(data.get("agtAuthStatus")));        // 认证状态
                    // Bank name and account are copied only when agtAuthStatus is "1"; otherwise
                    // the values already held by the AppApplication instance are left as they
                    // were.
                    if ("1".equals(StringUtil.get(data.get("agtAuthStatus")))) {
                        AppApplication.getInstance().setBankNm(StringUtil.get(data.get("bankNm")));                  // 银行名称
                        AppApplication.getInstance().setAccountNo(StringUtil.get(data.get("accountNo")));            // 银行帐号
                    }
                    AppApplication.getInstance().setMNGTX101(StringUtil.get(data.get("MNG-TX-101")));                //代理商编号
                    AppApplication.getInstance().setMNGTX102(StringUtil.get(data.get("MNG-TX-102")));                //推荐人姓名
                    AppApplication.getInstance().setMNGTX103(StringUtil.get(data.get("MNG-TX-103")));                //推荐人手机号码
                    AppApplication.getInstance().setAgtGrade(StringUtil.get(data.get("agtGrade")));                  //代理商等级
                    AppApplication.getInstance().setCurLev(StringUtil.get(data.get("curLev")));                      //当前等级

                    /** 登录成功跳转 **/
                    Intent intent = MainTabActivity.createIntent(getActivity());
                    // Clearing the task means Back from the main tabs does not return to this
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_push_in, R.anim.hold);
                    enterAnim = exitAnim = R.anim.null_anim;
                    finish();
                } else {
                    showShortToast(dataMap.get("message"));
                    btnLogin.setEnabled(true);
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Example: with firstTime 0, a press at 5000 gives a gap of 5000 > 2000, so the
                // hint shows and firstTime becomes 5000; a press at 6500 gives 1500, so the app
                // exits.
                if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2000毫秒，则不退出
                    showShortToast("再按一次退出");
                    firstTime = secondTime;// 更新firstTime
                } else { // 否则退出程序
                    moveTaskToBack(false);
                    System.exit(0);
                }
                // The back key is consumed in both branches, so super.onKeyUp never sees it.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * 对话框
     */

    private void showUpdatePop(String description, int type) {
        // The dialog instance is reused, but each call inflates a fresh view and installs it as
        // the dialog's content.
        if (dialog == null) {
            dialog = new MyDialog(getActivity());
        }
        RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.update_dialog, null);
        TextView tvtitle = view.findViewById(R.id.tvdialogtitle);
        TextView tvmessage = view.findViewById(R.id.tvdialogmessage);
        Button btnnegative = view.findViewById(R.id.btndialognegative);
        Button btnpositive = view.findViewById(R.id.btndialogpositive);
        tvtitle.setText("发现新版本");
        tvmessage.setText(description);
        // Type 0 keeps a cancel button; type 1 leaves only the positive button, which for status
        // "2" does not dismiss the dialog.
        if (type == 0) {
            btnnegative.setVisibility(View.VISIBLE);
        } else {
            btnnegative.setVisibility(View.GONE);
        }
        btnnegative.setOnClickListener(this);
        btnpositive.setOnClickListener(this);

        dialog.show();
        // Not cancelable, so back presses and outside taps do not close the dialog; only its
        // buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(view);
    }
}
