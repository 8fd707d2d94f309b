/*
 * Request parameters for the sub-agent query: a name filter plus paging values, all write-only
 * strings.
 */
package com.quanoto.agent.entity.RequestBean;

/**
 * 下级代理商查询请求参数
 */
public class AgentListRequestBean {
    /**
     * If the filter is left unset it stays null.
     */
    private String name; // 代理商名称（模糊查询）
    private String currentPage;
    private String pageSize;

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
