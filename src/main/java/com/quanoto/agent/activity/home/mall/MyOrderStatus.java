package com.quanoto.agent.activity.home.mall;

/**
 * 我的订单页签状态
 */
public enum MyOrderStatus {
    ALL,                 //全部
    TO_BE_PAID,          //待支付
    TO_BE_DELIVERED,     //待发货
    TO_CONFIRM_RECEIVED, //待收货
    FINISHED             //已完成
}
