/*
 * Binds one profit summary row. The product type code picks a product name, the total comes from
 * PROFIT, and the monthly figure is the sum of two back-amount strings; both figures are formatted
 * by AmountUtil.keepTwoDecimals.
 */
package com.quanoto.agent.adapter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.ProfitManageItem;
import com.quanoto.agent.util.AmountUtil;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class ProfitManageView extends BaseView<ProfitManageItem> {
    public TextView tv_profit_name;
    public TextView tv_today_amount;
    public TextView tv_month_amount;
    public TextView tv_total_amount;

    private LinearLayout ll_today_amount;

    public ProfitManageView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.profit_manage_list_item, parent);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView() {
        tv_profit_name = findView(R.id.tv_profit_name);
        tv_total_amount = findView(R.id.tv_total_amount);
        tv_month_amount = findView(R.id.tv_month_amount);
        tv_today_amount = findView(R.id.tv_today_amount);
        ll_today_amount = findView(R.id.ll_today_amount);
        return super.createView();
    }

    @Override
    public void bindView(ProfitManageItem data) {
        super.bindView(data == null ? new ProfitManageItem() : data);
        // With no item or no product type nothing is bound, so the row keeps whatever the layout
        // or an earlier bind left.
        if(data!=null && data.getPRODUCT_TYP()!=null){
            // Only "0" and "1" have names; any other code leaves the name text as it was.
            switch (data.getPRODUCT_TYP()){
                case "0":
                    tv_profit_name.setText("传统大POS");
                    break;
                case "1":
                    tv_profit_name.setText("考拉超收");
                    break;
            }
            // BACK_Value and EXTRA_BACK_Value must both parse as floats, or Float.parseFloat
            // throws; for example, "12.5" and "3.25" give 15.75, which is then formatted by
            // keepTwoDecimals.
            float MONTH_AMOUNT = (Float.parseFloat(data.getBACK_Value())+Float.parseFloat(data.getEXTRA_BACK_Value())) ;
            tv_total_amount.setText(AmountUtil.keepTwoDecimals(StringUtil.get(data.getPROFIT())));
            // The float sum goes through StringUtil.get to become the string that keepTwoDecimals
            // formats.
            tv_month_amount.setText(AmountUtil.keepTwoDecimals(StringUtil.get(MONTH_AMOUNT)));

        }

    }
}
