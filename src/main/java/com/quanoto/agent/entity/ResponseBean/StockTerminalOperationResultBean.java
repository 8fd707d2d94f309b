/*
 * Result of a transfer or callback: success and failure counts plus the batch number. Note that
 * the key here is batNo, not batchNo.
 */
package com.quanoto.agent.entity.ResponseBean;

/**
 * 划拨 / 回调结果
 */
public class StockTerminalOperationResultBean {
    private int succNum;  // 成功台数
    private int failNum;  // 失败台数
    private String batNo; // 批次号

    public int getSuccNum() {
        return succNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public String getBatNo() {
        return batNo;
    }
}
