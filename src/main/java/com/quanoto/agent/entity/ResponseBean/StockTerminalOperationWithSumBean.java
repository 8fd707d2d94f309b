/*
 * Holds only the list of operation records; no total is stored despite the class name.
 */
package com.quanoto.agent.entity.ResponseBean;

import java.util.List;

/**
 * 操作记录列表
 */
public class StockTerminalOperationWithSumBean {
    private List<StockTerminalOperationBean> list;

    public List<StockTerminalOperationBean> getList() {
        return list;
    }
}
