/*
 * LitePal table of saved reply messages. Rows extend DataSupport, so saving and querying come from
 * the library, and every field except id is a string set through setters.
 */
package com.zaldelor.todayqiwen.db;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的评论回复消息
 */
public class Comment extends DataSupport {
    /**
     * LitePal assigns id when the row is saved. There is no setter, so a new, unsaved object
     * reports 0.
     */
    private long id;
    private String uid;
    private String username;
    private String imgHead;
    private String content;
    private String nid;
    private String pic;
    private String title;
    private String type;
    /**
     * LitePal names columns after fields, so renaming palyUrl or its accessors changes the stored
     * column that older rows were written to.
     */
    private String palyUrl;
    /**
     * Stored as text, so sorting on this column is lexical. It is only chronological if every
     * value shares one fixed-width format.
     */
    private String time;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPalyUrl() {
        return palyUrl;
    }

    public void setPalyUrl(String palyUrl) {
        this.palyUrl = palyUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
