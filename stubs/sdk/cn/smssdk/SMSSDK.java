// Stand-in for Mob SMSSDK (SMS service), written from the app's callers. Sending a code and submitting
// it both succeed: every registered EventHandler gets afterEvent(event, RESULT_COMPLETE, data) on the
// main thread, after the calling code has returned. No SMS is sent.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler onSend) {
        if (onSend != null && onSend.onSendMessage(country, phone)) {
            return;
        }
        report(EVENT_GET_VERIFICATION_CODE, Boolean.FALSE);
    }

    /**
     * Any code succeeds here; SMSSDK checks the code and reports RESULT_ERROR when it is wrong.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        report(EVENT_SUBMIT_VERIFICATION_CODE, data);
    }

    private static void report(final int event, final Object data) {
        // Handlers run on the main thread here; SMSSDK calls afterEvent off the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> now;
                synchronized (SMSSDK.class) {
                    now = new ArrayList<EventHandler>(handlers);
                }
                for (EventHandler h : now) {
                    h.afterEvent(event, RESULT_COMPLETE, data);
                }
            }
        });
    }
}
