/*
 * Lists the two earnings-detail kinds, income and expense, each with display text. getType returns
 * the constant's own name, such as "INCOME", and getName returns the display text.
 */
package com.quanoto.agent.activity.home.merchantservices.customenum;

import com.quanoto.agent.activity.home.merchantservices.baseenum.BaseType;

import java.io.Serializable;

/**
 * 描述:收益明细类型枚举类
 */
public enum ProfitDetailType implements BaseType, Serializable {

    INCOME("收入明细"), //收入
    EXPEND("支出明细"); //支出

    private String name;

    ProfitDetailType(String name) {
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
