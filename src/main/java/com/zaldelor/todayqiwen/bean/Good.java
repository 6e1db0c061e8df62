/*
 * Goods reply with a numeric status, where each entry has a product name, picture, price, monthly
 * sales, weight, a like flag and three yhq_ strings.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class Good {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String yhq_end;
        public String product_pic;
        public String yhq_tg_url;
        public int id;
        public double price;
        public String yhq_begin;
        public String productName;
        public int weight;
        public boolean like;
        public int m_sales;
    }
}
