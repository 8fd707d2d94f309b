/*
 * News or community list item: image, title, description, number and time, mainly accessed through
 * getters and setters. CollegeLessons extends it.
 */
package com.quanoto.agent.entity;

/**
 * 商学院资讯 / 学习社区条目
 */
public class CollegeMsg {
    private String imgUrl;  // 收藏ID
    /**
     * The int resource id shown in the list. imgUrl is a separate String with a setter only.
     */
    private int imageUrl;   // 图片资源ID
    private String title;
    private String des;
    /**
     * number is a String, so no arithmetic is done on it in this class.
     */
    private String number;
    private String time;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
