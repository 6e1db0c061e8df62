/*
 * Ranking reply; each entry has a rank number, nickname, invite count and total income, all as
 * strings.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class PaiHangBean {

    public String status;
    public String msg;
    public String total;
    public List<DataBean> data;

    public static class DataBean {

        public String inviteNum;
        public String rankNo;
        public String nickname;
        public String totalIncome;
    }
}
