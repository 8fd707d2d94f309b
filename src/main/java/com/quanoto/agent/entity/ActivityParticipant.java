/*
 * Plain holder for one activity participant's name, sex code, phone and time, filled and read
 * through setters and getters.
 */
package com.quanoto.agent.entity;

/**
 * 活动参会人
 */
public class ActivityParticipant {
    private String name;
    /**
     * getSex returns the raw code; callers map it to a label.
     */
    private int sex;      // 0 男，其他 女
    private String phone;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
