/*
 * Binds one transaction row from the item's hpstjnl record. Its transaction code picks both the
 * channel icon and the channel label, and its status code picks the result text. The amount and
 * timestamp are formatted into text, and the two public static helpers can also be called by other
 * code.
 */
package com.quanoto.agent.adapter.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.TranceListBean;
import com.quanoto.agent.util.DateUtil;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class ActivationDetailView extends BaseView<TranceListBean.ListBean> {
    private ImageView mPayTypeIv;
    private TextView mPayResultTv;
    private TextView mPayMoneyTv;
    private TextView mPayNumTv;
    private TextView mPayTimeTv;

    public ActivationDetailView(Activity activity) {
        super(activity, R.layout.activationdetail_list_item);
    }
    @Override
    public View createView() {
        // These lookups fill the fields that bindView writes, so createView must run before any
        // bind.
        mPayTypeIv= findViewById(R.id.pay_type_iv);
        mPayResultTv= findViewById(R.id.pay_result_tv);
        mPayMoneyTv= findViewById(R.id.pay_money_tv);
        mPayTimeTv= findViewById(R.id.pay_time_tv);
        mPayNumTv= findViewById(R.id.pay_num_tv);


        return super.createView();
    }

    @Override
    public void bindView(TranceListBean.ListBean item) {
        super.bindView(item == null ? new TranceListBean.ListBean() : item);
        setPayIcon(mPayTypeIv,item.getHpstjnl().getTxnCd());//交易类型
        setText(mPayResultTv,item.getHpstjnl().getTtxnSts());//交易结果
        mPayMoneyTv.setText(StringUtil.getPrice(item.getHpstjnl().getTxnAmt()));
        mPayTimeTv.setText("交易日期："+DateUtil.timeStampDate(item.getHpstjnl().getTxnTm()));
        mPayNumTv.setText(setTXNTMText(item.getHpstjnl().getTxnCd()));

    }

    /**
     * Maps the transaction code to a channel label, for example "08" to the Alipay label; codes
     * other than 01, 06, 08 and 10 return the initial value unchanged. txnCd must be non-null,
     * since a switch on a null String throws NullPointerException.
     */
    private String setTXNTMText(String txnCd) {
        String text="'";
        switch (txnCd) {
            case "01":
                text="刷卡";
                break;
            case "08":
                text="支付宝";
                break;
            case "06":
                text="微信";
                break;
            case "10":
                text="银联扫码";

                break;

        }
        return text;
    }

    /**
     * Codes 01 and 10 share the card icon; any other code leaves the current drawable in place, so
     * a reused row can keep an earlier icon.
     */
    public static void setPayIcon(ImageView iv , String payType) {
        switch (payType) {
            case "01": //刷卡
                iv.setImageDrawable(iv.getContext().getResources().getDrawable(R.mipmap.card_icon));
                break;
            case "08":
                //支付宝
                iv.setImageDrawable(iv.getContext().getResources().getDrawable(R.mipmap.ali_pay));
                break;
            case "06":
                //微信
                iv.setImageDrawable(iv.getContext().getResources().getDrawable(R.mipmap.we_chat));
                break;
            case "10":
                //银联扫码
                iv.setImageDrawable(iv.getContext().getResources().getDrawable(R.mipmap.card_icon));
                break;
        }
    }

    /**
     * Only "S" and "F" map to the success and failure texts; every other status, including an
     * empty one, falls to the unknown-transaction text.
     */
    public static void setText(TextView tv, String result) {
        switch (result) {
            case "S":
                tv.setText("交易成功");
                break;
            case "F":
                tv.setText("交易失败");
                break;
            default:
                tv.setText("未知交易");
                break;
        }
    }
}
