/*
 * Read-only response holder: a status code plus entries, each exposing three strings through
 * getters and nothing else.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 视频页的推广（g/getGeneralizeInfo）：图片、标题和点击打开的网页
 */
public class XinwenSpGgBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * url is the tap target and is separate from img, which only feeds the picture.
         */
        private String url;
        private String img;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
