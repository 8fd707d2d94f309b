/*
 * Course item that reuses every field of the news item and adds a price.
 */
package com.quanoto.agent.entity;

/**
 * 商学院课程条目：资讯条目加课程价格
 */
public class CollegeLessons extends CollegeMsg {
    /**
     * The price is kept as a String as given; nothing here parses it as a number.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
