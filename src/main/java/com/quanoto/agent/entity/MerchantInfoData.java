/*
 * Photo slot for merchant documents, holding a sample-image resource id.
 */
package com.quanoto.agent.entity;

/**
 * 商户资料照片格子
 */
public class MerchantInfoData {
    private int resId; // 示例图资源ID

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
