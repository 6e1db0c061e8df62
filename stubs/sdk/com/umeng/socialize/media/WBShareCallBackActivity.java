// Stand-in for Umeng share (share service), written from the app's caller: the Weibo callback screen.
package com.umeng.socialize.media;

import android.app.Activity;

/**
 * An empty screen here, while the real activity receives the Weibo share result.
 */
public class WBShareCallBackActivity extends Activity {
}
