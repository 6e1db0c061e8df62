// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// The native ad error code.
package com.baidu.a.a;

public enum d {
    LOAD_AD_FAILED
}
