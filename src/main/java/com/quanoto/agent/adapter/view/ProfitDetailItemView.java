/*
 * Binds one profit record: the business-type text, the REG_TIM timestamp formatted by
 * DateUtil.timeStampDate, and the TXN_AMT amount, whose colour depends on CD_FLG.
 */
package com.quanoto.agent.adapter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.ProfitDetailItem;
import com.quanoto.agent.util.AmountUtil;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.StringUtils;

import tft.mpos.library.base.BaseView;

public class ProfitDetailItemView extends BaseView<ProfitDetailItem> {
    /**
     * These fields are public, so code that holds the view can restyle them after binding.
     */
    public TextView tx_profit_result_tv;
    public TextView tx_profit_time_tv;
    public TextView tx_profit_money_tv;

    public ProfitDetailItemView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.profit_detail_list_item, parent);
    }

    @Override
    public View createView() {
        tx_profit_result_tv = findView(R.id.tx_profit_result_tv);
        tx_profit_time_tv = findView(R.id.tx_profit_time_tv);
        tx_profit_money_tv = findView(R.id.tx_profit_money_tv);
        return super.createView();
    }

    @SuppressLint("ResourceType")
    @Override
    public void bindView(ProfitDetailItem data) {
        super.bindView(data == null ? new ProfitDetailItem() : data);
        tx_profit_result_tv.setText(data.getBUS_TYP_Value());
        tx_profit_time_tv.setText(DateUtil.timeStampDate(data.getREG_TIM()));
        // CD_FLG "C" shows the amount in the red button colour and "D" shows it in black; any
        // other flag sets neither text nor colour, so a reused row keeps its previous amount. A
        // null flag throws NullPointerException at this String switch.
        switch (data.getCD_FLG()){
            case "C":
                tx_profit_money_tv.setText(AmountUtil.changeFen2Yuan(data.getTXN_AMT()));
                // The colour is fetched through StringUtils.getResStr with a colour resource id.
                tx_profit_money_tv.setTextColor(StringUtils.getResStr(context,R.color.button_red_normal));
                break;
            case "D":
                tx_profit_money_tv.setText(AmountUtil.changeFen2Yuan(data.getTXN_AMT()));
                tx_profit_money_tv.setTextColor(StringUtils.getResStr(context,R.color.black));
                break;
        }


    }
}
