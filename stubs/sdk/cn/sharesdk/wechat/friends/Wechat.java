// Stand-in for Mob ShareSDK's WeChat platform (share service), written from the app's callers: its name.
package cn.sharesdk.wechat.friends;

/**
 * A plain class here; ShareSDK's Wechat extends Platform.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
