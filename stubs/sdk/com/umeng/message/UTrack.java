// Stand-in for Umeng push (push service), written from the app's callers: holds the alias callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
