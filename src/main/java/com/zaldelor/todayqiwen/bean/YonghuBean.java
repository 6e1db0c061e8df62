/*
 * Holds a status and a single DataBean describing one user account: identity and contact strings,
 * registration and login text, avatar and background picture fields, four int counters, linked
 * account ids and an introduction. Unlike the list beans in this package, data is one object, so
 * getData returns null, not an empty list, when it was never set.
 */
package com.zaldelor.todayqiwen.bean;

public class YonghuBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a String, while TuiUserBean.DataBean holds user_id as an int, so an id moved from
         * here into TuiUserBean must be parsed first.
         */
        private String id;
        private String user_sn;
        private String nickname;
        private String mobile;
        /**
         * sex, active and type are Strings rather than ints or booleans, so checks against them
         * must use equals on the exact text after a null check.
         */
        private String sex;
        /**
         * reg_date and last_login_date stay raw text; nothing here parses them or checks that one
         * comes before the other.
         */
        private String reg_date;
        private String last_login_date;
        private String active;
        private String reg_source;
        private String background_pic;
        private String profile_pic;
        private String profile_pic_path;
        /**
         * These four counters are ints that read 0 when unset, so a 0 here cannot be told apart
         * from a missing value.
         */
        private int follow_count;
        private int fans_count;
        private int video_count;
        private int message_count;
        private int share_count;
        private String type;
        private String qq_open_id;
        private String weixin_open_id;
        /**
         * sina_open_id is Object while the other two ids are Strings; check its type before using
         * it as text, and note that String.valueOf turns null into the text "null".
         */
        private Object sina_open_id;
        private String introduction;

        /**
         * join_content_count is a String, unlike the int counters above, so it needs parsing
         * before arithmetic.
         */
        private String join_content_count;

        public String getId() {
            return id;
        }

        public String getUser_sn() {
            return user_sn;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getReg_date() {
            return reg_date;
        }

        public String getLast_login_date() {
            return last_login_date;
        }

        public String getActive() {
            return active;
        }

        public String getReg_source() {
            return reg_source;
        }

        public String getBackground_pic() {
            return background_pic;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getVideo_count() {
            return video_count;
        }

        public int getMessage_count() {
            return message_count;
        }

        public int getShare_count() {
            return share_count;
        }

        public String getType() {
            return type;
        }

        public String getQq_open_id() {
            return qq_open_id;
        }

        public String getWeixin_open_id() {
            return weixin_open_id;
        }

        public Object getSina_open_id() {
            return sina_open_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getJoin_content_count() {
            return join_content_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_sn(String user_sn) {
            this.user_sn = user_sn;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setReg_date(String reg_date) {
            this.reg_date = reg_date;
        }

        public void setLast_login_date(String last_login_date) {
            this.last_login_date = last_login_date;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setReg_source(String reg_source) {
            this.reg_source = reg_source;
        }

        public void setBackground_pic(String background_pic) {
            this.background_pic = background_pic;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public void setProfile_pic_path(String profile_pic_path) {
            this.profile_pic_path = profile_pic_path;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }

        public void setMessage_count(int message_count) {
            this.message_count = message_count;
        }

        public void setShare_count(int share_count) {
            this.share_count = share_count;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setQq_open_id(String qq_open_id) {
            this.qq_open_id = qq_open_id;
        }

        public void setWeixin_open_id(String weixin_open_id) {
            this.weixin_open_id = weixin_open_id;
        }

        public void setSina_open_id(Object sina_open_id) {
            this.sina_open_id = sina_open_id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setJoin_content_count(String join_content_count) {
            this.join_content_count = join_content_count;
        }
    }
}
