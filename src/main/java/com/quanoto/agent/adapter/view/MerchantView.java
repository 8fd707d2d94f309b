/*
 * Binds one merchant row whose time label, refusal panel and detail link depend on the
 * MerchantType fixed at construction. bindView prefers the name from PARAMS over MERC_NM, hides
 * the merchant number when it is empty, and prefixes the TM_SMP timestamp with a label chosen by
 * type. Taps on the detail link go to the inherited onViewClickListener together with this view.
 */
package com.quanoto.agent.adapter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.merchantservices.customenum.MerchantType;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.util.DateUtil;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class MerchantView extends BaseView<MerchantInfo> implements View.OnClickListener {
    private TextView tv_corporatename;
    private TextView tv_merchantnum;
    private TextView tv_creat_time;
    private TextView tv_merchant_detail;
    private LinearLayout llRefuse;
    private TextView tvRefuse;
    /**
     * May be null; bindView then uses the opening-time label and leaves the refusal panel and
     * detail link as they are.
     */
    private MerchantType merchantType;

    public MerchantView(Activity activity, ViewGroup viewGroup, MerchantType type) {
        super(activity, R.layout.merchant_query_list_item, viewGroup);
        this.merchantType = type;

    }

    @SuppressLint("InflateParams")
    @Override
    public View createView() {
        tv_corporatename = findView(R.id.tv_corporatename);
        tv_merchantnum = findView(R.id.tv_merchantnum);
        tv_creat_time = findView(R.id.tv_creat_time);
        tv_merchant_detail = findView(R.id.tv_merchant_detail);
        llRefuse = findViewById(R.id.ll_refuse);
        tvRefuse = findViewById(R.id.tv_refuse);
        // The click listener is attached once here, so each later bind reuses it.
        tv_merchant_detail.setOnClickListener(this);
        return super.createView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(MerchantInfo data) {
        super.bindView(data == null ? new MerchantInfo() : data);
        // PARAMS takes priority: its merchant name is shown whenever PARAMS is present, even if
        // MERC_NM is also set.
        if (data.getPARAMS() != null) {
            tv_corporatename.setText(StringUtil.get(data.getPARAMS().getMercNm()));
        } else {
            tv_corporatename.setText(StringUtil.get(data.getMERC_NM()));
        }

        // The number row is hidden when the id is empty after StringUtil.get and shown again
        // otherwise, so a recycled row never keeps the wrong visibility.
        if (StringUtil.get(data.getPOS_MER_ID()).equals("")) {
            tv_merchantnum.setVisibility(View.GONE);
        } else {
            tv_merchantnum.setVisibility(View.VISIBLE);
            tv_merchantnum.setText("商户编号：" + StringUtil.get(data.getPOS_MER_ID()));
        }
        String s = "";
        if (this.merchantType != null) {
            // SUB and KL_ALL both get the opening-time label, TO_SUB and AUDIT the submission-time
            // label, and REJECT_AUDIT the refusal-time label; a type not listed here leaves the
            // label empty, so only the date is shown.
            switch (this.merchantType) {
                case SUB:
                    s = "开通时间：";
                    break;
                case TO_SUB:
                case AUDIT:
                    s = "提交时间：";
                    break;
                case REJECT_AUDIT:
                    s = "拒绝时间：";
                    break;
                case KL_ALL:
                    s = "开通时间：";
                    break;
            }
            tv_creat_time.setText(s + DateUtil.timeStampDate(StringUtil.get(data.getTM_SMP())));
            if (this.merchantType.equals(MerchantType.REJECT_AUDIT)) {
                llRefuse.setVisibility(View.VISIBLE);
                if (data.getAUD_MSG() != null) {
                    tvRefuse.setText(data.getAUD_MSG());
                } else {
                    // With no audit message, the fallback text is also written back into the item,
                    // so later readers of AUD_MSG see it too.
                    data.setAUD_MSG("请联系业务人员核实");
                    tvRefuse.setText("请联系业务人员核实");
                }
            } else {
                llRefuse.setVisibility(View.GONE);
            }
        } else {
            tv_creat_time.setText("开通时间：" + DateUtil.timeStampDate(StringUtil.get(data.getTM_SMP())));
        }
        // The detail link is set here: always visible for TO_SUB, and for REJECT_AUDIT visible
        // only when PARAMS exists. Other types never set it, so its state comes from the layout.
        if (this.merchantType != null) {
            switch (this.merchantType) {
                case TO_SUB:
                    tv_merchant_detail.setVisibility(View.VISIBLE);
                    break;
                case REJECT_AUDIT:
                    tv_merchant_detail.setVisibility(data.getPARAMS() != null ? View.VISIBLE : View.GONE);
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_merchant_detail:
                // Nothing happens on a tap unless a listener has been set on this view.
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(this, tv_merchant_detail);
                }
        }

    }

}
