/*
 * Paged profit-detail response. It is Serializable and exposes only its item list.
 */
package com.quanoto.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分润明细分页信息
 */
public class ProfitDetailInfo implements Serializable {
    private List<ProfitDetailItem> list;

    public List<ProfitDetailItem> getList() {
        return list;
    }
}
