/*
 * Nested model for one page of team members: TeamData holds a PageInfoBean, which holds the list
 * of ListBean rows. Only ListBean is Serializable, so a single member can go into an Intent or
 * Bundle but the wrappers cannot. The nested classes are static, so each one can be created
 * without an enclosing instance.
 */
package com.quanoto.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 团队成员列表
 */
public class TeamData {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 团队成员。Serializable for the detail screen's extra; setters are kept for the
         * JSON.toJSONString/parseArray round trip of the list screen.
         */
        public static class ListBean implements Serializable {
            /**
             * The fields keep the upper-case, underscore names of the server keys, and each has a
             * getter and setter of the same name. Renaming a field or an accessor can break the
             * JSON mapping.
             */
            private String AGT_MERC_ID;   // 代理商编号
            private String AGT_MERC_NM;   // 代理商名称
            private String AGT_PHONE;     // 手机号
            /**
             * The masked number is stored separately from AGT_PHONE; neither is derived from the
             * other here.
             */
            private String AGT_PHONE_TM;  // 手机号（脱敏）
            /**
             * Raw text in the same pattern as DateUtil's format index 9.
             */
            private String CRE_TM;        // 注册时间 yyyyMMddHHmmss
            private String VIP_LV;        // 等级
            /**
             * Profit is held as text, not as a number.
             */
            private String CONTRI_PROFIT; // 贡献分润
            private String REALNAMSTS;    // 实名状态：0 未实名

            public String getAGT_MERC_ID() {
                return AGT_MERC_ID;
            }

            public void setAGT_MERC_ID(String AGT_MERC_ID) {
                this.AGT_MERC_ID = AGT_MERC_ID;
            }

            public String getAGT_MERC_NM() {
                return AGT_MERC_NM;
            }

            public void setAGT_MERC_NM(String AGT_MERC_NM) {
                this.AGT_MERC_NM = AGT_MERC_NM;
            }

            public String getAGT_PHONE() {
                return AGT_PHONE;
            }

            public void setAGT_PHONE(String AGT_PHONE) {
                this.AGT_PHONE = AGT_PHONE;
            }

            public String getAGT_PHONE_TM() {
                return AGT_PHONE_TM;
            }

            public void setAGT_PHONE_TM(String AGT_PHONE_TM) {
                this.AGT_PHONE_TM = AGT_PHONE_TM;
            }

            public String getCRE_TM() {
                return CRE_TM;
            }

            public void setCRE_TM(String CRE_TM) {
                this.CRE_TM = CRE_TM;
            }

            public String getVIP_LV() {
                return VIP_LV;
            }

            public void setVIP_LV(String VIP_LV) {
                this.VIP_LV = VIP_LV;
            }

            public String getCONTRI_PROFIT() {
                return CONTRI_PROFIT;
            }

            public void setCONTRI_PROFIT(String CONTRI_PROFIT) {
                this.CONTRI_PROFIT = CONTRI_PROFIT;
            }

            public String getREALNAMSTS() {
                return REALNAMSTS;
            }

            public void setREALNAMSTS(String REALNAMSTS) {
                this.REALNAMSTS = REALNAMSTS;
            }
        }
    }
}
