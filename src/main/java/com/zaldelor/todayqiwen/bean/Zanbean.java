/*
 * Holds three boolean flags, set through one of two constructors or through the setters.
 */
package com.zaldelor.todayqiwen.bean;

public class Zanbean {
    private boolean iszan;
    private boolean iscai;
    private boolean isplzan;

    /**
     * Sets only isplzan; iszan and iscai stay false, Java's default for boolean fields.
     */
    public Zanbean(boolean isplzan) {
        this.isplzan = isplzan;
    }

    /**
     * Sets iszan and iscai and leaves isplzan false, so new Zanbean(true, false) gives iszan()
     * true, iscai() false and isplzan() false.
     */
    public Zanbean(boolean iszan, boolean iscai) {
        this.iszan = iszan;
        this.iscai = iscai;
    }

    public boolean iscai() {
        return iscai;
    }

    public boolean isplzan() {
        return isplzan;
    }

    public boolean iszan() {
        return iszan;
    }

    public void setIscai(boolean iscai) {
        this.iscai = iscai;
    }

    public void setIsplzan(boolean isplzan) {
        this.isplzan = isplzan;
    }

    public void setIszan(boolean iszan) {
        this.iszan = iszan;
    }
}
