/*
 * Home-screen menu entry. The alias can be read; the order can only be set here.
 */
package com.quanoto.agent.entity;

/**
 * 首页菜单项
 */
public class HomeMenu {
    private String menuAlias; // 菜单别名
    /**
     * Stored as a String, so any sorting by it compares text unless the caller parses it.
     */
    private String order;     // 排序

    public String getMenuAlias() {
        return menuAlias;
    }

    public void setMenuAlias(String menuAlias) {
        this.menuAlias = menuAlias;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
