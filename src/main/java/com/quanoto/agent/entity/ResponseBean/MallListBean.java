/*
 * Read-only record of one mall product, filled by deserialization. It is Serializable so it can go
 * into a Bundle or Intent.
 */
package com.quanoto.agent.entity.ResponseBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商城商品
 */
public class MallListBean implements Serializable {
    private String id;
    private String name;
    private String label;          // 标签
    /**
     * BigDecimal keeps the yuan price exact, with no float rounding.
     */
    private BigDecimal price;      // 单价（元）
    private String descp;          // 描述
    private String image;          // 图片地址
    private String thumbnailImage; // 缩略图地址

    /**
     * MallProductFragment sends this id as the productId extra when the product is tapped.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getDescp() {
        return descp;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }
}
