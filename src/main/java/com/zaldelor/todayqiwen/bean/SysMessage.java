/*
 * System-message reply extending BaseBean; each entry has a title, content, type, creation time,
 * ntid and an isRead string.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class SysMessage extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String content;
        public String ntid;
        public String isRead;
        public String createTime;
        public String type;
        public String title;
    }
}
