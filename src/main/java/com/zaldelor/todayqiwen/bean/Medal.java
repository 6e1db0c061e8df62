/*
 * Medal list reply; each entry has an image, name, mid and an isHave flag kept as text.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class Medal extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String img;
        public String name;
        public String mid;
        public String isHave;
    }
}
