/*
 * Holds the news detail reply: a text status and message, then one data object. That object
 * carries the article's title, author, time, HTML body and collected flag, a list of recommended
 * news and the comments with their replies. Flags and counts arrive as text, so checks compare
 * strings.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 新闻详情：正文、推荐新闻和评论
 */
public class NewXQBean {
    /**
     * This status is a String, unlike the int status of several other replies, so success must be
     * tested with equals rather than ==.
     */
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String author;
        private String time;
        /**
         * HTML body.
         */
        private String content;
        /**
         * "1" when the signed-in user has collected this news.
         */
        private String isCollect;
        private List<RecommandNewsBean> recommandNews;
        private List<CommentsBean> comments;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public List<RecommandNewsBean> getRecommandNews() {
            return recommandNews;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * One recommended article, identified by nid, with its own title, author and time. Its
         * type is an int while its comment count stays text.
         */
        public static class RecommandNewsBean {
            private String nid;
            private String title;
            private String author;
            private String time;
            private String commentNum;
            private int type;
            /**
             * imgs can hold any number of picture addresses, so a row that shows one or three
             * images must check the size first.
             */
            private List<String> imgs;

            public String getNid() {
                return nid;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getTime() {
                return time;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public int getType() {
                return type;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }

        /**
         * One comment, identified by cid, with the writer's nickname and avatar, the text and its
         * creation time.
         */
        public static class CommentsBean {
            private String cid;
            private String nickname;
            private String img;
            private String content;
            private String createTime;
            /**
             * The like count is text. Raising it after a like means parsing first, for example
             * "12" becomes 13 through Integer.parseInt and is stored back as "13".
             */
            private String likes;
            /**
             * "0" not liked by the signed-in user.
             */
            private String isLikes;
            /**
             * Replies are nested one level only, with no replies of their own.
             */
            private List<Replys> replys;

            public String getCid() {
                return cid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImg() {
                return img;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getLikes() {
                return likes;
            }

            public String getIsLikes() {
                return isLikes;
            }

            public List<Replys> getReplys() {
                return replys;
            }

            /**
             * A reply carries just the replier's name and the text, with no id or time, so it
             * cannot be addressed on its own.
             */
            public static class Replys {
                private String username;
                private String content;

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
