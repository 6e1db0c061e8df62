/*
 * Holds a single int, zongshu, which reads 0 until setZongshu is called.
 */
package com.zaldelor.todayqiwen.bean;

public class XinwenItem {


    private int zongshu;

    public int getZongshu() {
        return zongshu;
    }

    public void setZongshu(int zongshu) {
        this.zongshu = zongshu;
    }
}
