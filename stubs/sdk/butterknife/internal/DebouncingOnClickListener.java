// Stand-in for ButterKnife (butterknife.internal.DebouncingOnClickListener), written from the
// app's callers (generated binders override doClick(View)).
// A click is dropped while the main looper has not yet run past the previous accepted click.
// The "still pending" state is a message in the main queue, so a queue that is thrown away
// (e.g. between Robolectric tests) can never leave clicks disabled.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final int ENABLE_AGAIN = 1;
    private static Handler handler;

    @Override
    public final void onClick(View v) {
        Handler h = mainHandler();
        // The pending state lives in a main-looper message; ButterKnife instead clears a static
        // flag and sets it again through v.post.
        if (h.hasMessages(ENABLE_AGAIN)) {
            return;
        }
        h.sendEmptyMessage(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);

    private static synchronized Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
