// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// An ad object the banner adapter releases with a(); never created by the code.
package com.baidu.mobads;

public class a_2 {
    public void a() {
    }
}
