/*
 * Result of an update check: the status code, a download address and release notes. updateStatus
 * is a String, so it must be compared with "1" or "2" as text.
 */
package com.quanoto.agent.entity;

/**
 * 版本更新信息
 */
public class VersionInfoBean {
    private String updateStatus; // 1 可选更新，2 强制更新
    private String url;          // 下载地址
    private String description;  // 更新说明

    public String getUpdateStatus() {
        return updateStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
