/*
 * One name/value row on the merchant detail screen, with both parts as strings that can be read
 * and written.
 */
package com.quanoto.agent.entity.RequestBean;

/**
 * 商户详情行：名称与值
 */
public class MerchantDetailItem {
    private String name;
    /**
     * The value is kept as display text, whatever its original type.
     */
    private String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
