/*
 * Application subclass that holds app-wide state. onCreate publishes the instance and opens the
 * private preferences file used through the static sp wrapper. It also keeps the logged-in user's
 * profile fields in memory; clearData resets those fields and drops the stored token. Two helpers
 * use the application context: a system share chooser and a countdown that disables a TextView
 * until the timer runs out.
 */
package com.quanoto.agent.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 应用：偏好设置 sp 和登录用户的信息
 */
public class AppApplication extends Application {

    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static AppApplication instance;

    /**
     * Static, and assigned in onCreate. Any use before the application is created sees null.
     */
    public static SharedPreference sp;

    /**
     * Kept only in memory. clearData sets it to false; nothing here saves it to preferences.
     */
    public boolean isLogin;

    /**
     * Every profile field starts as an empty string and clearData resets it to one, so getters
     * return null only if a setter was given null.
     */
    private String usrOprNm = "";
    private String usrOprMbl = "";
    private String usrOprMblTm = "";
    private String usrNo = "";
    private String cerNo = "";
    private String agtAuthStatus = "";
    private String bankNm = "";
    private String accountNo = "";
    private String MNGTX101 = "";
    private String MNGTX102 = "";
    private String MNGTX103 = "";
    private String agtGrade = "";
    private String curLev = "";
    private String logNo = "";

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // All preference reads and writes in the app go through this one private file.
        sp = new SharedPreference(getSharedPreferences("quanoto_agent", Context.MODE_PRIVATE));
    }

    /**
     * 系统分享
     */
    public void showShare(String title, String text, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The URL goes on its own line after the text. If url is null, the word "null" is
        // appended.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        Intent chooser = Intent.createChooser(intent, title);
        // NEW_TASK is required because startActivity is called from the application context, not
        // from an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    /**
     * 按钮倒计时，结束后恢复为 text（为 null 时恢复原文字）
     */
    public void timing(final TextView textView, String text, int seconds) {
        // The text to restore is captured before the countdown overwrites it. Passing null
        // restores the label shown before the countdown began.
        final CharSequence doneText = text == null ? textView.getText() : text;
        // The view is disabled for the whole countdown so it cannot be tapped again until
        // onFinish.
        textView.setEnabled(false);
        // The L makes the multiplication use long, so a large seconds value cannot overflow int.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. With seconds = 60, a first tick at 59,990 ms gives
                // (59,990 + 999) / 1000 = 60, so the label starts at "60s" rather than "59s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(doneText);
                textView.setEnabled(true);
            }
        }.start();
    }

    /**
     * 退出登录时清除用户信息和 token
     */
    public void clearData() {
        isLogin = false;
        usrOprNm = usrOprMbl = usrOprMblTm = usrNo = cerNo = agtAuthStatus = "";
        bankNm = accountNo = MNGTX101 = MNGTX102 = MNGTX103 = agtGrade = curLev = logNo = "";
        // In SharedPreferences, writing a null string removes the key, so the token is deleted
        // rather than stored as a value.
        sp.putString("token", null);
    }

    public String getUsrOprNm() {
        return usrOprNm;
    }

    public void setUsrOprNm(String usrOprNm) {
        this.usrOprNm = usrOprNm;
    }

    public String getUsrOprMbl() {
        return usrOprMbl;
    }

    public void setUsrOprMbl(String usrOprMbl) {
        this.usrOprMbl = usrOprMbl;
    }

    public String getUsrOprMblTm() {
        return usrOprMblTm;
    }

    public void setUsrOprMblTm(String usrOprMblTm) {
        this.usrOprMblTm = usrOprMblTm;
    }

    public String getUsrNo() {
        return usrNo;
    }

    public void setUsrNo(String usrNo) {
        this.usrNo = usrNo;
    }

    public String getCerNo() {
        return cerNo;
    }

    public void setCerNo(String cerNo) {
        this.cerNo = cerNo;
    }

    public String getAgtAuthStatus() {
        return agtAuthStatus;
    }

    public void setAgtAuthStatus(String agtAuthStatus) {
        this.agtAuthStatus = agtAuthStatus;
    }

    public String getBankNm() {
        return bankNm;
    }

    public void setBankNm(String bankNm) {
        this.bankNm = bankNm;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getMNGTX101() {
        return MNGTX101;
    }

    public void setMNGTX101(String MNGTX101) {
        this.MNGTX101 = MNGTX101;
    }

    public String getMNGTX102() {
        return MNGTX102;
    }

    public void setMNGTX102(String MNGTX102) {
        this.MNGTX102 = MNGTX102;
    }

    public String getMNGTX103() {
        return MNGTX103;
    }

    public void setMNGTX103(String MNGTX103) {
        this.MNGTX103 = MNGTX103;
    }

    public String getAgtGrade() {
        return agtGrade;
    }

    public void setAgtGrade(String agtGrade) {
        this.agtGrade = agtGrade;
    }

    public String getCurLev() {
        return curLev;
    }

    public void setCurLev(String curLev) {
        this.curLev = curLev;
    }

    public String getLogNo() {
        return logNo;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    /**
     * SharedPreferences 的读写
     */
    public static class SharedPreference {
        private final SharedPreferences preferences;

        /**
         * Package-private, so only code in this package (the onCreate above) can create the
         * wrapper.
         */
        SharedPreference(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key) {
            // A missing key reads as an empty string here, not null. Pass a default explicitly
            // when null is needed, as GustureSetActivity does for LOCK_KEY.
            return getString(key, "");
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }

        public int getInteger(String key) {
            // A missing key reads as 0.
            return preferences.getInt(key, 0);
        }

        public void putString(String key, String value) {
            // apply() writes to disk in the background, but the new value is visible to reads in
            // this process straight away.
            preferences.edit().putString(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        public void putInteger(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }
    }
}
