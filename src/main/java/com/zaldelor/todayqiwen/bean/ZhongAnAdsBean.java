/*
 * Ad-response model built from private fields behind getter and setter pairs. The top level holds
 * an int code, dsp_id, request_id, an untyped advertiser_id and the list of AdsBean. Each AdsBean
 * describes one ad: its creative (title, desc, image_url, width, height, logo), where a tap leads
 * (landing_url, deep_link, download and intro URLs), its cpm_price and slot, and seven lists of
 * tracking URLs for impressions, clicks, download and install steps and win notices.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class ZhongAnAdsBean {

    /**
     * The int fields read 0 when no value was ever set.
     */
    private int code;
    private int dsp_id;
    /**
     * Typed as Object so that any value a parser supplies fits, and callers must check its runtime
     * type before use; the same holds for bundle, app_active, logo, contract_code and imp_id.
     */
    private Object advertiser_id;
    private String request_id;
    /**
     * ads is null until it is set, and getAds returns the stored list itself, so changes made
     * through it change this bean.
     */
    private List<AdsBean> ads;

    /**
     * Returns the stored int unchanged; the sender decides what its values mean.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(int dsp_id) {
        this.dsp_id = dsp_id;
    }

    public Object getAdvertiser_id() {
        return advertiser_id;
    }

    public void setAdvertiser_id(Object advertiser_id) {
        this.advertiser_id = advertiser_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    /**
     * One ad entry, whose getters and setters only store and return values, with no checks or
     * conversions.
     */
    public static class AdsBean {

        /**
         * ad_type and target_type are plain ints whose meanings are fixed by the sender; nothing
         * here checks their range.
         */
        private int ad_type;
        private String cid;
        private Object bundle;
        /**
         * The URL fields are plain strings and are not parsed or checked here.
         */
        private String landing_url;
        private String deep_link;
        private String appdownload_url;
        private String appintro_url;
        private int target_type;
        private Object app_active;
        /**
         * height and width are ints that read 0 when unset, so a ratio such as width / height
         * divides by zero for an ad sent without a size.
         */
        private int height;
        private String title;
        private String desc;
        private Object logo;
        private String image_url;
        private int width;
        private Object contract_code;
        private Object imp_id;
        /**
         * cpm_price is an int, so it holds whole numbers only, and it reads 0 when unset.
         */
        private int cpm_price;
        private String slot_id;
        /**
         * Each tracking list can hold several URLs for one event and is null when unset; the
         * getters hand back the stored list, not a copy.
         */
        private List<String> imptracker_url;
        private List<String> clicktracker_url;
        private List<String> down_start;
        private List<String> down_succ;
        private List<String> install_start;
        private List<String> install_succ;
        private List<String> win_notice_url;

        /**
         * The accessors come in a different order from the fields, and each pair reads or replaces
         * only its own field.
         */
        public String getSlot_id() {
            return slot_id;
        }

        public void setSlot_id(String slot_id) {
            this.slot_id = slot_id;
        }

        public Object getContract_code() {
            return contract_code;
        }

        public void setContract_code(Object contract_code) {
            this.contract_code = contract_code;
        }

        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public Object getBundle() {
            return bundle;
        }

        public void setBundle(Object bundle) {
            this.bundle = bundle;
        }

        public String getLanding_url() {
            return landing_url;
        }

        public void setLanding_url(String landing_url) {
            this.landing_url = landing_url;
        }

        public String getDeep_link() {
            return deep_link;
        }

        public void setDeep_link(String deep_link) {
            this.deep_link = deep_link;
        }

        public String getAppdownload_url() {
            return appdownload_url;
        }

        public void setAppdownload_url(String appdownload_url) {
            this.appdownload_url = appdownload_url;
        }

        public String getAppintro_url() {
            return appintro_url;
        }

        public void setAppintro_url(String appintro_url) {
            this.appintro_url = appintro_url;
        }

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }

        public Object getApp_active() {
            return app_active;
        }

        public void setApp_active(Object app_active) {
            this.app_active = app_active;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public Object getImp_id() {
            return imp_id;
        }

        public void setImp_id(Object imp_id) {
            this.imp_id = imp_id;
        }

        public int getCpm_price() {
            return cpm_price;
        }

        public void setCpm_price(int cpm_price) {
            this.cpm_price = cpm_price;
        }

        public List<String> getImptracker_url() {
            return imptracker_url;
        }

        /**
         * Setters store the caller's list reference, so later edits to that list show through this
         * bean.
         */
        public void setImptracker_url(List<String> imptracker_url) {
            this.imptracker_url = imptracker_url;
        }

        public List<String> getClicktracker_url() {
            return clicktracker_url;
        }

        public void setClicktracker_url(List<String> clicktracker_url) {
            this.clicktracker_url = clicktracker_url;
        }

        public List<String> getDown_start() {
            return down_start;
        }

        public void setDown_start(List<String> down_start) {
            this.down_start = down_start;
        }

        public List<String> getDown_succ() {
            return down_succ;
        }

        public void setDown_succ(List<String> down_succ) {
            this.down_succ = down_succ;
        }

        public List<String> getInstall_start() {
            return install_start;
        }

        public void setInstall_start(List<String> install_start) {
            this.install_start = install_start;
        }

        public List<String> getInstall_succ() {
            return install_succ;
        }

        public void setInstall_succ(List<String> install_succ) {
            this.install_succ = install_succ;
        }

        public List<String> getWin_notice_url() {
            return win_notice_url;
        }

        public void setWin_notice_url(List<String> win_notice_url) {
            this.win_notice_url = win_notice_url;
        }
    }
}
