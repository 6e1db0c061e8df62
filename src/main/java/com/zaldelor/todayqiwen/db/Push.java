/*
 * LitePal row for a received push message, saved and queried through DataSupport. Every value
 * except the library-assigned id is kept as text.
 */
package com.zaldelor.todayqiwen.db;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的推送消息（type 0 新闻，1 视频）
 */
public class Push extends DataSupport {
    /**
     * LitePal fills id on save. There is no setter, and it reads 0 until the row has been stored.
     */
    private long id;
    private String title;
    private String content;
    private String nid;
    private String pic;
    /**
     * type is a string, so the kinds 0 and 1 from the class note are stored as "0" and "1" and
     * must be compared as strings.
     */
    private String type;
    private String playUrl;
    /**
     * Text ordering applies, as with any string column: sorting is chronological only for
     * fixed-format values.
     */
    private String time;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
