package cn.lanlarex.update;

/**
 * The server's version record (reply data of UpdateReq.checkVersion):
 * {"versionCode": int, "versionName": "...", "url": "<APK address>", "description": "..."}.
 */
public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String url;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
