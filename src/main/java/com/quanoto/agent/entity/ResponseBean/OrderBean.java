/*
 * Read-only record of one mall order: product, quantity, yuan amounts, a numeric status and the
 * delivery address. It is filled by deserialization and is Serializable.
 */
package com.quanoto.agent.entity.ResponseBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商城订单
 */
public class OrderBean implements Serializable {
    private String orderNo;
    private String productId;        // 商品ID，再次购买时用
    private String name;
    private String descp;
    private String image;
    private int count;
    /**
     * Both money fields are BigDecimal, so yuan amounts stay exact for display.
     */
    private BigDecimal transportFee; // 运费（元）
    private BigDecimal amount;       // 总金额（元）
    /**
     * This is a plain int, so a value outside the listed 1 to 4 is kept as it is and not rejected.
     */
    private int status;              // 1 待支付，2 待发货，3 已发货，4 已完成
    private ReceiverBean receiver;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescp() {
        return descp;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public BigDecimal getTransportFee() {
        return transportFee;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }
}
