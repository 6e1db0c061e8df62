/*
 * Models three levels. The outer bean carries status, a msg string and a list of NovelTypesBean
 * groups; each group carries its own id, typeName, sort value and list of NovelsBean entries; each
 * entry carries descriptive text fields and a chapters list. Reaching an entry takes
 * getNovelTypes().get(i).getNovels().get(j), and any list on that path is null if its setter was
 * never called, so each step needs a null check.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class XiaoshuoBean {

    private int status;
    private String msg;
    private List<NovelTypesBean> novelTypes;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<NovelTypesBean> getNovelTypes() {
        return novelTypes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNovelTypes(List<NovelTypesBean> novelTypes) {
        this.novelTypes = novelTypes;
    }

    public static class NovelTypesBean {

        private int id;
        /**
         * gender and sourceName are Object, so they accept any value and must be type-checked
         * before they are cast or shown as text.
         */
        private Object gender;
        private String typeName;
        private Object sourceName;
        /**
         * sort is stored as given, and nothing in this class orders groups or novels by it, so
         * callers that want that order must sort the lists themselves.
         */
        private int sort;
        private List<NovelsBean> novels;

        public int getId() {
            return id;
        }

        public Object getGender() {
            return gender;
        }

        public String getTypeName() {
            return typeName;
        }

        public Object getSourceName() {
            return sourceName;
        }

        public int getSort() {
            return sort;
        }

        public List<NovelsBean> getNovels() {
            return novels;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setSourceName(Object sourceName) {
            this.sourceName = sourceName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setNovels(List<NovelsBean> novels) {
            this.novels = novels;
        }

        public static class NovelsBean {

            private int id;
            private String title;
            private String author;
            private String tags;
            private String cover;
            private String shortIntro;
            /**
             * chaptersCount is a String kept apart from chapters, so it need not equal
             * chapters.size(), and comparing or adding it needs parsing first.
             */
            private String chaptersCount;
            private String novelType;
            private String chaptersUpdated;
            /**
             * The wildcard List<?> lets setChapters accept a list of any element type, but
             * elements read back only as Object, and nothing except null can be added through this
             * reference.
             */
            private List<?> chapters;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getTags() {
                return tags;
            }

            public String getCover() {
                return cover;
            }

            public String getShortIntro() {
                return shortIntro;
            }

            public String getChaptersCount() {
                return chaptersCount;
            }

            public String getNovelType() {
                return novelType;
            }

            public String getChaptersUpdated() {
                return chaptersUpdated;
            }

            public List<?> getChapters() {
                return chapters;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setShortIntro(String shortIntro) {
                this.shortIntro = shortIntro;
            }

            public void setChaptersCount(String chaptersCount) {
                this.chaptersCount = chaptersCount;
            }

            public void setNovelType(String novelType) {
                this.novelType = novelType;
            }

            public void setChaptersUpdated(String chaptersUpdated) {
                this.chaptersUpdated = chaptersUpdated;
            }

            public void setChapters(List<?> chapters) {
                this.chapters = chapters;
            }
        }
    }
}
