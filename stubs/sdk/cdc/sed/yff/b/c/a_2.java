// Stand-in for the Youmi ad SDK (ad service), under the randomized obfuscated names the app's caller
// (SplashScreenActivity) uses.
// Splash settings: a(boolean) auto-jump on failure, a(Class) target screen, a(ViewGroup) container.
package cdc.sed.yff.b.c;

import android.view.ViewGroup;

public class a_2 {
    public void a(boolean autoJumpOnFailure) {
    }

    public void a(Class<?> target) {
    }

    public void a(ViewGroup container) {
    }
}
