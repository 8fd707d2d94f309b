package com.quanoto.agent.entity;

/**
 * MCC 信息
 */
public class MccInfo {
    private String code; // MCC 码
    public String name;  // MCC 名称

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
