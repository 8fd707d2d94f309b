/*
 * Request parameters for order confirmation: the product id and the quantity.
 */
package com.quanoto.agent.entity.RequestBean;

/**
 * 订单确认请求参数
 */
public class OrderConfirmRequestBean {
    private String id; // 商品ID
    /**
     * The quantity defaults to 0 if it is never set.
     */
    private int count; // 数量

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
