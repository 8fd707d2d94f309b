/*
 * One "my activity" entry: image address, name, participant count, author, and start and end
 * times, all exposed through getters and setters.
 */
package com.quanoto.agent.entity;

/**
 * 我的活动条目
 */
public class CollegeActivityStatistics {
    /**
     * Here imageUrl is a String address, while the college item classes use an int resource id
     * under the same name.
     */
    private String imageUrl;      // 图片地址
    private String name;
    /**
     * An int that stays 0 until it is set.
     */
    private int participantCount; // 参与人数
    private String author;
    private String startTime;
    private String endTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
