/*
 * Connects an interstitial ad to the ad framework. initAdapter stores the key suffix and the
 * Activity and passes the pid to d_2.a. handle then builds an o for the sid, sets this object as
 * its listener and calls b(). When onAdReady arrives, ready is set and receipt is reported. What
 * happens next depends on instlControlMode. In UNSPECIFIED mode the ad is shown at once only if
 * the base class's isShow flag is set; otherwise a later showInstl shows it. In any other mode a
 * RelativeLayout is created and show runs immediately.
 */
package com.calroza.juhe_sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.d_2;
import com.baidu.mobads.o;
import com.baidu.mobads.p;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

public class AdBaiduInterAdapter extends AdViewAdapter implements p {

    private o interstitialAd;
    private Activity activity;
    /**
     * Set by onAdReady. showInstl and the UNSPECIFIED path of onAdReady clear it before calling
     * show. After the immediate show in other modes it stays true, so getContentView keeps
     * returning the layout.
     */
    private boolean ready = false;
    /**
     * Created only when instlControlMode is not UNSPECIFIED. In those modes show returns early
     * while it is null.
     */
    private RelativeLayout contentLayout = null;
    private String keySuffix;

    private static String getPlatform() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class.forName("com.baidu.mobads.p");
            adViewAdRegistry.registerClass(getPlatform() + "_instl", AdBaiduInterAdapter.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * activity comes from initAdapter, so initAdapter must run before handle. The listener is
     * attached before b() is called.
     */
    @Override
    protected void handle() {
        // 请求广告。
        interstitialAd = new o(activity, adModel.getSid());
        interstitialAd.a(this);
        interstitialAd.b();
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        keySuffix = adModel.getKeySuffix();
        activity = (Activity) adViewManager.getAdRationContext(keySuffix);
        // 初始化SDK。
        d_2.a(activity, adModel.getPid());
    }

    /**
     * Shows at most once per ready state: ready is cleared before show, so a second call does
     * nothing until onAdReady fires again. The base showInstl runs in both cases.
     */
    @Override
    public void showInstl(Context context) {
        if (ready) {
            ready = false;
            if (AdViewManager.getConfiguration().instlControlMode != SDKConfiguration.InstlControlMode.UNSPECIFIED
                    && contentLayout == null) {
                contentLayout = new RelativeLayout(context);
            }
            show();
        }
        super.showInstl(context);
    }

    /**
     * a(activity) runs in every mode. Only UNSPECIFIED mode follows it with a displayed report.
     * Other modes just try to attach a touch listener.
     */
    public void show() {
        try {
            interstitialAd.a(activity);
            if (AdViewManager.getConfiguration().instlControlMode == SDKConfiguration.InstlControlMode.UNSPECIFIED) {
                super.onAdDisplyed(keySuffix, adModel);
            } else {
                if (contentLayout == null) {
                    return;
                }
                // Expects a WebView as the first child of the first child of contentLayout. If
                // either child is missing or a cast fails, the exception is swallowed and no
                // listener is set.
                try {
                    ((WebView) ((RelativeLayout) (contentLayout.getChildAt(0))).getChildAt(0)).setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    LogUtils.i("reportImpressionAd");
                                    // Returning true consumes ACTION_MOVE drags. Every other
                                    // action returns false and passes on to the WebView.
                                    if (event.getAction()
                                            == MotionEvent.ACTION_MOVE) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                } catch (Exception e) {}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportClick(String str) {
        try {
            // These report with the key the caller passes in, not with keySuffix as the SDK
            // callbacks do.
            super.onAdClick(str, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportImpression(String str) {
        try {
            super.onAdDisplyed(str, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getContentView() {
        try {
            // In UNSPECIFIED mode this class never creates contentLayout, so the result there is
            // null. In other modes the layout is returned only while ready is true.
            if (ready || AdViewManager.getConfiguration().instlControlMode == SDKConfiguration.InstlControlMode.UNSPECIFIED) {
                return contentLayout;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAdClick(o ad) {
        try {
            LogUtils.i("onAdClick");
            super.onAdClick(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAdDismissed() {
        try {
            LogUtils.i("onAdDismissed");
            super.onAdClosed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        try {
            LogUtils.i("onAdFiled  " + reason);
            super.onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presentation is not reported here. Display is reported from show or reportImpression.
     */
    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdReady() {
        try {
            LogUtils.i("onAdReady");
            ready = true;
            // Receipt is reported before any show, so it always precedes a displayed report from
            // this callback.
            super.onAdRecieved(keySuffix, adModel);
            if (AdViewManager.getConfiguration().instlControlMode != SDKConfiguration.InstlControlMode.UNSPECIFIED) {
                if (contentLayout == null) {
                    contentLayout = new RelativeLayout(activity);
                }
                show();
                LogUtils.i("You've setted USERCONTROL Mode,please care about onRecieved interface's result or handle getContentView() method");
            } else {
                // If the base class's isShow flag is already set, both flags are cleared and the
                // ad is shown now instead of waiting for showInstl.
                if (isShow) {
                    ready = false;
                    isShow = false;
                    show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
