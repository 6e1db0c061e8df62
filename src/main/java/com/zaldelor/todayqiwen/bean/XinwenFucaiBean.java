/*
 * Holds a status plus two independent lists: cpCode entries, all of whose fields are Strings, and
 * items entries with an int id and String text fields. The two lists are set and read separately,
 * and nothing links an element of one to an element of the other. ZhongJBean has the same three
 * top-level fields but types cpCode as a single Object.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class XinwenFucaiBean {


    private int status;
    private List<CpCodeBean> cpCode;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public List<CpCodeBean> getCpCode() {
        return cpCode;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCpCode(List<CpCodeBean> cpCode) {
        this.cpCode = cpCode;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class CpCodeBean {

        /**
         * Every field of CpCodeBean is a String, id included, so numeric use of any of them needs
         * parsing first.
         */
        private String id;
        private String opencode;
        private String pic;
        private String opentime;
        private String openReward;
        private String expect;
        private String type;

        public String getId() {
            return id;
        }

        public String getOpencode() {
            return opencode;
        }

        public String getPic() {
            return pic;
        }

        public String getOpentime() {
            return opentime;
        }

        public String getOpenReward() {
            return openReward;
        }

        public String getExpect() {
            return expect;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpencode(String opencode) {
            this.opencode = opencode;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public void setOpenReward(String openReward) {
            this.openReward = openReward;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ItemsBean {

        private int id;
        private String title;
        private String origin;
        private String url;
        /**
         * releaseDate is unparsed text, so ordering items by it as strings only matches date order
         * if the text format sorts that way.
         */
        private String releaseDate;
        /**
         * readTimes is a String, so sorting by it as text puts "10" before "9"; parse it first for
         * numeric order.
         */
        private String readTimes;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOrigin() {
            return origin;
        }

        public String getUrl() {
            return url;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getReadTimes() {
            return readTimes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setReadTimes(String readTimes) {
            this.readTimes = readTimes;
        }
    }
}
