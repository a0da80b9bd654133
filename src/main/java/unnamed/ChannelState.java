/*
 * Holds one process-wide instance, created lazily, whose public fields screens write directly and
 * which requests and reports read. getInstance, get, getCurrent and l all return that same
 * instance. getCommonParams builds a new JSON object from the current field values each time it is
 * called, so later changes to the fields do not alter objects already returned. The test-server
 * flag is read through four getters that all return useTestServer.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.UserDataCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide state of what the user is looking at: the current group and channel, where the page
 * was opened from, the user's token and the server environment. Screens write it, reports and
 * requests read it.
 */
public class ChannelState {
    private static final String APP_ID = "wellatro";
    /**
     * volatile so that the double-checked creation in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile ChannelState sInstance;

    public String groupId;
    public String groupFromId;
    /** Group id and from id that card reports carry. */
    public String scaleTypes;
    public String scaleTypesMap;
    public String presenter;
    public String currentGroupId;
    public String currentGroupFromId;
    public String currentChannelId;
    public String currentChannelFromId;
    public String defaultGroupId;
    public String defaultGroupFromId;
    public String homeChannelId;
    public String channelId;
    public String channelFromId;
    public String channelName;
    public String channelGroup;
    public String channelSource;
    public String category;
    public String type;
    public String fromId;
    public String b;
    public String c;
    public String docId;
    public String sourceType;
    public String sourceFrom;
    public String sourcePage;
    public String sourceId;
    public String videoSource;
    public String referrer;
    public String deeplinkFrom;
    public String deeplinkDocId;
    public String deeplinkChannelId;
    public String userId;
    public String userToken;
    public String sessionId;
    public String deviceId;
    /**
     * Defaults to zh and CN until a screen overwrites them.
     */
    public String language = "zh";
    public String country = "CN";
    public boolean useTestServer;
    private boolean experienceMode;
    private boolean needRefresh;
    private boolean flagEnabled;
    private UserDataCache.GroupParser groupParser;

    public static ChannelState getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check, under the
        // lock, makes two racing first callers still share one instance.
        if (sInstance == null) {
            synchronized (ChannelState.class) {
                if (sInstance == null) {
                    sInstance = new ChannelState();
                }
            }
        }
        return sInstance;
    }

    public static ChannelState get() {
        return getInstance();
    }

    public static ChannelState getCurrent() {
        return getInstance();
    }

    public static ChannelState l() {
        return getInstance();
    }

    public Context getContext() {
        // Returns the application context, so keeping it does not hold an Activity;
        // HipuApplication must already be created.
        return HipuApplication.getInstance().getApplicationContext();
    }

    public Context getApplicationContext() {
        return getContext();
    }

    public boolean isDebugMode() {
        return HipuApplication.getInstance().isDebugMode();
    }

    public boolean isA3Environment() {
        return useTestServer;
    }

    public boolean useBaseUrlA3() {
        return useTestServer;
    }

    public boolean isUsingTestServer() {
        return useTestServer;
    }

    public boolean isTestEnvironment() {
        return useTestServer;
    }

    public boolean isExperienceMode() {
        return experienceMode;
    }

    public void setExperienceMode(boolean experienceMode) {
        this.experienceMode = experienceMode;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public boolean isFirstLaunch() {
        // Read live from the application on each call, not cached here.
        return HipuApplication.getInstance().firstRun;
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getToken() {
        // getToken, getUserToken, getCurrentId and getState all return userToken.
        return userToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getCurrentId() {
        return userToken;
    }

    public String getState() {
        return userToken;
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public UserDataCache.GroupParser getGroupParser() {
        return groupParser;
    }

    /** The client fields every list request sends: app, user, device and session. */
    public JSONObject getCommonParams() {
        // A new object is built on every call, so a caller that adds keys does not affect other
        // callers.
        JSONObject params = new JSONObject();
        try {
            params.put("appid", APP_ID);
            // With org.json, putting a null value removes the key, so unset user, device or
            // session ids are left out of the object.
            params.put("userid", userId);
            params.put("deviceId", deviceId);
            params.put("sessionId", sessionId);
            // Sends currentGroupFromId, not the groupFromId field.
            params.put("group_fromid", currentGroupFromId);
        } catch (JSONException e) {
            // put only fails on non-finite numbers
        }
        return params;
    }

    public JSONObject getRequestParams() {
        // getRequestParams and getPostBody both return a fresh result of getCommonParams.
        return getCommonParams();
    }

    public JSONObject getPostBody() {
        return getCommonParams();
    }
}
