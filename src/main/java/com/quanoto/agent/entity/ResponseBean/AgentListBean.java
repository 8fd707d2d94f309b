/*
 * Wraps the server's list of sub-agents in a single read-only field.
 */
package com.quanoto.agent.entity.ResponseBean;

import java.util.List;

/**
 * 下级代理商列表
 */
public class AgentListBean {
    private List<AgentBean> list;

    public List<AgentBean> getList() {
        return list;
    }
}
