/*
 * Holds a message, an int status and a list of Good entries. Each entry has an id, an m_sales
 * count, a price, a product picture and name, a weight, a like flag and three yhq fields.
 * Accessors read and write fields directly with no checks, so the list given to setData is the
 * same one getData returns.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class GoodBean {

    private String msg;
    private int status;
    /**
     * data and msg stay null until set, and status stays 0.
     */
    private List<Good> data;

    public List<Good> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<Good> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Good is a static nested class, so it is created with new GoodBean.Good() and needs no outer
     * GoodBean instance.
     */
    public static class Good {

        private int id;
        private int m_sales;
        /**
         * price is a double, so sums of prices carry binary rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double price;
        private String product_pic;
        private String productName;
        private int weight;
        /**
         * like is a boolean, so its accessor is named isLike rather than getLike; it starts false.
         */
        private boolean like;
        private String yhq_begin;
        private String yhq_end;
        private String yhq_tg_url;

        public int getId() {
            return id;
        }

        public int getM_sales() {
            return m_sales;
        }

        public double getPrice() {
            return price;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public String getProductName() {
            return productName;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isLike() {
            return like;
        }

        public String getYhq_begin() {
            return yhq_begin;
        }

        public String getYhq_end() {
            return yhq_end;
        }

        public String getYhq_tg_url() {
            return yhq_tg_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setM_sales(int m_sales) {
            this.m_sales = m_sales;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProduct_pic(String product_pic) {
            this.product_pic = product_pic;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public void setYhq_begin(String yhq_begin) {
            this.yhq_begin = yhq_begin;
        }

        public void setYhq_end(String yhq_end) {
            this.yhq_end = yhq_end;
        }

        public void setYhq_tg_url(String yhq_tg_url) {
            this.yhq_tg_url = yhq_tg_url;
        }
    }
}
