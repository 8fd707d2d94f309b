/*
 * Holds only the detail list of terminals; no sum field is stored here.
 */
package com.quanoto.agent.entity.ResponseBean;

import java.util.List;

/**
 * 终端列表分组
 */
public class StockTerminalWithSumBean {
    private List<StockTerminalBean> detailList;

    public List<StockTerminalBean> getDetailList() {
        return detailList;
    }
}
