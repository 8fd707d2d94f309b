/*
 * Member level and its description. Both are set once in the constructor and have no setters, so
 * an instance never changes.
 */
package com.quanoto.agent.entity;

/**
 * 会员等级信息
 */
public class LevelInfo {
    private String level;            // 等级，如 "V1"
    private String levelDescription; // 等级说明

    public LevelInfo(String level, String levelDescription) {
        this.level = level;
        this.levelDescription = levelDescription;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelDescription() {
        return levelDescription;
    }
}
