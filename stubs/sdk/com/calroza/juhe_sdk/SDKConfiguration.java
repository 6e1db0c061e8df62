// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// The SDK's settings: how interstitials are shown (UNSPECIFIED: the SDK shows them; USERCONTROL: the host does).
package com.calroza.juhe_sdk;

public class SDKConfiguration {
    public enum InstlControlMode {
        UNSPECIFIED,
        USERCONTROL
    }

    public InstlControlMode instlControlMode = InstlControlMode.UNSPECIFIED;
}
