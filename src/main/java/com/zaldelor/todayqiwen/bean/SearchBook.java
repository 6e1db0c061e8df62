/*
 * Holds the novel search reply: an int status and an ncs list of books, each with an int id, a
 * title, a short intro and a cover address. The book id is numeric here, unlike the text ids in
 * most other replies.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 小说搜索结果（nc/snn）
 */
public class SearchBook {

    private int status;
    private List<NcsBean> ncs;

    public int getStatus() {
        return status;
    }

    public List<NcsBean> getNcs() {
        return ncs;
    }

    public static class NcsBean {
        private int id;
        private String title;
        private String shortIntro;
        private String cover;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShortIntro() {
            return shortIntro;
        }

        public String getCover() {
            return cover;
        }
    }
}
