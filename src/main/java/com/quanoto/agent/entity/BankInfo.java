/*
 * Bank entry that exposes only its display name.
 */
package com.quanoto.agent.entity;

/**
 * 银行信息
 */
public class BankInfo {
    private String fldExp; // 显示名称

    public String getFldExp() {
        return fldExp;
    }
}
