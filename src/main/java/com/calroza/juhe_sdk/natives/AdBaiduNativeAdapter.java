/*
 * Requests native ads and turns them into NativeAdModel objects for the ad framework. initAdapter
 * takes the context for the key suffix and passes the pid to d_2.a. handle builds an f through its
 * builder and starts the request on a new a_2, with this object as the callback. onNativeLoad
 * converts the returned e items with toNativeModels and reports them through onAdReturned;
 * onNativeFail reports failure.
 */
package com.calroza.juhe_sdk.natives;

import android.content.Context;

import com.baidu.a.a.a_2;
import com.baidu.a.a.d;
import com.baidu.a.a.e;
import com.baidu.a.a.f;
import com.baidu.mobads.d_2;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

public class AdBaiduNativeAdapter extends AdViewAdapter implements a_2.b_2 {

    private String keySuffix;
    /**
     * handle and toNativeModels both use this context, so initAdapter must run first.
     */
    private Context context;

    private static String getPlatform() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class.forName("com.baidu.a.a.a_2");
            adViewAdRegistry.registerClass(getPlatform() + "_native", AdBaiduNativeAdapter.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handle() {
        //广告请求参数
        f adParams = new f.a_2().c(1).a(false).a();
        // The a_2 instance is not kept; results reach this adapter only through the callback
        // passed in.
        new a_2(context, adModel.getSid(), this).a(adParams);
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        keySuffix = adModel.getKeySuffix();
        context = adViewManager.getAdRationContext(keySuffix);
        d_2.a(context, adModel.getPid());
    }

    @Override
    public void onNativeLoad(List<e> list) {
        try {
            super.onAdReturned(keySuffix, adModel, toNativeModels(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeFail(d error) {
        // The error name is only logged. Just the key suffix and model reach the base class.
        LogUtils.i("Baidu failure, ErrorCode=" + error.name());
        try {
            super.onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one NativeAdModel per response, in list order, each pointing back to adModel and its
     * original response. If any step throws, the result is null rather than a partial list, and
     * onAdReturned then receives null.
     */
    private List toNativeModels(List<e> xAdNativeResponses) {
        List nativeModels;
        NativeAdModel nativeAdModel;
        List res = new ArrayList<NativeAdModel>();
        try {
            nativeModels = res;
            for (e adNativeResponse : xAdNativeResponses) {
                nativeModels = res;
                nativeAdModel = new NativeAdModel();
                nativeAdModel.setAdModel(adModel);
                nativeAdModel.setOrigin(adNativeResponse);
                // The aid is rounded down before it goes to getRandom, e.g. 3.7 passes 3. aic is
                // the MD5 of String.valueOf of that same id, so the two fields are always derived
                // together.
                double avalue = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                nativeAdModel.setId(avalue);
                nativeAdModel.setAic(MD5Utils.GetMD5Code(String.valueOf(avalue)));
                nativeAdModel.setTitle(adNativeResponse.a());
                nativeAdModel.setIconUrl(adNativeResponse.c());
                nativeAdModel.setImageUrl(adNativeResponse.d());
                nativeAdModel.setAdLogoUrl(adNativeResponse.h());
                nativeAdModel.setMultiPicUrls(adNativeResponse.m());
                nativeAdModel.setLogoUrl(adNativeResponse.i());
                nativeAdModel.setDescription(adNativeResponse.b());
                nativeAdModel.setApp(adNativeResponse.j());
                nativeAdModel.setAdAvailable(adNativeResponse.a(context));
                res.add(nativeAdModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeModels = null;
        }
        return nativeModels;
    }
}
