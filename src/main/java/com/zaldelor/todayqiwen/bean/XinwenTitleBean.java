/*
 * Holds a String status and a list of NtsBean entries, each with two Strings and a boolean, stored
 * and returned as given.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class XinwenTitleBean {

    /**
     * status is a String here, unlike the int status of the other beans in this package, so
     * compare it with equals, not ==, and check it for null first.
     */
    private String status;
    private List<NtsBean> nts;

    public String getStatus() {
        return status;
    }

    public List<NtsBean> getNts() {
        return nts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNts(List<NtsBean> nts) {
        this.nts = nts;
    }

    public static class NtsBean {

        private String name;
        private String type;
        /**
         * Reads false until setOi is called; its getter uses the isX form for booleans rather than
         * getX.
         */
        private boolean oi;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isOi() {
            return oi;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOi(boolean oi) {
            this.oi = oi;
        }
    }
}
