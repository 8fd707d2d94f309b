/*
 * A filter screen that collects an optional date range and one sort choice for a friend list, then
 * returns them to the caller. The two radio groups act as a single choice: onCheckedChanged clears
 * the other group and records either timeType or contributionType. Commit checks the dates and
 * builds a parameter map with first-page paging, the dash-free dates and the chosen sort key. It
 * wraps that map in a SerializableHashMap under "data" and finishes with result code 1003. The
 * back button returns the same result code with only paging and qryTyp "1".
 */
package com.quanoto.agent.activity.home.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.transaction.SelectTimePopup;
import com.quanoto.agent.entity.SerializableHashMap;
import com.quanoto.agent.util.DateUtil;

import java.util.HashMap;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

public class FriendFilterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private TextView tvStartDate;
    private TextView tvEndDate;
    private RadioGroup radiogroup1;
    private RadioGroup radiogroup2;
    private ImageButton ibtnBack;
    private Button btnReset;
    private Button btnCommit;
    private SelectTimePopup mTimePopup;
    /**
     * Created once in initData and reused by both the commit and back paths. Reset clears the
     * views and the sort fields but leaves the map's keys in place.
     */
    private HashMap<String, Object> map;
    /**
     * Null means no contriSort key is sent; otherwise it holds "0" or "1" from the chosen button.
     */
    private String contributionType;
    /**
     * Null means no dateSort key is sent; otherwise it holds "0" or "1".
     */
    private String timeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_filter);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FriendFilterActivity.class);
    }

    @Override
    public void initView() {
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        radiogroup1 = findViewById(R.id.radiogroup1);
        radiogroup2 = findViewById(R.id.radiogroup2);
        ibtnBack = findViewById(R.id.ibtn_back);
        btnReset = findViewById(R.id.btn_reset);
        btnCommit = findViewById(R.id.btn_commit);
    }

    @Override
    public void initData() {
        map = new HashMap<>();
    }

    @Override
    public void initEvent() {
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        radiogroup1.setOnCheckedChangeListener(this);
        radiogroup2.setOnCheckedChangeListener(this);
        ibtnBack.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Calling check(-1) on the other group fires this listener again with -1, which matches no
        // case and is ignored. That keeps at most one button checked across both groups.
        switch (checkedId) {
            // Either "all" option clears both sort fields, so a commit sends no sort key.
            case R.id.rbtn_time_all:
                radiogroup2.check(-1);
                radiogroup1.check(checkedId);
                timeType = null;
                contributionType = null;
                break;
            case R.id.rbtn_contribution_all:
                radiogroup1.check(-1);
                radiogroup2.check(checkedId);
                timeType = null;
                contributionType = null;
                break;
            case R.id.rbtn_yyjj:
                radiogroup2.check(-1);
                radiogroup1.check(checkedId);
                // This choice makes a commit send dateSort "0", and it discards any earlier
                // contribution choice.
                timeType = "0";
                contributionType = null;
                break;
            case R.id.rbtn_yjjy:
                radiogroup2.check(-1);
                radiogroup1.check(checkedId);
                timeType = "1";
                contributionType = null;
                break;
            case R.id.rbtn_ysdd:
                radiogroup1.check(-1);
                radiogroup2.check(checkedId);
                contributionType = "0";
                timeType = null;
                break;
            case R.id.rbtn_ydds:
                radiogroup1.check(-1);
                radiogroup2.check(checkedId);
                contributionType = "1";
                timeType = null;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                Intent intent = new Intent();
                SerializableHashMap sMap = new SerializableHashMap();
                // Every commit asks for the first page of 10 rows, whatever page the caller had
                // reached.
                map.put("pageSize", "10");
                map.put("currentPage", "1");
                if (!"".equals(StringUtil.get(tvStartDate.getText()))) {
                    // The dashes are removed, so a yyyy-MM-dd value is sent as yyyyMMdd.
                    String startTime = StringUtil.get(tvStartDate.getText()).replaceAll("-", "");
                    map.put("startDate", startTime);
                }
                if (!"".equals(StringUtil.get(tvEndDate.getText()))) {
                    String endTime = StringUtil.get(tvEndDate.getText()).replaceAll("-", "");
                    map.put("endDate", endTime);
                }
                // The order check runs only when both dates are filled; with one date alone, that
                // date is sent unchecked.
                if (!("".equals(StringUtil.get(tvStartDate.getText())) || "".equals(StringUtil.get(tvEndDate.getText())))) {
                    String startTime = StringUtil.get(map.get("startDate"));
                    String endTime = StringUtil.get(map.get("endDate"));
                    // Refuses the pair when DateUtil.afterDate holds and the strings differ, so
                    // identical start and end dates always pass.
                    if (DateUtil.afterDate(startTime, endTime) && !startTime.equals(endTime)) {
                        showShortToast("开始时间需早于结束时间");
                        // The refused dates leave the map, so reset, back or a later commit does
                        // not send them.
                        map.remove("startDate");
                        map.remove("endDate");
                        return;
                    }
                }
                if (this.timeType != null) {
                    map.put("dateSort", this.timeType);
                }
                if (this.contributionType != null) {
                    map.put("contriSort", this.contributionType);
                }
                sMap.setMap(map);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", sMap);
                intent.putExtras(bundle);
                // The caller reads the map from the "data" extra; result code 1003 is shared with
                // the back path.
                setResult(1003, intent);
                finish();
                break;
            case R.id.btn_reset:
                // Clears the views and sort state but not the map; nothing is returned until the
                // user commits or goes back.
                tvStartDate.setText("");
                tvEndDate.setText("");
                timeType = null;
                contributionType = null;
                radiogroup1.check(-1);
                radiogroup2.check(-1);
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                showTimePopup(v.getId());
                break;
            case R.id.ibtn_back:
                Intent backIntent = new Intent();
                SerializableHashMap backMap = new SerializableHashMap();
                // Back sends qryTyp "1" plus paging, and none of the dates or sort choices from
                // this visit.
                map.put("qryTyp", "1");
                map.put("pageSize", "10");
                map.put("currentPage", "1");
                backMap.setMap(map);
                Bundle backBundle = new Bundle();
                backBundle.putSerializable("data", backMap);
                backIntent.putExtras(backBundle);
                setResult(1003, backIntent);
                finish();
                break;
        }
    }

    /**
     * The tapped view's id is captured, so the confirmed time goes into whichever date field
     * opened the popup.
     */
    private void showTimePopup(final int id) {
        if (mTimePopup != null) {
            mTimePopup = null;
        }
        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {
            @Override
            public void onConfirmTime(String time) {
                ((TextView) findViewById(id)).setText(time);
            }
        });
        mTimePopup.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽系统返回键
            return false;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
