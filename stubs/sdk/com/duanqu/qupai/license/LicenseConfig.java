// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The names of the licence request's fields (those of QupaiLicenseTask) and their values when missing.
package com.duanqu.qupai.license;

public final class LicenseConfig {
    public static final String SDKVERSIONCODE = "sdkVersionCode";
    public static final String SDKVERSION = "sdkVersion";
    public static final String PLATFORM = "platform";
    public static final String SDKLICENSEVERSION = "sdkLicenseVersion";
    public static final String NONCE = "nonce";
    public static final String TIME = "time";
    public static final String PACKAGENAME = "packageName";
    public static final String SIGNATURE = "signature";
    public static final String SIGN = "sign";

    public static final int DEFAULT_SDKVERSIONCODE = 0;
    public static final String DEFAULT_SDKVERSION = "";
    public static final int DEFAULT_PLATFORM = 0;
    public static final int DEFAULT_SDKLICENSEVERSION = 0;
    public static final String DEFAULT_NONCE = "";
    public static final long DEFAULT_TIME = 0;
    public static final String DEFAULT_PACKAGENAME = "";
    public static final String DEFAULT_SIGNATURE = "";

    private LicenseConfig() {
    }
}
