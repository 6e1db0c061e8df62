// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// What an object that makes the SDK's HTTP requests gives: its context and a key for its requests.
package com.duanqu.qupai.license;

import android.content.Context;

public interface MyHttpCycleContext {
    Context getContext();

    String getHttpTaskKey();
}
