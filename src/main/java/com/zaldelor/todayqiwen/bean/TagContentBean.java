/*
 * Holds the posts under one tag: an int status and entries for each post. An entry gives the
 * poster's id, nickname and avatar, the text, type and time, and counts for clicks, tops,
 * step-ons, shares and comments. It also carries the like and hate flags, a list of image paths
 * and the void_name_path and void_first_pic_path strings. Counts stay text while the flags are
 * ints.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 某个标签下的帖子（content/get_content_list_by_tag_name）
 */
public class TagContentBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int user_id;
        private String nickname;
        private String profile_pic_path;
        private String content;
        private String type;
        private String create_time;
        private String click_count;
        private String top_count;
        private String step_on_count;
        private String share_count;
        private String comment_count;
        /**
         * is_like and is_hate are ints, so a row can test them directly, for example is_like == 1.
         */
        private int is_like;
        private int is_hate;
        /**
         * May list several image paths, while void_name_path and void_first_pic_path are single
         * strings.
         */
        private List<String> image_name_path;
        private String void_name_path;
        private String void_first_pic_path;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getClick_count() {
            return click_count;
        }

        public String getTop_count() {
            return top_count;
        }

        /**
         * The top and step-on counts and the two flags have setters, so a like or hate can update
         * the row in place. Because the counts are text, a top count of "5" must be parsed, raised
         * to 6 and stored back as "6".
         */
        public void setTop_count(String top_count) {
            this.top_count = top_count;
        }

        public String getStep_on_count() {
            return step_on_count;
        }

        public void setStep_on_count(String step_on_count) {
            this.step_on_count = step_on_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_hate() {
            return is_hate;
        }

        public void setIs_hate(int is_hate) {
            this.is_hate = is_hate;
        }

        public List<String> getImage_name_path() {
            return image_name_path;
        }

        public String getVoid_name_path() {
            return void_name_path;
        }

        public String getVoid_first_pic_path() {
            return void_first_pic_path;
        }
    }
}
