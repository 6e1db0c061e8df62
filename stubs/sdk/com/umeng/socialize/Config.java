// Stand-in for Umeng share (share service), written from the app's callers.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
