// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// Feed (H5) ad request parameters, made by new b_2.a_2().a(width).b(height).a().
package com.baidu.a.a;

public class b_2 {
    private b_2() {
    }

    public static class a_2 {
        public a_2 a(int width) {
            return this;
        }

        public a_2 b(int height) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
