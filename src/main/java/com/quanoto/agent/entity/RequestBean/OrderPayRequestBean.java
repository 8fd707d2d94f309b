/*
 * Carries the order number, payment method and delivery address for paying an order. It has
 * setters but no getters, so the fields are read only by field access, such as a JSON serializer.
 */
package com.quanoto.agent.entity.RequestBean;

import com.quanoto.agent.entity.ResponseBean.ReceiverBean;

/**
 * 订单支付请求参数
 */
public class OrderPayRequestBean {
    private String orderNo;
    private String payMethod; // wechat_app / alipay_app
    private ReceiverBean receiver;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }
}
