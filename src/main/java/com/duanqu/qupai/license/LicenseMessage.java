/*
 * The cached outcome of one license check, as written to and read back from the encrypted license
 * file. The six boolean flags are derived from the comma-separated feature string, which is also
 * kept in its raw form. lastCheckTime, checkNum and hasNetWork record when the check ran, how many
 * offline records have followed in a row, and whether the record came from a server reply.
 * licenseType is the state derived from the reply code.
 */
package com.duanqu.qupai.license;

import java.io.Serializable;

/**
 * Both getters and setters are kept for every field, because the record goes through JSON
 * serialization in both directions.
 */
public class LicenseMessage implements Serializable {
    private boolean featureMv;
    private boolean featureOverLay;
    private boolean featurePhotoMovie;
    private boolean featureCrop;
    private boolean featureFont;
    private boolean featureVideoCompose;
    /**
     * Wall-clock milliseconds at which the record was built; it is compared against one day to
     * decide when the next check is due.
     */
    private long lastCheckTime;
    /**
     * 0 for any record built from a server reply, otherwise the previous count plus one; values
     * above 30 make an offline state take effect.
     */
    private int checkNum;
    private LicenseType licenseType;
    private String message;
    /**
     * True means the record came from a server reply or HTTP failure; false means it was written
     * because the device was offline.
     */
    private boolean hasNetWork;
    /**
     * Raw feature string as received, possibly null; the boolean flags above are already decoded
     * from it.
     */
    private String feature;

    public boolean isFeatureMv() {
        return featureMv;
    }

    public void setFeatureMv(boolean featureMv) {
        this.featureMv = featureMv;
    }

    public boolean isFeatureOverLay() {
        return featureOverLay;
    }

    public void setFeatureOverLay(boolean featureOverLay) {
        this.featureOverLay = featureOverLay;
    }

    public boolean isFeaturePhotoMovie() {
        return featurePhotoMovie;
    }

    public void setFeaturePhotoMovie(boolean featurePhotoMovie) {
        this.featurePhotoMovie = featurePhotoMovie;
    }

    public boolean isFeatureCrop() {
        return featureCrop;
    }

    public void setFeatureCrop(boolean featureCrop) {
        this.featureCrop = featureCrop;
    }

    public boolean isFeatureFont() {
        return featureFont;
    }

    public void setFeatureFont(boolean featureFont) {
        this.featureFont = featureFont;
    }

    public boolean isFeatureVideoCompose() {
        return featureVideoCompose;
    }

    public void setFeatureVideoCompose(boolean featureVideoCompose) {
        this.featureVideoCompose = featureVideoCompose;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isHasNetWork() {
        return hasNetWork;
    }

    public void setHasNetWork(boolean hasNetWork) {
        this.hasNetWork = hasNetWork;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }
}
