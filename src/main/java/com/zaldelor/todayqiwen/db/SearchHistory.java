/*
 * LitePal row holding one search term. id and content are public fields as well as having getters,
 * and id has no setter.
 */
package com.zaldelor.todayqiwen.db;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史；SearchActivity 直接读取 id 和 content
 */
public class SearchHistory extends DataSupport {
    public long id;
    public String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
