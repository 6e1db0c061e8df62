/*
 * Comments reply extending BaseBean; each entry pairs the comment's text, time, nickname and user
 * image with the item's nid, cid, title, image, type and play URL.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class MyComment extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String content;
        public String newsImg;
        public String nid;
        public String title;
        public String userImg;
        public String playUrl;
        public String type;
        public String nickname;
        public String time;
        public String cid;
    }
}
