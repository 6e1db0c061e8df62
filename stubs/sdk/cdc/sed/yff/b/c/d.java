// Stand-in for the Youmi ad SDK (ad service), under the randomized obfuscated names the app's caller
// (SplashScreenActivity) uses.
// The ad request listener: a() success, a(int) failure.
package cdc.sed.yff.b.c;

public interface d {
    void a();

    void a(int error);
}
