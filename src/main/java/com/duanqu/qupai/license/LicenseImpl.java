/*
 * Runs at most one license check per day against a remote auth service and caches the outcome in
 * an AES-encrypted JSON file under the app cache directory. Every query re-reads and decrypts that
 * file, so the file is the only shared state. When the device is online and the last cached check
 * is more than a day old, checkLicense builds the request fields. checkLicenseTask then sorts and
 * signs them and posts them, and its callbacks store the result through coverLicenseMessage and
 * writeJsonFile. isLicenseCompletion and checkLicenseFunction read the stored record to decide
 * which license state applies and which features are enabled.
 */
package com.duanqu.qupai.license;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.duanqu.qupai.jackson.JSONSupportImpl;
import com.duanqu.qupai.utils.MapUtil;
import com.duanqu.qupai.utils.SingnatureUtils;
import com.duanqu.qupaiokhttp.HttpRequest;
import com.duanqu.qupaiokhttp.RequestParams;
import com.duanqu.qupaiokhttp.StringHttpRequestCallback;
import com.duanqu.qupaisdk.tools.DeviceUtils;
import com.duanqu.qupaisdk.tools.JsonFormatUtils;
import com.duanqu.qupaisdk.tools.ManifestUtils;
import com.duanqu.qupaisdk.tools.StorageUtils;
import com.duanqu.qupaisdk.tools.coder.AESCoder;
import com.duanqu.qupaisdk.tools.io.FileUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;

/**
 * Single shared instance whose package name, signature, cache directory and version name are read
 * once, at construction.
 */
public class LicenseImpl implements LicenseInterface, MyHttpCycleContext {

    private static LicenseImpl instance;
    private Context mContext;
    private String packageName;
    private String signature;
    /**
     * 86,400,000 ms; a new check or offline record is made only when more than this has passed
     * since the cached lastCheckTime.
     */
    private long OneDayTimes = 24 * 60 * 60 * 1000;
    private int SDK_VERSION_CODE = 9001;
    private int SDK_PLATFORM = 0;
    private int SDK_LICENSE_VERSION = 2;
    private String versionName;
    /**
     * The same key encrypts in writeJsonFile and decrypts in getLicenseMessage; if the two differ,
     * stored records fail to decrypt and are treated as absent.
     */
    String password = "PLACEHOLDER_PASSWORD";
    private JSONSupportImpl jsonSupport = new JSONSupportImpl();
    /**
     * calculateRFC2104HMAC2Bytes uses this value for both the key spec and the Mac, so requests
     * are signed with HmacMD5.
     */
    private static final String HMAC_SHA1_ALGORITHM = "HmacMD5";
    private File cacheDirectory;
    /**
     * These codes are matched exactly against the comma-separated entries of the server's feature
     * string, so "1" does not match "10".
     */
    private static final String FEATURE_MV = "1";
    private static final String FEATURE_OVERLAY = "2";
    private static final String FEATURE_PHOTO_MOVIE = "3";
    private static final String FEATURE_CROP = "4";
    private static final String FEATURE_FONT = "5";
    private static final String FEATURE_VIDEO_COMPOSE = "6";


    /**
     * Keeps the application context, so the long-lived singleton holds no reference to a
     * shorter-lived context passed in by the caller.
     */
    private LicenseImpl(Context context) {
        mContext = context.getApplicationContext();
        packageName = context.getPackageName();
        signature = SingnatureUtils.getSingInfo(context).toString();
        cacheDirectory = StorageUtils.getCacheDirectory(context);
        versionName = ManifestUtils.getVersionName(context);
    }

    // 将任务类型映射为对应的功能编码
    private int assetTypeParallelism(int type) {
        // The pairs agree with the FEATURE_ codes and with checkFeatureType(int, LicenseMessage);
        // for example, type 10 gives 5 (font) and type 12 gives 6 (video compose), while unknown
        // types give 0, which no feature uses.
        switch (type) {
            case 1:
                return 2;
            case 7:
                return 1;
            case 10:
                return 5;
            case 11:
                return 4;
            case 12:
                return 6;
            case 13:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The context from the first call fixes the package, signature and cache directory; contexts
     * passed on later calls are ignored.
     */
    public static LicenseImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseImpl.class) {
                if (instance == null) {
                    instance = new LicenseImpl(context);
                }
            }
        }
        return instance;
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getHttpTaskKey() {
        return null;
    }

    @Override
    public void checkLicense() {
        // getLastTime returns 0 when no record exists, so the very first call always passes the
        // one-day test.
        if (DeviceUtils.isOnline(getContext())) {
            if ((System.currentTimeMillis() - getLastTime()) > OneDayTimes) {
                Map<String, Object> hm = new HashMap<>();
                hm.put(LicenseConfig.SDKVERSIONCODE, SDK_VERSION_CODE);
                hm.put(LicenseConfig.SDKVERSION, "deprecatedAndroid/"+versionName);
                hm.put(LicenseConfig.PLATFORM, SDK_PLATFORM);
                hm.put(LicenseConfig.SDKLICENSEVERSION, SDK_LICENSE_VERSION);
                hm.put(LicenseConfig.PACKAGENAME, packageName);
                hm.put(LicenseConfig.SIGNATURE, signature);

                // A fresh nonce is made for each request and also serves as the HMAC key in
                // checkLicenseTask; the time is in seconds, not milliseconds.
                hm.put(LicenseConfig.NONCE, UUID.randomUUID().toString());
                hm.put(LicenseConfig.TIME, System.currentTimeMillis() / 1000);
                checkLicenseTask(hm);
            }
        } else {
            // An offline, overdue check stores code 10002 with hasNetWork false, which raises
            // checkNum by one and resets lastCheckTime. After 31 such days in a row, checkNum
            // reaches 31 and isLicenseCompletion reports CloseNetWork.
            if ((System.currentTimeMillis() - getLastTime()) > OneDayTimes) {
                writeJsonFile(coverLicenseMessage(10002, "NetWork Error", null, false));
            }
        }

    }


    /**
     * Decrypts and parses the file, twice when a record exists; the result is 0 when there is no
     * readable record.
     */
    private int getCheckLicenseNum() {
        if (getLicenseMessage() == null) {
            return 0;
        } else {
            return getLicenseMessage().getCheckNum();
        }
    }

    @Override
    public boolean checkLicenseFunction(int type) {
        // Features are gated only when a record exists and isLicenseCompletion reports normal; in
        // every other case this returns true.
        LicenseMessage license = getLicenseMessage();
        if (license != null && isLicenseCompletion() == LicenseType.normal) {
            return checkFeatureType(type, license);
        }
        return true;
    }

    private boolean checkFeatureType(int typeTask, LicenseMessage licenseMessage) {
        // Network-error and server-error records carry a null feature string, so all their flags
        // would be false; returning true here keeps features available in those states.
        if (licenseMessage.getLicenseType() == LicenseType.CloseNetWork || licenseMessage.getLicenseType() == LicenseType.ServerError) {
            return true;
        }
        switch (typeTask) {
            case 7:
                return licenseMessage.isFeatureMv();
            case 1:
                return licenseMessage.isFeatureOverLay();
            case 10:
                return licenseMessage.isFeatureFont();
            case 11:
                return licenseMessage.isFeatureCrop();
            case 13:
                return licenseMessage.isFeaturePhotoMovie();
            case 12:
                return licenseMessage.isFeatureVideoCompose();
            default:
                return true;
        }
    }

    /**
     * Linear exact-match scan; a null array, which comes from a null feature string, gives false
     * for every code.
     */
    private boolean checkFeatureType(String[] features, String type) {
        boolean is = false;
        if (null != features) {
            for (int i = 0; i < features.length; i++) {
                if (type.equals(features[i])) {
                    is = true;
                    return is;
                }
            }
        }
        return is;
    }

    /**
     * 通过返回的code值用于判断License的可用类型
     *
     * @param code
     * @return
     */
    private LicenseType checkLicenseType(int code) {
        // Examples: 250 gives PopNews; 201, 350, 500 and any negative code give ServerError; 10002
        // gives CloseNetWork.
        if (code == 200)
            return LicenseType.normal;
        else if (code == 101)
            return LicenseType.overdue;
        else if (code == 102)
            return LicenseType.invalid;
        else if (code > 201 && code < 300)
            return LicenseType.PopNews;
        else if (code >= 300 && code < 400)
            return LicenseType.ServerError;
        else if (code == 10002)
            return LicenseType.CloseNetWork;
        else
            return LicenseType.ServerError;
    }

    /**
     * 将请求回来的数据转化为本地存储LicenseMessage
     *
     * @param code
     * @param message
     * @param feature
     * @param isHasNetWork
     * @return
     */
    private LicenseMessage coverLicenseMessage(int code, String message, String feature, boolean isHasNetWork) {
        // A server response resets checkNum to 0, while an offline record adds one to the stored
        // count (0 when there is no record).
        LicenseMessage licenseMessage = new LicenseMessage();
        if (isHasNetWork) {
            licenseMessage.setCheckNum(0);
            licenseMessage.setMessage(message);
        } else {
            licenseMessage.setCheckNum(getCheckLicenseNum() + 1);
            licenseMessage.setMessage(message);
        }
        String[] features = null;
        if (feature == null) {
            features = null;
        } else {
            // The split does no trimming, so "1, 2" yields " 2", which matches no feature code.
            features = feature.split(",");
        }
        licenseMessage.setFeatureMv(checkFeatureType(features, FEATURE_MV));
        licenseMessage.setFeatureOverLay(checkFeatureType(features, FEATURE_OVERLAY));
        licenseMessage.setFeaturePhotoMovie(checkFeatureType(features, FEATURE_PHOTO_MOVIE));
        licenseMessage.setFeatureCrop(checkFeatureType(features, FEATURE_CROP));
        licenseMessage.setFeatureFont(checkFeatureType(features, FEATURE_FONT));
        licenseMessage.setFeatureVideoCompose(checkFeatureType(features, FEATURE_VIDEO_COMPOSE));
        licenseMessage.setLicenseType(checkLicenseType(code));
        // This local time, not any time from the server, drives the one-day throttle in
        // checkLicense.
        licenseMessage.setLastCheckTime(System.currentTimeMillis());
        licenseMessage.setFeature(feature);
        licenseMessage.setHasNetWork(isHasNetWork);
        return licenseMessage;
    }

    private void writeJsonFile(LicenseMessage result) {
        try {
            // Creates the file when it is missing; the write replaces the whole content with the
            // encrypted, formatted JSON of a single record.
            File file = new File(cacheDirectory.getAbsoluteFile() + "/license");
            if (!file.exists()) {
                file.createNewFile();
            }
            try {
                String ret = AESCoder.encrypt(password, JsonFormatUtils.formatJson(jsonSupport.writeValue(result)));
                FileUtils.write(file, ret);
            } catch (GeneralSecurityException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public LicenseMessage getLicenseMessage() {
        // A missing or empty file gives null, and so do decryption or parse failures; callers
        // treat null as "no check has been made yet".
        LicenseMessage tagetLicenseMessage = null;
        try {
            LicenseMessage licenseMessage = null;
            File file = new File(cacheDirectory.getAbsoluteFile() + "/license");
            if (!file.exists()) {
                file.createNewFile();
            }
            String json = FileUtils.readFileToString(file);
            try {
                if (!TextUtils.isEmpty(json)) {
                    String result = AESCoder.decrypt(password, json);
                    licenseMessage = jsonSupport.readValue(result, LicenseMessage.class);
                    tagetLicenseMessage = licenseMessage;
                } else {
                    licenseMessage = null;
                    tagetLicenseMessage = null;
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                licenseMessage = null;
                tagetLicenseMessage = null;
            } catch (Exception e) {
                e.printStackTrace();
                licenseMessage = null;
                tagetLicenseMessage = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tagetLicenseMessage;
    }

    /**
     * Returning 0 makes the elapsed time larger than a day, which forces a check when no record
     * exists.
     */
    private long getLastTime() {
        if (getLicenseMessage() == null) {
            return 0;
        } else {
            return getLicenseMessage().getLastCheckTime();
        }
    }

    @Override
    public LicenseType isLicenseCompletion() {
        LicenseMessage license = getLicenseMessage();
        if (license == null) {
            return LicenseType.normal;
        } else {
            if (license.getLicenseType() == LicenseType.invalid || license.getLicenseType() == LicenseType.overdue || license.getLicenseType() == LicenseType.PopNews) {
                return license.getLicenseType();
            } else if (license.isHasNetWork()) {
                return LicenseType.normal;
            } else if (license.getCheckNum() > 30) {
                return license.getLicenseType();
            } else {
                return LicenseType.normal;
            }
        }
    }

    /**
     * Joins encoded key=value pairs with "&" in the map's iteration order; for example {a=1, b=x
     * y} gives "a=1&b=x+y". The map must not be empty, because substring(0, -1) throws on an empty
     * builder.
     */
    public static String getHashUrl(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            url.append(urlEncode(param.getKey())).append("=").append(urlEncode(param.getValue())).append("&");
        }
        return url.substring(0, url.length() - 1);
    }

    /**
     * 转码
     *
     * @param plainText
     * @return
     */
    public static String urlEncode(Object plainText) throws UnsupportedEncodingException {
        // null becomes an empty string; URLEncoder with UTF-8 turns spaces into "+" and leaves
        // letters, digits and ".-*_" unchanged.
        if (null == plainText)
            return "";
        String str = null;
        str = URLEncoder.encode(String.valueOf(plainText), "utf8");
        return str;
    }

    /**
     * Both the key and the data are converted with getBytes() in the platform default charset; the
     * raw MAC bytes are returned for the caller to encode.
     */
    public static byte[] calculateRFC2104HMAC2Bytes(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);
        return mac.doFinal(data.getBytes());
    }

    /**
     * 检验Url的
     */
    String hash_str;
    String sign;

    public void checkLicenseTask(Map<String, Object> hm) {
        // The TreeMap sorts the keys, so the signed string has a fixed order no matter how hm was
        // filled; missing entries fall back to the LicenseConfig defaults.
        Map<String, Object> param = new TreeMap<String, Object>();
        param.put(LicenseConfig.SDKVERSIONCODE, MapUtil.parseMapValue(hm, LicenseConfig.SDKVERSIONCODE, LicenseConfig.DEFAULT_SDKVERSIONCODE));
        param.put(LicenseConfig.SDKVERSION, MapUtil.parseMapValue(hm, LicenseConfig.SDKVERSION, LicenseConfig.DEFAULT_SDKVERSION));
        param.put(LicenseConfig.PLATFORM, MapUtil.parseMapValue(hm, LicenseConfig.PLATFORM, LicenseConfig.DEFAULT_PLATFORM));
        param.put(LicenseConfig.SDKLICENSEVERSION, MapUtil.parseMapValue(hm, LicenseConfig.SDKLICENSEVERSION, LicenseConfig.DEFAULT_SDKLICENSEVERSION));
        param.put(LicenseConfig.NONCE, MapUtil.parseMapValue(hm, LicenseConfig.NONCE, LicenseConfig.DEFAULT_NONCE));
        param.put(LicenseConfig.TIME, MapUtil.parseMapValue(hm, LicenseConfig.TIME, LicenseConfig.DEFAULT_TIME));
        param.put(LicenseConfig.PACKAGENAME, MapUtil.parseMapValue(hm, LicenseConfig.PACKAGENAME, LicenseConfig.DEFAULT_PACKAGENAME));
        param.put(LicenseConfig.SIGNATURE, MapUtil.parseMapValue(hm, LicenseConfig.SIGNATURE, LicenseConfig.DEFAULT_SIGNATURE));
        try {
            hash_str = getHashUrl(param);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // The HMAC is keyed by the nonce and taken over the sorted query string; NO_WRAP keeps
            // the Base64 output on one line.
            sign = Base64.encodeToString(calculateRFC2104HMAC2Bytes(String.valueOf(param.get(LicenseConfig.NONCE)), hash_str), Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // The sign is added after hashing, so it is sent in the body but is not part of the signed
        // string.
        param.put(LicenseConfig.SIGN, sign);

        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-type", "application/json");
        try {
            // The body is the whole sorted map, including the sign, serialized as JSON.
            requestParams.setRequestBodyString(jsonSupport.writeValue(param));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is asynchronous, so the file is updated only when a callback runs; a read
        // made right after checkLicense still sees the old record.
        HttpRequest.post("https://l-auth.service.example/auth", requestParams, new StringHttpRequestCallback() {


            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                // A failed request is stored with hasNetWork true, so checkNum resets; for
                // example, status 500 becomes ServerError, which isLicenseCompletion treats as
                // normal.
                writeJsonFile(coverLicenseMessage(statusCode, error, null, true));

            }

            @Override
            protected void onSuccess(Headers headers, String t) {
                super.onSuccess(headers, t);
                LicenseResponse object;
                try {
                    // If the reply cannot be parsed, nothing is written, so lastCheckTime stays
                    // unchanged and the next checkLicense call retries.
                    object = jsonSupport.readValue(t, LicenseResponse.class);
                    writeJsonFile(coverLicenseMessage(object.getCode(), object.getMessage(), object.getFeature(), true));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
