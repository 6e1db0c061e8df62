/*
 * Plain reply holder: status, message, a total and a list of entries, each with content, an H5
 * link, icon, name and flags kept as strings.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class ActivityBean {

    public String status;
    public int total;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String content;
        public String h5Url;
        public String caid;
        public String iconImg;
        public String name;
        public String isStart;
        public String systemType;
    }
}
