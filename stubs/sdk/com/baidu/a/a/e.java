// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// A native ad response (title a(), description b(), icon c(), image d(), ad logo h(), Baidu logo i(),
// is-app j(), pictures m(), available a(Context)). The stand-in never makes one.
package com.baidu.a.a;

import android.content.Context;

import java.util.List;

public interface e {
    String a();

    String b();

    String c();

    String d();

    String h();

    String i();

    boolean j();

    List<String> m();

    boolean a(Context context);
}
