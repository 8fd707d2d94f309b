/*
 * Lists the two machine types, each with display text. getType returns the constant's own name,
 * such as "KL", and getName returns the display text.
 */
package com.quanoto.agent.activity.home.merchantservices.customenum;

import com.quanoto.agent.activity.home.merchantservices.baseenum.BaseType;

import java.io.Serializable;

/**
 * 描述:机具类型枚举类
 */
public enum PosType implements BaseType, Serializable {

    TRAD("传统大POS"), //产品类型 "2"
    KL("考拉超收"); //产品类型 "1"

    private String name;

    PosType(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return name();
    }

    @Override
    public String getName() {
        return name;
    }
}
