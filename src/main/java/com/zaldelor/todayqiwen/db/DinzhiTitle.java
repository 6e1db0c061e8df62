/*
 * LitePal row for one customisable column. name and type identify it, and selet and show are two
 * independent flags stored as separate boolean columns.
 */
package com.zaldelor.todayqiwen.db;

import org.litepal.crud.DataSupport;

/**
 * 用户定制的栏目
 */
public class DinzhiTitle extends DataSupport {
    private String name;
    private int type;
    private boolean selet;
    /**
     * show is separate from selet, so a column can be selected yet hidden or the reverse. Neither
     * setter changes the other.
     */
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelet() {
        return selet;
    }

    public void setSelet(boolean selet) {
        this.selet = selet;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
