// Stand-in for the Youmi ad SDK (ad service), under the randomized obfuscated names the app's caller
// (SplashScreenActivity) uses.
// The splash listener: a() shown, a(int) failed, b() closed, a(boolean) clicked.
package cdc.sed.yff.b.c;

public interface b_2 {
    void a();

    void a(int error);

    void b();

    void a(boolean clicked);
}
