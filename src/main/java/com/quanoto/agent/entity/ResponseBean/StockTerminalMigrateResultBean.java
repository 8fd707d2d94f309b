/*
 * Result of a stock migration: how many units succeeded, how many failed, and the batch number.
 * All fields are read-only.
 */
package com.quanoto.agent.entity.ResponseBean;

/**
 * 移库结果
 */
public class StockTerminalMigrateResultBean {
    private int succNum;    // 成功台数
    private int failNum;    // 失败台数
    private String batchNo; // 批次号

    public int getSuccNum() {
        return succNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public String getBatchNo() {
        return batchNo;
    }
}
