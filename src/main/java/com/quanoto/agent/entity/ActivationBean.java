package com.quanoto.agent.entity;

/**
 * 交易流水条目（激活明细、分润明细列表行）
 */
public class ActivationBean {
    private String TXN_STS_ZH; // 交易状态：S 成功，F 失败
    private String TXN_CD;     // 交易类型：01 刷卡，06 微信，08 支付宝，10 银联扫码
    private String TXN_AMT;    // 交易金额
    private String TXN_TM;     // 交易时间

    public String getTXN_STS_ZH() {
        return TXN_STS_ZH;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public String getTXN_AMT() {
        return TXN_AMT;
    }

    public String getTXN_TM() {
        return TXN_TM;
    }
}
