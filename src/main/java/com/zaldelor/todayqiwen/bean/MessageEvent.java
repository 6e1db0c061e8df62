/*
 * Pairs an int code with a payload of any type, so one event class carries every EventBus message.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * EventBus 消息：1 字体改变，10001 登录状态改变，30001 新消息
 */
public class MessageEvent<T> {
    private int code;
    private T data;

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
