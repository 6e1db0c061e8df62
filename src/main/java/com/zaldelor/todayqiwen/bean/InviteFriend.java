/*
 * Invite reply built from private fields behind getter and setter pairs, nested three levels deep.
 * The top level holds status, message, total and one DataBean. DataBean holds an inviter code, an
 * invite count kept as a string and a list of InvitersBean. Each InvitersBean holds a nickname, an
 * active day and three money amounts, all as strings.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class InviteFriend {

    /**
     * status is a string here, not parsed the way BaseBean's getStatus does it, so compare it as
     * text, for example "1".
     */
    private String status;
    private String msg;
    private DataBean data;
    /**
     * total is an int and reads 0 when it was never set.
     */
    private int total;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private String inviterCode;
        /**
         * allInviterNum is a count kept as text, so parse it before doing any arithmetic on it.
         */
        private String allInviterNum;
        private List<InvitersBean> inviters;

        public String getInviterCode() {
            return inviterCode;
        }

        public void setInviterCode(String inviterCode) {
            this.inviterCode = inviterCode;
        }

        public String getAllInviterNum() {
            return allInviterNum;
        }

        public void setAllInviterNum(String allInviterNum) {
            this.allInviterNum = allInviterNum;
        }

        /**
         * Returns the stored list itself, not a copy, and null until setInviters has run.
         */
        public List<InvitersBean> getInviters() {
            return inviters;
        }

        public void setInviters(List<InvitersBean> inviters) {
            this.inviters = inviters;
        }

        public static class InvitersBean {

            private String activeDay;
            private String nickname;
            /**
             * The three money amounts are strings; nothing here sums them or checks them against
             * each other.
             */
            private String yesterdayMoney;
            private String todayMoney;
            private String allMoney;

            public String getActiveDay() {
                return activeDay;
            }

            public void setActiveDay(String activeDay) {
                this.activeDay = activeDay;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getYesterdayMoney() {
                return yesterdayMoney;
            }

            public void setYesterdayMoney(String yesterdayMoney) {
                this.yesterdayMoney = yesterdayMoney;
            }

            public String getTodayMoney() {
                return todayMoney;
            }

            public void setTodayMoney(String todayMoney) {
                this.todayMoney = todayMoney;
            }

            public String getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(String allMoney) {
                this.allMoney = allMoney;
            }
        }
    }
}
