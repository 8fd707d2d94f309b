/*
 * Request parameters for the address list, with page number and page size sent as strings.
 */
package com.quanoto.agent.entity.RequestBean;

/**
 * 收货地址列表请求参数
 */
public class AddressListRequestBean {
    private String currentPage;
    /**
     * The page size has no default; it stays null unless setPageSize is called.
     */
    private String pageSize;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
