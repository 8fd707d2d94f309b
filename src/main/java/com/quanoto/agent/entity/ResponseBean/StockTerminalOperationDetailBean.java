/*
 * Read-only detail of one stock operation: number ranges, the counterpart agent, success and
 * failure counts, batch number, time, and per-batch failures.
 */
package com.quanoto.agent.entity.ResponseBean;

import com.quanoto.agent.entity.ErrorBatch;

import java.util.List;

/**
 * 操作记录详情
 */
public class StockTerminalOperationDetailBean {
    private List<String> batchList;       // 号段
    private String mercName;              // 对方代理商名称
    private int successCount;
    private int failedCount;
    private String batchNo;
    /**
     * Raw text in the same pattern as DateUtil's format index 9, which can convert it for display.
     */
    private String happenedTime;          // yyyyMMddHHmmss
    private List<ErrorBatch> errorBatch;  // 失败明细

    /**
     * The getters return the stored lists themselves, so changes a caller makes alter this object.
     */
    public List<String> getBatchList() {
        return batchList;
    }

    public String getMercName() {
        return mercName;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getHappenedTime() {
        return happenedTime;
    }

    public List<ErrorBatch> getErrorBatch() {
        return errorBatch;
    }
}
