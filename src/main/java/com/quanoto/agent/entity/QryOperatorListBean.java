package com.quanoto.agent.entity;

import java.util.List;

/**
 * 操作员列表
 */
public class QryOperatorListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 操作员。Setters are kept for the JSON.toJSONString/parseArray round trip of the list screen.
     */
    public static class ListBean {
        private String usrOprNm;  // 操作员姓名
        private String usrOprMbl; // 操作员手机号

        public String getUsrOprNm() {
            return usrOprNm;
        }

        public void setUsrOprNm(String usrOprNm) {
            this.usrOprNm = usrOprNm;
        }

        public String getUsrOprMbl() {
            return usrOprMbl;
        }

        public void setUsrOprMbl(String usrOprMbl) {
            this.usrOprMbl = usrOprMbl;
        }
    }
}
