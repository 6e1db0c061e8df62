/*
 * Collected-articles reply: BaseBean's status, message and user id, plus a list of entries with
 * three image fields, author, title and a collection time.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class CollectArticle extends BaseBean{

    public List<DataBean> data;


    public static class DataBean {

        public String img1;
        public String title;
        public String img3;
        public String author;
        public String nid;
        public String type;
        public String img2;
        public String cid;
        public String collectCreateTime;
    }
}
