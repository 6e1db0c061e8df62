/*
 * One message in the feedback chat. Its item type tells the multi-type list which row layout to
 * draw.
 */
package com.zaldelor.todayqiwen.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 反馈对话中的一条：type 1 我发的文字（右），2 客服的文字（左），3 图片（content 为图片地址）
 */
public class Feedback implements MultiItemEntity {

    private String content;
    /** 没有 type 的一条是客服的问候（左） */
    private int type = 2;

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
