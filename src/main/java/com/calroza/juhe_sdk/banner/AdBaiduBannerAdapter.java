/*
 * Adapts a banner ad to the ad framework through a fixed sequence of calls. load registers this
 * class under "baidu_banner" only if com.baidu.mobads.d_2 can be loaded. initAdapter stores the
 * key suffix and passes the context and pid to d_2.a. handle then builds a d_2 for the sid and
 * pushes it into the manager's view. The d_2 gets this object as its listener, so the overridden
 * callbacks report click, failure, ready, show and close to the base class with the same key
 * suffix and model.
 */
package com.calroza.juhe_sdk.banner;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.a_2;
import com.baidu.mobads.c_2;
import com.baidu.mobads.d_2;
import com.baidu.mobads.e_2;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

import org.json.JSONObject;

public class AdBaiduBannerAdapter extends AdViewAdapter implements e_2 {

    /**
     * Set by initAdapter and read by handle and by every callback, so initAdapter must run first.
     */
    private String keySuffix;

    private a_2 bannerAd = null;
    private d_2 bannerView = null;

    private static String getPlatform() {
        return "baidu";
    }

    /**
     * If the class can't be loaded, only a stack trace is printed and the "baidu_banner" key stays
     * unregistered.
     */
    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class.forName("com.baidu.mobads.d_2");
            adViewAdRegistry.registerClass(getPlatform() + "_banner", AdBaiduBannerAdapter.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        Context context = adViewManager.getContext();
        keySuffix = adModel.getKeySuffix();
        d_2.a(context, adModel.getPid());
    }

    @Override
    public void handle() {
        LogUtils.i("Into Baidu");
        // get() may return null. When the manager is gone, or no context exists for this key
        // suffix, handle returns without creating a view and without reporting failure.
        AdViewManager adViewManager = (AdViewManager) adViewManagerReference.get();
        if (null != adViewManager) {
            Activity activity = (Activity) adViewManager.getAdRationContext(keySuffix);
            if (null != activity) {
                // Each call builds a new d_2 and overwrites bannerView. The parent view is looked
                // up from the manager with the same key suffix.
                bannerView = new d_2(activity, c_2.Banner, adModel.getSid());
                bannerView.setListener(this);
                adViewManager.pushSubView(adViewManager.getView(adViewManager, keySuffix), bannerView, adModel);
            }
        }
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        // Each callback wraps its report in try/catch, so an exception from the base class is
        // printed rather than thrown back to the caller.
        try {
            LogUtils.i("Baidu  onAdClick>>>>>>>>>>" + jsonObject.toString());
            super.onAdClick(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        try {
            LogUtils.i("AdViewListener.onAdFailed, reason=" + reason);
            super.onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The d_2 passed in is ignored. Readiness is reported only while the manager reference still
     * returns a manager.
     */
    @Override
    public void onAdReady(d_2 bannerView2) {
        try {
            AdViewManager adViewManager = (AdViewManager) adViewManagerReference.get();
            if (adViewManager != null) {
                LogUtils.i("onAdReady");
                super.onAdReady(keySuffix, adModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        try {
            LogUtils.i("onAdShow");
            LogUtils.i("onshow====" + jsonObject.toString());
            // The show callback is reported to the framework as a display.
            super.onAdDisplyed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switch events are only logged and never reach the base class.
     */
    @Override
    public void onAdSwitch() {
        LogUtils.i("onAdSwitch");
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        try {
            super.onAdClosed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clean() {
        // Logging and release share one try block, so clean never throws.
        try {
            LogUtils.i("clean");
            if (bannerAd != null) {
                // 广告释放
                bannerAd.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
