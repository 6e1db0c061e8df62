/*
 * Holds the picture list reply, which has no status field. An empty or missing girlItems is the
 * only sign of no results.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 美女图片列表（cp/gGirl），没有状态字段
 */
public class MeinvBean {

    private List<GirlItemsBean> girlItems;

    public List<GirlItemsBean> getGirlItems() {
        return girlItems;
    }

    /** 一组图片；pixel 为图片尺寸 "宽*高" */
    public static class GirlItemsBean {
        private String docid;
        private String title;
        private String source;
        private String img;
        /**
         * pixel is one string such as "640*960", so width and height must be split at the "*"
         * before they can be used as numbers.
         */
        private String pixel;

        public String getDocid() {
            return docid;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getImg() {
            return img;
        }

        public String getPixel() {
            return pixel;
        }
    }
}
