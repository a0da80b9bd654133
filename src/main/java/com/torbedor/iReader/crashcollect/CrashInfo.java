/*
 * Holds one crash report as string fields describing the app, device, channel and user. toJson
 * copies these fields into an org.json JSONObject, which the caller receives.
 */
package com.torbedor.iReader.crashcollect;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class CrashInfo {
    public String id;

    public String errorMsg;
    public String clientVersion;
    public String systemVersion;
    public String phoneModel;
    public String otherMsg;

    public String packageName;
    public String versionCode;
    public String versionName;

    public String crashTime;
    public String romName;
    public String clientSource;
    public String channelId;
    public String lcdType;
    public String screenInsh;
    public String userId;

    /**
     * Returns null if any put throws, so callers must check the result. Null fields are left out,
     * because JSONObject.put with a null value removes the key.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();

            // Readers must use these exact key strings; they do not all match the field names.
            json.put("id", id);
            json.put("errorMsg", errorMsg);
            json.put("clientVersion", clientVersion);
            json.put("systemVerison", systemVersion);
            json.put("phoneModel", phoneModel);
            json.put("otherMsg", otherMsg);

            json.put("packageName", packageName);
            json.put("versionName", versionName);
            json.put("versionCode", versionCode);

            json.put("crashTime", crashTime);
            json.put("romName", romName);
            json.put("otherMsg", otherMsg);

            json.put("clientSource", clientSource);
            json.put("channelId", channelId);
            json.put("lcdType", lcdType);
            json.put("screenInsh", screenInsh);
            json.put("userId",userId);
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }

        return json;
    }
}
