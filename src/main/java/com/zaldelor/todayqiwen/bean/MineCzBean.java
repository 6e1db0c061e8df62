/*
 * The fields are public with no accessors, so the JSON parser fills them directly and callers read
 * them directly. Every value, amount included, stays text.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * Wallet detail reply (wallet/getDetaiLlist): status "1" and one page of entries.
 */
public class MineCzBean {

    public String status;
    public List<DataBean> data;

    /**
     * One wallet entry: what it was for, when, the signed amount text ("+0.35") and its type.
     */
    public static class DataBean {

        public String detail;
        public String date;
        public String num;
        public String type;
    }
}
