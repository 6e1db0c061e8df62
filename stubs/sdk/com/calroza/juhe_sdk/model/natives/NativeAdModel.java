// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// A native ad as the aggregator hands it to the host, filled by the adapter from the platform's response.
package com.calroza.juhe_sdk.model.natives;

import com.calroza.juhe_sdk.model.AdModel;

import java.util.List;

public class NativeAdModel {
    private AdModel adModel;
    private Object origin;
    private double id;
    private String aic;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String adLogoUrl;
    private String logoUrl;
    private List<String> multiPicUrls;
    private boolean app;
    private boolean adAvailable;

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setAic(String aic) {
        this.aic = aic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public void setAdAvailable(boolean adAvailable) {
        this.adAvailable = adAvailable;
    }
}
