// Stand-in for Mob ShareSDK (share service), written from the app's callers: the signed-in user's
// details, made from the platform's name (QQ icon URLs end in a size, as the caller expects).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String name;

    PlatformDb(String name) {
        this.name = name;
    }

    public String getUserId() {
        return name + "-openid-0001";
    }

    public String getUserName() {
        return name + " user";
    }

    public String getUserIcon() {
        return "http://avatar.example/" + name + "/0001/40";
    }

    public String getUserGender() {
        // Always "m" here, whatever the account; ShareSDK reports the signed-in user's own gender.
        return "m";
    }
}
