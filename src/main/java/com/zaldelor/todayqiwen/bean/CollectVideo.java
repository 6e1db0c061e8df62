/*
 * Collected-videos reply extending BaseBean with a list of entries, each with a cover, title, play
 * URL, author and nid.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class CollectVideo extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String img;
        public String title;
        public String url;
        public String authorImg;
        public String author;
        public String nid;
    }
}
