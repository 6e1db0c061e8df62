// Stand-in for Umeng push (push service), written from the app's callers: keeps the tags the code adds
// and reports success through the callback on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<String>();

    public void add(final TCallBack callBack, String... newTags) {
        // The tags stay only in this object, while the real TagManager sends them to the push
        // server, which can make the callback report failure.
        tags.addAll(Arrays.asList(newTags));
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onMessage(true, new ITagManager.Result());
                }
            });
        }
    }

    /** The tags added so far, for tests. */
    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
