/*
 * Holds the version-check reply: an int status and a list whose first entry describes the newest
 * release. Each entry gives that release's numeric code, its name, the download address of its
 * package and the change notes to show.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 版本检查的返回：data[0] 为最新版本
 */
public class BbBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;
        private String apkUrl;
        private String updateContent;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
