/*
 * Reply whose data holds num and yesterdayIncome as strings, beside status, msg and total.
 */
package com.zaldelor.todayqiwen.bean;

public class QianbaoBean {

    public DataBean data;
    public String status;
    public String msg;
    public String total;

    public static class DataBean {

        public String num;
        public String yesterdayIncome;
    }
}
