/*
 * Reply body of the license service, parsed from JSON in the success callback. Only code, message
 * and feature are copied into the cached LicenseMessage.
 */
package com.duanqu.qupai.license;

public class LicenseResponse {
    /**
     * Mapped to a LicenseType by checkLicenseType; for example, 200 means normal.
     */
    private int code;
    private String message;
    private String requestId;
    private long expireDate;
    /**
     * Comma-separated feature codes such as "1,3"; it may be null.
     */
    private String feature;
    private String sign;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
