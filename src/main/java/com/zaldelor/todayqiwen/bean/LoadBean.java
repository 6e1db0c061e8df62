/*
 * One private loading flag behind the isLoad and setLoad accessors.
 */
package com.zaldelor.todayqiwen.bean;

public class LoadBean {

    private boolean isLoad;

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }
}
