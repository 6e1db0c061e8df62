/*
 * Both fields stay text, so the amount must be parsed before any arithmetic, for example "0.35"
 * with Double.parseDouble.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * Red packet reply (rp/openTiming): status "1" and the amount taken, as text ("0.35").
 */
public class RedPocket {

    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
