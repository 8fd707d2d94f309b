/*
 * One row of activity contribution statistics: the activity's name, headcount, time and place, all
 * readable and writable through accessors.
 */
package com.quanoto.agent.entity;

/**
 * 活动贡献统计条目
 */
public class ActivityStatistics {
    private String name;    // 活动名称
    /**
     * Stays 0 until setCount is called.
     */
    private int count;      // 人数
    private String time;    // 时间
    private String address; // 地点

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
