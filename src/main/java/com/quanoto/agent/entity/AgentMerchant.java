/*
 * Agent that owns a terminal. Serializable so it can be passed in intents or bundles; fields are
 * exposed through getters only.
 */
package com.quanoto.agent.entity;

import java.io.Serializable;

/**
 * 终端所属代理商信息
 */
public class AgentMerchant implements Serializable {
    private String id;    // 代理商编号
    private String name;  // 代理商名称
    private int level;    // 代理商层级

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
