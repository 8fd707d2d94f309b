package com.quanoto.agent.entity.ResponseBean;

/**
 * 订单支付结果；调用方不读取任何字段
 */
public class OrderPayBean {
}
