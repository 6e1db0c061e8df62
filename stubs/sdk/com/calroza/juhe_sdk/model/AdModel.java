// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// One ad slot as the aggregator hands it to an adapter: its key, the platform's app id (pid) and place id (sid),
// and the aggregator's ad id (aid).
package com.calroza.juhe_sdk.model;

public class AdModel {
    private final String keySuffix;
    private final String pid;
    private final String sid;
    private final double aid;

    public AdModel(String keySuffix, String pid, String sid, double aid) {
        this.keySuffix = keySuffix;
        this.pid = pid;
        this.sid = sid;
        this.aid = aid;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public String getPid() {
        return pid;
    }

    public String getSid() {
        return sid;
    }

    public double getAid() {
        return aid;
    }
}
