/*
 * Message list entry with image, review status, time and description.
 */
package com.quanoto.agent.entity;

/**
 * 消息条目
 */
public class MessageBean {
    private String imgUrl;
    /**
     * The status is compared as a String code ("0", "1" or "2"), not as a number.
     */
    private String status; // 审核状态：0、1、2
    private String time;
    private String des;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
