/*
 * Lets the user pick a date range and several radio-button filters, then returns them to the
 * calling screen as a query map in a SerializableHashMap under the "data" extra, with result code
 * 1003. Radio callbacks store each choice as a code string in a field. Date text views open a time
 * popup that writes the picked value back into the tapped view. On commit the map gets paging
 * keys, the hyphen-stripped dates and any non-null codes, then the activity finishes. The back
 * button returns the paging keys alone.
 */
package com.quanoto.agent.activity.home.activation;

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

/**
 * One listener instance serves all clicks and all five radio groups, so every handler dispatches
 * on the view or checked id.
 */
public class ActivationFilterAvtivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

    private ImageButton ibtnBack;
    
    private TextView tvStartDate;
    private TextView tvEndDate;
    
    private RadioGroup radiogroup1;
    private RadioGroup radiogroup2;
    private RadioGroup radiogroup3;
    private RadioGroup radiogroup4;
    private RadioGroup radiogroup5;
    private Button btnReset;
    private Button btnCommit;
    private SelectTimePopup mTimePopup;
    /**
     * Built once in initData and shared by the back and commit paths; filter keys are put into it
     * only just before a commit finishes.
     */
    private HashMap<String, Object> map;
    /**
     * Each of these holds the code of the current choice, or null when "all" is chosen, which
     * leaves its key out of the map.
     */
    private String productType;
    private String tranceType;
    private String cardType;
    private String agentType;
    
    public static Intent createIntent(Context context) {
        return new Intent(context, ActivationFilterAvtivity.class);
    }
    /**
     * initView must run before initEvent, which attaches listeners to the views it looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_filter_activity);
        initView();
        initData();
        initEvent();
    }
    
    @Override
    public void initView() {
        ibtnBack = findViewById(R.id.ibtn_back);
        
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        
        radiogroup1 = findViewById(R.id.radiogroup1);
        radiogroup2 = findViewById(R.id.radiogroup2);
        radiogroup3 = findViewById(R.id.radiogroup3);
        radiogroup4 = findViewById(R.id.radiogroup4);
        radiogroup5 = findViewById(R.id.radiogroup5);
        btnReset = findViewById(R.id.btn_reset);
        btnCommit = findViewById(R.id.btn_commit);
    }
    @Override
    public void initData() {
        map = new HashMap<String, Object>();
    }
    @Override
    public void initEvent() {
        ibtnBack.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        radiogroup1.setOnCheckedChangeListener(this);
        radiogroup2.setOnCheckedChangeListener(this);
        radiogroup3.setOnCheckedChangeListener(this);
        radiogroup4.setOnCheckedChangeListener(this);
        radiogroup5.setOnCheckedChangeListener(this);
    }
    
    /**
     * The id is captured so one popup type serves both date fields: the confirmed value goes to
     * whichever text view opened it.
     */
    private void showTimePopup(final int id) {
        if (mTimePopup != null) {
            mTimePopup = null;
        }

        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {

            @Override
            public void onConfirmTime(String value) {
                ((TextView) findViewById(id)).setText(value);
            }
        });

        mTimePopup.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_start_date://开始时间
        case R.id.tv_end_date://结束时间
            showTimePopup(v.getId());
            break;
            
        case R.id.ibtn_back://返回
            // Only qryTyp, pageSize and currentPage are put here, since failed commits remove
            // their dates before returning and filter codes are added only on a finishing commit.
            Intent intent = new Intent();
            SerializableHashMap sHashMap = new SerializableHashMap();
            map.put("qryTyp", "0");
            map.put("pageSize", "20");
            map.put("currentPage", "1");
            sHashMap.setMap(map);
            Bundle data = new Bundle();
            data.putSerializable("data", sHashMap);
            intent.putExtras(data);
            setResult(1003, intent);
            finish();
            break;
            
        // check(-1) fires onCheckedChanged with -1, which matches no case, so the fields nulled
        // above stay null.
        case R.id.btn_reset://重置
            tvStartDate.setText("");
            tvEndDate.setText("");
            productType = null;
            tranceType = null;
            cardType = null;
            agentType = null;
            radiogroup1.check(-1);//将选择项都清为空
            radiogroup2.check(-1);
            radiogroup3.check(-1);
            radiogroup4.check(-1);
            radiogroup5.check(-1);
            break;
            
        case R.id.btn_commit://提交
            // Paging always restarts at page 1 with 20 rows, whatever filters are chosen.
            Intent commitIntent = new Intent();
            SerializableHashMap commitHashMap = new SerializableHashMap();
            map.put("qryTyp", "0");
            map.put("currentPage", "1");
            map.put("pageSize","20");
            // Hyphens are removed from the shown text, so a value shown with dashes is sent as one
            // run of digits; an empty field adds no key.
            if(!"".equals(tvStartDate.getText())){//开始日期
              map.put("startDat", StringUtil.get(tvStartDate.getText()).replaceAll("-", ""));
            }
            if(!"".equals(tvEndDate.getText())){//结束日期
                map.put("endDat", StringUtil.get(tvEndDate.getText()).replaceAll("-", ""));
            }
            // Submission stops with a toast when DateUtil.afterDate(start, end) is true and the two
            // strings differ, so a start equal to the end passes.
            if(!"".equals(StringUtil.get(tvStartDate.getText())) && !"".equals(StringUtil.get(tvEndDate.getText()))){
                String startDate = StringUtil.get(map.get("startDat"));
                String endDate = StringUtil.get(map.get("endDat"));
                if(DateUtil.afterDate(startDate, endDate)&&!startDate.equals(endDate)){
                    showShortToast("开始时间需早于结束时间");
                    // The refused dates leave the map, so reset, back or a later commit does not send them.
                    map.remove("startDat");
                    map.remove("endDat");
                    return;
                }
            }
            // Keys are added only for non-null codes, so choosing "all" in a group sends no key
            // for it.
            if(cardType!=null){//卡类型 
                map.put("crdFlg", cardType);
            }
            if(productType!=null){//产品类型
                map.put("productTyp", productType);
            }
            if(tranceType!=null){//交易类型
                map.put("txnCd", tranceType);
            }
            if(agentType!=null){//所属代理商
                map.put("ownTyp", agentType);
            }
           
            commitHashMap.setMap(map);
            Bundle commitData = new Bundle();
            commitData.putSerializable("data", commitHashMap);
            commitIntent.putExtras(commitData);
            // Both exits use the same result code and extra name, so the caller reads either one
            // the same way.
            setResult(1003, commitIntent);
            finish();
            break;
        }
    }
    
    /**
     * Transaction types are spread over radiogroup2 and radiogroup3, and each case clears the
     * other group so the two rows act as one choice. Example: tapping WeChat sets "06",
     * radiogroup2.check(-1) fires this again with -1, which matches no case, and radiogroup3.check
     * on the id already checked leaves the group as it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {  
        case R.id.rbtn_trance_credit: //卡类型贷记卡
            cardType = "06";
            break;
            
        case R.id.rbtn_trance_debit://卡类型借记卡
            cardType = "05";
            break;
            
        case R.id.rbtn_trance_all://卡类型全部
            cardType = null;
            break;
            
        case R.id.rbtn_product_mpos://产品类型mpos
            productType = "1";
            break;
            
        case R.id.rbtn_product_pos://产品类型pos
            productType = "2";
            break;
            
        case R.id.rbtn_product_all://产品类型全部
            productType = null;
            break;
            
        // Choosing "all" here also clears the second transaction row, so no WeChat or code choice
        // stays checked beside it.
        case R.id.rbtn_trancetype_all://交易类型全部
            tranceType = null;
            radiogroup3.check(-1);
            radiogroup2.check(checkedId);
            break;
            
        case R.id.rbtn_trancetype_alipay://交易类型支付宝
            tranceType = "08";
            radiogroup3.check(-1);
            radiogroup2.check(checkedId);
            break;
            
        case R.id.rbtn_trancetype_card://交易类型刷卡
            tranceType = "01";
            radiogroup3.check(-1);
            radiogroup2.check(checkedId);
            break;
            
        // The code sent for WeChat is "06", the same string that credit card sets for crdFlg; they
        // go under different keys.
        case R.id.rbtn_trancetype_wechat://交易类型微信
            tranceType = "06";
            radiogroup2.check(-1);
            radiogroup3.check(checkedId);
            break;
            
        case R.id.rbtn_trancetype_code://交易类型一维码
            tranceType = "10";
            radiogroup2.check(-1);
            radiogroup3.check(checkedId);
            break;
            
        case R.id.rbtn_agent_all://所属代理商全部
            agentType = null;
            break;
            
        case R.id.rbtn_agent_my://所属代理商我
            agentType = "0";
            break;
            
        case R.id.rbtn_agent_sub://所属代理商子代理
            agentType = "1";
            break;
        }
    }
    
    /**
     * Returning false for the back key skips the superclass handling, so this activity does not
     * close itself on that key; the back button and commit are the exits that set a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
