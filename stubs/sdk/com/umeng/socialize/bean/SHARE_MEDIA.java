// Stand-in for Umeng share (share service), written from the app's callers: the platforms the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four platforms exist here, while the real enum has many more, such as SINA.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
