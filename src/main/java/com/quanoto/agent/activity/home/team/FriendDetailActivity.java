/*
 * Shows one team member's profile, passed in as a serialized "data" extra, together with that
 * member's achievement list for a chosen month. initView reads the member into mListBean and fills
 * the header. initData then requests the current month. Tapping the month label opens a day-less
 * SelectTimePopup, and the confirmed month reloads the list through qrySerAch. Every request and
 * the dial action read mListBean, so initView must run before initData and before any click can
 * arrive. The phone icon asks for confirmation and then opens the dialer. The status icon only
 * flips a local flag and its image.
 */
package com.quanoto.agent.activity.home.team;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.transaction.SelectTimePopup;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.FriendAchievementListAdapter;
import com.quanoto.agent.entity.FriendDetailData;
import com.quanoto.agent.entity.TeamData;
import com.quanoto.agent.util.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.ui.AlertDialog;
import tft.mpos.library.util.StringUtil;

public class FriendDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImg;
    private TextView tvUserLevel;
    private TextView tvUserName;
    private ImageView ivRealnameauthStatus;
    private TextView tvRealnameauthStatus;
    private TextView tvUserPhone;
    private TextView tvRegistrationTime;
    private ImageView ivUserStatus;
    private TextView tvMonthScreen;
    private RecyclerView rlvFriendAchievement;
    private ImageView ivPhoneCall;
    private FriendAchievementListAdapter mAdapter;
    /**
     * Set once in initView from the "data" extra; qrySerAch and the dial dialog both read it
     * afterwards.
     */
    private TeamData.PageInfoBean.ListBean mListBean;
    /**
     * Starts false and is changed only by setToggle; it swaps the icon and sends no request.
     */
    private boolean userStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FriendDetailActivity.class);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView() {
        ivImg = findViewById(R.id.iv_img);
        tvUserLevel = findViewById(R.id.tv_user_level);
        tvUserName = findViewById(R.id.tv_user_name);
        ivRealnameauthStatus = findViewById(R.id.iv_realnameauth_status);
        tvRealnameauthStatus = findViewById(R.id.tv_realnameauth_status);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        tvRegistrationTime = findViewById(R.id.tv_registration_time);
        ivUserStatus = findViewById(R.id.iv_user_status);
        tvMonthScreen = findViewById(R.id.tv_month_screen);
        rlvFriendAchievement = findViewById(R.id.rlv_friend_achievement);
        ivPhoneCall = findViewById(R.id.iv_phone_call);

        // The activity needs a "data" extra of this type, because the lines below dereference it
        // directly.
        mListBean = (TeamData.PageInfoBean.ListBean) getIntent().getSerializableExtra("data");
        // An empty or missing name shows the unverified-user placeholder in place of the name.
        tvUserName.setText("".equals(StringUtil.get(mListBean.getAGT_MERC_NM())) ? "未实名用户" : mListBean.getAGT_MERC_NM());
        // Only the exact value "0" takes the not-verified branch; any other value, null included,
        // shows the verified icon and orange text.
        if ("0".equals(mListBean.getREALNAMSTS())) {
            ivRealnameauthStatus.setImageResource(R.drawable.not_realname_auth_ic);
            tvRealnameauthStatus.setText("未实名");
            tvRealnameauthStatus.setTextColor(Color.parseColor("#999999"));
        } else {
            ivRealnameauthStatus.setImageResource(R.drawable.realname_auth_ic);
            tvRealnameauthStatus.setText("已实名");
            tvRealnameauthStatus.setTextColor(Color.parseColor("#FFFF5106"));
        }
        // The header shows AGT_PHONE_TM, while the call icon's visibility and the dialer use
        // AGT_PHONE.
        tvUserPhone.setText(mListBean.getAGT_PHONE_TM());
        try {
            // CRE_TM must be a 14-digit yyyyMMddHHmmss string, and only its year-month-day part is
            // shown; a parse failure leaves the text unchanged and only prints the stack trace.
            Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(mListBean.getCRE_TM());
            tvRegistrationTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvUserLevel.setText(mListBean.getVIP_LV());
        // The label starts at the current month as yyyy-MM, which matches the yyyyMM value that
        // initData requests.
        tvMonthScreen.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));

        // The call icon is hidden only when AGT_PHONE is exactly empty; a null value still shows
        // it.
        if ("".equals(mListBean.getAGT_PHONE())) {
            ivPhoneCall.setVisibility(View.GONE);
        } else {
            ivPhoneCall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The first load uses the current month in the compact yyyyMM form that qrySerAch sends.
        qrySerAch(new SimpleDateFormat("yyyyMM").format(new Date()));
    }

    @Override
    public void initEvent() {
        ivUserStatus.setOnClickListener(this);
        tvMonthScreen.setOnClickListener(this);
        ivPhoneCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_status:
                setToggle();
                break;
            case R.id.tv_month_screen:
                showTimePopup(v.getId());
                break;
            case R.id.iv_phone_call:
                // The dialog displays AGT_PHONE_TM, but a positive answer dials AGT_PHONE; a
                // negative answer does nothing.
                new AlertDialog(getActivity(), "确认要拨打吗？", mListBean.getAGT_PHONE_TM(), "确认", "取消", 0, new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                        if (isPositive) {
                            callPhone(mListBean.getAGT_PHONE());
                        }
                    }
                }).show();
                break;
        }
    }

    // 打开拨号界面
    public void callPhone(String phone) {
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call there.
        intentPhone.setData(Uri.parse("tel:" + phone));
        startActivity(intentPhone);
    }

    // 切换用户状态
    private void setToggle() {
        if (userStatus) {
            ivUserStatus.setImageResource(R.drawable.user_status_off);
            userStatus = false;
        } else {
            ivUserStatus.setImageResource(R.drawable.user_status_on);
            userStatus = true;
        }
    }

    private SelectTimePopup mTimePopup;

    private void showTimePopup(final int id) {
        if (mTimePopup != null) {
            mTimePopup = null;
        }
        // A new popup is built on every tap, and hideDay limits it to picking a month.
        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.hideDay();
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {
            @Override
            public void onConfirmTime(String time) {
                // Drops the last three characters, so a yyyy-MM-dd value becomes yyyy-MM for the
                // label; removing the dashes then gives yyyyMM for the request.
                String monthTime = time.substring(0, time.length() - 3);
                ((TextView) findViewById(id)).setText(monthTime);
                qrySerAch(monthTime.replaceAll("-", ""));
            }
        });
        mTimePopup.show();
    }

    // 根据月份查询
    private void qrySerAch(String month) {
        showProgressDialog("请稍候");
        // The request is keyed by the member's AGT_MERC_ID and the month, with 0 as the request
        // code.
        HttpRequest.qrySerAch(mListBean.getAGT_MERC_ID(), month, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String response, Exception error) {
                // A null response is treated as a network failure and only shows the retry toast.
                if (response != null) {
                    Map<String, Object> map = StringUtil.json2map(response);
                    if ("200".equals(StringUtil.get(map.get("code")))) {
                        // The "data" object is turned back into JSON text with toString and parsed
                        // with Gson into FriendDetailData.
                        FriendDetailData detailData = new Gson().fromJson(map.get("data").toString(), FriendDetailData.class);
                        // On "200", a fresh adapter and layout manager replace the old ones. An
                        // empty list clears the previous month's rows and shows a toast.
                        if (detailData.getList().size() > 0) {
                            List<FriendDetailData.FriendData> list = detailData.getList();
                            mAdapter = new FriendAchievementListAdapter(context, list);
                            rlvFriendAchievement.setAdapter(mAdapter);
                            rlvFriendAchievement.setLayoutManager(new LinearLayoutManager(context));
                        } else {
                            rlvFriendAchievement.setAdapter(null);
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    } else if ("401".equals(StringUtil.get(map.get("code")))) {
                        showShortToast(StringUtil.get(map.get("message")));
                        final Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(StringUtil.get(map.get("message")));
                    }
                } else {
                    showShortToast("网络异常，请稍后重试！");
                }
                // The progress dialog is dismissed 500 ms later on every path, including errors
                // and a null response.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 500);
            }
        });
    }
}
