// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// Native ad request parameters, made by new f.a_2().c(policy).a(confirm).a().
package com.baidu.a.a;

public class f {
    private f() {
    }

    public static class a_2 {
        public a_2 c(int downloadPolicy) {
            return this;
        }

        public a_2 a(boolean confirmDownloading) {
            return this;
        }

        public f a() {
            return new f();
        }
    }
}
