/*
 * Collects transaction-list filters (date range, product, transaction type and card type) and
 * hands them back to the calling screen as result 1003, with a SerializableHashMap stored under
 * "data". Radio selections and the confirmed dates from the popup only update fields and text
 * views. Nothing goes into the shared map until back or commit is tapped. Back returns only the
 * paging keys. Commit checks the date order, then adds the dates with their dashes removed and
 * each non-null filter. Reset clears the fields, the date texts and all four radio groups.
 */
package com.quanoto.agent.activity.home.transaction;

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
import com.quanoto.agent.entity.SerializableHashMap;
import com.quanoto.agent.util.DateUtil;

import java.util.HashMap;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

public class TransactionScreenActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * A new popup replaces this one on every date tap, so only the latest popup's listener writes
     * back.
     */
    private SelectTimePopup mTimePopup;
    private RadioGroup radiogroup1, radiogroup2, radiogroup3, radiogroup4;
    /**
     * Request parameters shared by back and commit. Filter keys are added only by a commit that
     * passes the date check, and that commit then finishes the screen, so back carries no crdFlg,
     * productTyp or txnCd.
     */
    private HashMap<String, Object> map;
    private TextView tvStartDate, tvEndDate;
    /**
     * For this field and the two below, null stands for the "all" button, and it keeps the
     * matching key out of the map on commit.
     */
    private String tranceType;//交易类型
    private String productType;//产品类型
    private String cardType;//卡类别
    private ImageButton ibtnBack;
    private Button btnReset, btnCommit;

    public static Intent createIntent(Context context) {
        return new Intent(context, TransactionScreenActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_screen);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        radiogroup1 = findViewById(R.id.radiogroup1);
        radiogroup2 = findViewById(R.id.radiogroup2);
        radiogroup3 = findViewById(R.id.radiogroup3);
        radiogroup4 = findViewById(R.id.radiogroup4);
        ibtnBack = findViewById(R.id.ibtn_back);
        btnReset = findViewById(R.id.btn_reset);
        btnCommit = findViewById(R.id.btn_commit);

    }

    @Override
    public void initData() {
        map = new HashMap<String, Object>();
    }

    @Override
    public void initEvent() {
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        radiogroup1.setOnCheckedChangeListener(this);
        radiogroup2.setOnCheckedChangeListener(this);
        radiogroup3.setOnCheckedChangeListener(this);
        radiogroup4.setOnCheckedChangeListener(this);
        ibtnBack.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    /**
     * One listener serves all four groups and switches on the checked button id alone, ignoring
     * which group fired. Ids that match no case, including the -1 a group reports when it is
     * cleared, change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_product_all:
                productType = null;
                break;
            case R.id.rbtn_product_mpos:
                productType = "1";
                break;
            case R.id.rbtn_product_pos:
                productType = "2";
                break;
            // These three cases clear radiogroup3 and re-check their button in radiogroup2. The
            // wechat and code cases below do the reverse, so only one transaction-type button
            // stays checked across both groups.
            case R.id.rbtn_trancetype_all:
                tranceType = null;
                radiogroup3.check(-1);
                radiogroup2.check(checkedId);
                break;
            case R.id.rbtn_trancetype_card:
                tranceType = "01";
                radiogroup3.check(-1);
                radiogroup2.check(checkedId);
                break;
            case R.id.rbtn_trancetype_alipay:
                tranceType = "08";
                radiogroup3.check(-1);
                radiogroup2.check(checkedId);
                break;
            case R.id.rbtn_card_all:
                cardType = null;
                break;
            case R.id.rbtn_credit_card:
                cardType = "06";
                break;
            case R.id.rbtn_cash_card:
                cardType = "05";
                break;
            case R.id.rbtn_trancetype_wechat:
                tranceType = "06";
                radiogroup2.check(-1);
                radiogroup3.check(checkedId);
                break;
            case R.id.rbtn_trancetype_code:
                tranceType = "10";
                radiogroup2.check(-1);
                radiogroup3.check(checkedId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Back uses the same result code as commit, but the map holds only the three fixed
                // paging entries.
                Intent backIntent = new Intent();
                SerializableHashMap backMap = new SerializableHashMap();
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
            // Both date texts share one popup path, and the view id tells the popup which text
            // receives the picked date.
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                showTimePopup(v.getId());
                break;
            // Clears the shown dates, the three filter fields and every radio group.
            case R.id.btn_reset:
                tvStartDate.setText("");
                tvEndDate.setText("");
                productType = null;
                tranceType = null;
                cardType = null;
                radiogroup1.check(-1);
                radiogroup2.check(-1);
                radiogroup3.check(-1);
                radiogroup4.check(-1);
                break;
            case R.id.btn_commit:
                Intent intent = new Intent();
                SerializableHashMap commitMap = new SerializableHashMap();
                map.put("qryTyp", "1");
                map.put("currentPage", "1");
                map.put("pageSize", "10");
                // Any dashes in the picked date are removed before it is stored, so a text of the
                // form "yyyy-MM-dd" becomes "yyyyMMdd". An empty field adds no key.
                if (!"".equals(StringUtil.get(tvStartDate.getText()))) {
                    String startDate = StringUtil.get(tvStartDate.getText()).replaceAll("-", "");
                    map.put("startDat", startDate);
                }
                if (!"".equals(StringUtil.get(tvEndDate.getText()))) {
                    String endDate = StringUtil.get(tvEndDate.getText()).replaceAll("-", "");
                    map.put("endDat", endDate);
                }
                // Order is checked only when both dates are set, using the dash-free strings
                // stored just above. The commit is refused when DateUtil.afterDate returns true
                // and the two strings differ, so equal dates always pass.
                if (!"".equals(StringUtil.get(tvStartDate.getText())) && !"".equals(StringUtil.get(tvEndDate.getText()))) {
                    String startDate = StringUtil.get(map.get("startDat"));
                    String endDate = StringUtil.get(map.get("endDat"));
                    boolean after = DateUtil.afterDate(startDate, endDate);
                    if (after && !startDate.equals(endDate)) {
                        showShortToast("开始时间需早于结束时间");
                        // The refused dates leave the map, so reset, back or a later commit does
                        // not send them.
                        map.remove("startDat");
                        map.remove("endDat");
                        return;
                    }
                }
                // A null filter, from an "all" button or after reset, adds no key to the request.
                if (cardType != null) {
                    map.put("crdFlg", cardType);
                }
                if (productType != null) {
                    map.put("productTyp", productType);
                }
                if (tranceType != null) {
                    map.put("txnCd", tranceType);
                }
                commitMap.setMap(map);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", commitMap);
                intent.putExtras(bundle);
                setResult(1003, intent);
                finish();
                break;
        }
    }


    /**
     * 显示 时间 选择框
     */
    private void showTimePopup(final int id) {
        if (mTimePopup != null) {
            mTimePopup = null;
        }
        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {
            @Override
            public void onConfirmTime(String date) {
                ((TextView) findViewById(id)).setText(date);
            }
        });
        mTimePopup.show();
    }

    /**
     * For the back key this returns false without calling the base class, so the base handling of
     * that key is skipped. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
