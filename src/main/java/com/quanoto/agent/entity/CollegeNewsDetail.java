/*
 * News detail with title, author, time, source and body. Serializable and getter-only, so it can
 * be passed between screens in a bundle.
 */
package com.quanoto.agent.entity;

import java.io.Serializable;

/**
 * 资讯详情
 */
public class CollegeNewsDetail implements Serializable {
    private String title;
    private String author;
    private String time;
    private String source; // 来源
    private String des;    // 内容

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getDes() {
        return des;
    }
}
