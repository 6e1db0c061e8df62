/*
 * Account summary reply whose data carries money, gold and times as strings, beside status, msg
 * and total.
 */
package com.zaldelor.todayqiwen.bean;

public class MineInfoBean {

    public DataBean data;
    public String status;
    public String msg;
    public String total;

    public static class DataBean {

        public String money;
        public String gold;
        public String times;
    }
}
