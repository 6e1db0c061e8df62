/*
 * Profile reply extending BaseBean; data holds uid, nickname, head photo and the follow, income
 * and invite counts as strings.
 */
package com.zaldelor.todayqiwen.bean;

public class MePersonBean extends BaseBean{

    public DataBean data;
    private String total;

    public static class DataBean {

        public String uid;
        public String follow;
        public String income;
        public String nickname;
        public String headPhoto;
        public String inviteNum;
    }
}
