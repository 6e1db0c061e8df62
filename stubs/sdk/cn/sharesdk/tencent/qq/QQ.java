// Stand-in for Mob ShareSDK's QQ platform (share service), written from the app's callers: its name.
package cn.sharesdk.tencent.qq;

/**
 * A plain class here; ShareSDK's QQ extends Platform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
