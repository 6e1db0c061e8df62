/*
 * Adds up the time between resume and pause calls on the elapsed-realtime clock, which keeps
 * counting during deep sleep.
 */
package com.zaldelor.todayqiwen.ui.widget.timer;

import android.os.SystemClock;

/**
 * 阅读计时：应用在前台时计时，进入后台时暂停
 */
public class ReadTimeCounter {
    private long readMillis;
    /**
     * -1 means paused; a repeated resume or pause does nothing.
     */
    private long resumedAt = -1;

    public void resume() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (resumedAt >= 0) {
            readMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }
}
