/*
 * One activity item in the college list: image, title, start and end times, and tags.
 */
package com.quanoto.agent.entity;

import java.util.List;

/**
 * 商学院活动条目
 */
public class CollegeActivity {
    private String imgUrl;  // 收藏ID
    /**
     * An int resource id, unlike imgUrl, which is a String and has only a setter here.
     */
    private int imageUrl;   // 图片资源ID
    private String title;
    private String startTime;
    private String endTime;
    /**
     * The getter returns the stored list itself, not a copy, and it is null until setTagList is
     * called.
     */
    private List<String> tagList;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
