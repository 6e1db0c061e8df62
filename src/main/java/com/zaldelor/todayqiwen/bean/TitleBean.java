/*
 * Mutable holder for one selectable tag, built through setters rather than parsed. name and typeId
 * identify the tag, and selet carries whether it is picked.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 可选的兴趣标签
 */
public class TitleBean {
    private String name;
    private int typeId;
    private boolean selet;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isSelet() {
        return selet;
    }

    public void setSelet(boolean selet) {
        this.selet = selet;
    }
}
