/*
 * Merchant query response, holding just the list of merchants.
 */
package com.quanoto.agent.entity;

import java.util.List;

/**
 * 商户查询列表
 */
public class MerchantBean {
    private List<MerchantInfo> list;

    public List<MerchantInfo> getList() {
        return list;
    }
}
