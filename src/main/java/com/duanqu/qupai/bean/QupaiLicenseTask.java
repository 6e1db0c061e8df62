/*
 * Holds the request fields for one license check (package name, signature digest, SDK version and
 * code, platform, nonce, timestamp and sign) as a mutable bean. Each field has one getter and one
 * setter, with no validation and no defaults, so any field stays null until it is set.
 */
package com.duanqu.qupai.bean;

/**
 * Every field is a String, including the timestamp and the version code, so callers must format
 * numeric values themselves before setting them.
 */
public class QupaiLicenseTask {
    //包名
    private String packageName;
    //主键签名摘要
    private String signature;
    //SDK版本号
    private String sdkVersion;
    //SDK版本编码
    private String sdkVersionCode;
    //客户的平台信息
    private String platform;
    //唯一请求标识
    private String nonce;
    //请求时间戳
    private String time;
    //签名信息
    private String sign;

    /**
     * The getters return the stored reference unchanged and never compute or substitute a value.
     */
    public String getNonce() {
        return nonce;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSign() {
        return sign;
    }

    public String getSignature() {
        return signature;
    }

    public String getTime() {
        return time;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
