/*
 * Reply whose single data entry carries a name, head picture, invite count and income, beside
 * status, msg and total.
 */
package com.zaldelor.todayqiwen.bean;

public class ShaishouruBean {

    public DataBean data;
    public String status;
    public String msg;
    public String total;

    public static class DataBean {

        public String inviteNum;
        public String headPic;
        public String name;
        public String income;
    }
}
