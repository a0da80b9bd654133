package unnamed;

import org.json.JSONObject;

/**
 * A published client version: its code and name, the download url and what changed.
 */
public class ClientVersion {
    public int versionCode;
    public String versionName;
    public String url;
    public String changeLog;

    public static ClientVersion fromJson(JSONObject json) {
        ClientVersion v = new ClientVersion();
        v.versionCode = json.optInt("version_code", json.optInt("code", 0));
        v.versionName = json.optString("version_name", json.optString("version", ""));
        v.url = json.optString("url", json.optString("download_url", null));
        v.changeLog = json.optString("change_log", json.optString("description", ""));
        return v;
    }
}
