/*
 * Read-only record pairing the name of a failed batch with the serial numbers of its terminals. It
 * is Serializable.
 */
package com.quanoto.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 失败批次：批次名称及其终端SN
 */
public class TerminalOperationFailBatch implements Serializable {
    private String batchName;
    private List<String> snoList;

    public String getBatchName() {
        return batchName;
    }

    public List<String> getSnoList() {
        return snoList;
    }
}
