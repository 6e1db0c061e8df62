/*
 * Wraps one boolean flag, given at construction because there is no no-arg constructor, and
 * changed through setPlay.
 */
package com.zaldelor.todayqiwen.bean;

public class PlayBean {

    private boolean isPlay;

    public PlayBean(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
