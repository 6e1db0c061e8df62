// Stand-in for Umeng push (push service), written from the app's callers: the fields the handler reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String activity;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", activity=" + activity + ", extra=" + extra + "}";
    }
}
