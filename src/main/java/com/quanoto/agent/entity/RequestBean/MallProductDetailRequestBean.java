/*
 * Request parameters for product details, carrying only the product id.
 */
package com.quanoto.agent.entity.RequestBean;

/**
 * 商品详情请求参数
 */
public class MallProductDetailRequestBean {
    private String id; // 商品ID

    public void setId(String id) {
        this.id = id;
    }
}
