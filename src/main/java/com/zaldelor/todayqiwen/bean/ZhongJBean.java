/*
 * Holds a status, an untyped cpCode value and a list of ItemsBean entries. Each entry has an int
 * id, String title, lottery, qiHao and lotDate fields, and four Object fields. The layout matches
 * XinwenFucaiBean's status, cpCode and items, but here cpCode and several item fields are Object.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class ZhongJBean {

    private int status;
    /**
     * cpCode is Object, so it may hold a list, a map or anything else; cast only after an
     * instanceof check, since a wrong cast throws ClassCastException.
     */
    private Object cpCode;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public Object getCpCode() {
        return cpCode;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCpCode(Object cpCode) {
        this.cpCode = cpCode;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int id;
        private String title;
        /**
         * origin, url, releaseDate and readTimes are Object here, though XinwenFucaiBean.ItemsBean
         * types them as String; using one as text needs an instanceof check or String.valueOf.
         */
        private Object origin;
        private Object url;
        /**
         * lottery, qiHao and lotDate stay raw Strings, with no parsing or format check.
         */
        private String lottery;
        private Object releaseDate;
        private Object readTimes;
        private String qiHao;
        private String lotDate;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Object getOrigin() {
            return origin;
        }

        public Object getUrl() {
            return url;
        }

        public String getLottery() {
            return lottery;
        }

        public Object getReleaseDate() {
            return releaseDate;
        }

        public Object getReadTimes() {
            return readTimes;
        }

        public String getQiHao() {
            return qiHao;
        }

        public String getLotDate() {
            return lotDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOrigin(Object origin) {
            this.origin = origin;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public void setLottery(String lottery) {
            this.lottery = lottery;
        }

        public void setReleaseDate(Object releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setReadTimes(Object readTimes) {
            this.readTimes = readTimes;
        }

        public void setQiHao(String qiHao) {
            this.qiHao = qiHao;
        }

        public void setLotDate(String lotDate) {
            this.lotDate = lotDate;
        }
    }
}
