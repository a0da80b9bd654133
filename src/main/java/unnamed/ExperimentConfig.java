/*
 * Holds server-driven A/B experiment switches in a private SharedPreferences file. fetchConfig
 * sends an AbTestRequest, and configCallback parses the response JSON and writes each switch under
 * its own key. The callback also pushes some settings to ConfigManager, the event bus, the
 * home-page tip loader and the splash-interest loader. The is/get methods read those keys back,
 * with defaults that apply until a fetch has stored a value. A single instance is created lazily
 * by getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentConfig {

    private static final String TAG = ExperimentConfig.class.getSimpleName();

    private static final String KEY_HIDE_BOTTOM_BAR = "hide_bottom_bar";
    private static final String KEY_USE_DEFAULT_BOTTOM_BAR_NAME = "use_default_bottom_bar_name";
    private static final String KEY_SOW_RANKING_TAB = "sow_ranking_tab";
    public static final String KEY_PLAY_VIDEO_LOCATION = "KEY_PLAY_VIDEO_LOCATION";

    static final String KEY_SMART_PREFETCH = "smart_prefetch";
    static final String KEY_SEARCH_EXPERIENCE = "search_experience";
    static final String KEY_CONTENT_AD = "content_ad";
    static final String KEY_EXPLORE_AS_APP = "explore_as_app";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ExperimentConfig sInstance;

    private SharedPreferences prefs;

    private ExperimentConfig() {
        prefs = HipuApplication.getInstance().getSharedPreferences("experiment_config", Context.MODE_PRIVATE);
    }

    /**
     * get the singleton instance
     */
    public static ExperimentConfig getInstance() {
        if (sInstance == null) {
            synchronized (ExperimentConfig.class) {
                // Checked again inside the lock because two threads can both see null before one
                // of them creates the instance.
                if (sInstance == null) {
                    sInstance = new ExperimentConfig();
                }
            }
        }
        return sInstance;
    }

    private boolean playVideoLocation;
    private int bucketId = -1;

    private int cachedSetting = -1;

    /**
     * -1 means not yet read; after the first read the value stays in memory, so later fetches
     * change isExploreAsApp only in a new process.
     */
    private int exploreAsApp = -1;
    public static final String KEY_RELATEDDOC = "relateddoc";
    private boolean hideBottomBar;
    private boolean sowRankingTab;
    private int relatedDoc;
    public boolean isExploreAsApp() {
        if(exploreAsApp == -1) {
            exploreAsApp = prefs.getInt(KEY_EXPLORE_AS_APP, 0);
        }
        return exploreAsApp == 1;
    }

    public boolean isHideBottomBar() {
        // Unlike isExploreAsApp, this and the other readers go to preferences on every call, so
        // they see values saved by the latest fetch.
        hideBottomBar = prefs.getBoolean(KEY_HIDE_BOTTOM_BAR, false);
        return hideBottomBar;
    }

    /**
     * Get the user bucket number
     */
    public int getBucketId() {
        // -1 until a fetch stores bucket_id, and -1 again if a later response has none.
        return prefs.getInt("bucket_id", -1);
    }

    public boolean isSmartPrefetch() {
        return prefs.getInt(KEY_SMART_PREFETCH, 0) == 1;
    }

    /**
     * fetch the latest config
     */
    public void fetchConfig() {
        AbTestRequest configRequest = new AbTestRequest(configCallback);
        configRequest.send();
    }

    public boolean isSowRankingTab() {
        sowRankingTab = prefs.getBoolean(KEY_SOW_RANKING_TAB, false);
        return sowRankingTab;
    }

    public int getRelatedDoc() {
        // Default 1 matches what the callback stores when the relateddoc object is absent.
        relatedDoc = prefs.getInt(KEY_RELATEDDOC,1);
        return relatedDoc;
    }

    public boolean isPlayVideoLocation(){
        // Defaults to true, the same value savePlayVideoLocation starts from.
        playVideoLocation = prefs.getBoolean(KEY_PLAY_VIDEO_LOCATION,true);
        return playVideoLocation;
    }

    public boolean isDeepLinkFirst(){
        // Written by saveSplashInterest from the deeplinkFirst field.
        return prefs.getInt("deep_link_first", 0) != 0;
    }

    public boolean isSplashInterestEnable() {
        return prefs.getInt("splash_interest_enable", 0) != 0;
    }

    /**
     * save the app config from server
     */
    private void saveBottomBarConfig(JSONObject json) {
        boolean hideTab = false;
        boolean useDefaultTabName = false;

        // Each flag sits in a nested object with a field of the same name, e.g.
        // {"barUnable_app":{"barUnable_app":1}}. Later checks override earlier ones, so when
        // several are set the last match wins; barUnable_lapp set to 1 always ends with hideTab
        // true and useDefaultTabName false.
        JSONObject barEnableApp = json.optJSONObject("barEnable_app");
        if (barEnableApp != null && (barEnableApp.optInt("barEnable_app") == 1)) {
            useDefaultTabName = true;
        }
        JSONObject barEnableLapp = json.optJSONObject("barEnable_lapp");
        if (barEnableLapp != null && (barEnableLapp.optInt("barEnable_lapp") == 1)) {
            useDefaultTabName = false;
        }

        JSONObject barUnableApp = json.optJSONObject("barUnable_app");
        if (barUnableApp != null && (barUnableApp.optInt("barUnable_app") == 1)) {
            useDefaultTabName = true;
            hideTab = true;
        }
        JSONObject barUnableLapp = json.optJSONObject("barUnable_lapp");
        if (barUnableLapp != null && (barUnableLapp.optInt("barUnable_lapp") == 1)) {
            useDefaultTabName = false;
            hideTab = true;
        }

        // Listeners get the event before the values are saved; each flag is written with its own
        // asynchronous apply.
        AppEventBus.getInstance().post(new BottomBarEvent(hideTab, useDefaultTabName));
        prefs.edit().putBoolean(KEY_HIDE_BOTTOM_BAR, hideTab).apply();
        prefs.edit().putBoolean(KEY_USE_DEFAULT_BOTTOM_BAR_NAME, useDefaultTabName).apply();
    }

    private void saveSowRankingTab(JSONObject json) {
        boolean showStoreTab = false;
        JSONObject appstoreRank = json.optJSONObject("appstore_rank");
        if (appstoreRank != null && (appstoreRank.optInt("appstore_rank", 0) == 1)) {
            showStoreTab = true;
        }
        JSONObject appstoreRecommend = json.optJSONObject("appstore_recommend");
        // appstore_recommend is checked after appstore_rank, so when both are 1 the flag ends up
        // false.
        if (appstoreRecommend != null && (appstoreRecommend.optInt("appstore_recommend", 0) == 1)) {
            showStoreTab = false;
        }
        prefs.edit().putBoolean(KEY_SOW_RANKING_TAB, showStoreTab).apply();
    }
    private void savePlayVideoLocation(JSONObject json){
        boolean isInlineplay = true;
        JSONObject inlineplay = json.optJSONObject("inline_play");
        if (inlineplay != null && (inlineplay.optInt("inline_play", 0) == 1)) {
            isInlineplay = true;
        }
        JSONObject detailPagePlay = json.optJSONObject("detail_page_play");
        // Starts true; only detail_page_play with value 1 makes it false, whatever inline_play
        // says.
        if(detailPagePlay != null && (detailPagePlay.optInt("detail_page_play", 0) == 1)) {
            isInlineplay = false;
        }       prefs.edit().putBoolean(KEY_PLAY_VIDEO_LOCATION,isInlineplay).apply();
    }

    private RequestCallback configCallback = new RequestCallback() {

        @Override
        public void onFinish(RequestResult result) {
            // The throttle mark is recorded first on every finish, including failed requests; a
            // cancelled request goes to onCancel and records nothing.
            RefreshThrottle.markRun(RefreshThrottle.Task.ABTEST_UPDATE);
            AbTestRequest request = (AbTestRequest) result;
            // Settings change only when both the request status and the response data report
            // success and the JSON is present; otherwise stored values stay as they were.
            if (result.getStatus().isSuccess()) {
                if (request.getData().isSuccess()) {
                    JSONObject json = request.getData().getJson();
                    if (json != null) {
                        // An exception from any step stops the remaining steps, but keys already
                        // applied before it stay saved, so a partial update can persist.
                        try {
                            int bucketId = json.optInt("bucket_id", -1);
                            prefs.edit().putInt("bucket_id", bucketId).apply();
                            prefs.edit().putString("test_group_id", json.optString("test_group_id", "")).apply();

                            JSONObject tinyYun = json.optJSONObject("tingyun");
                            boolean usingTingyun = false;
                            // The flag read by isUsingTingyun defaults to off. The three ad flags
                            // below default to on and turn off only when their object carries an
                            // Enable value of 0: {"homePopAd":{"homePopAdEnable":0}} stores 0, and
                            // an absent object stores 1.
                            if (tinyYun != null && (tinyYun.optInt("tingyunEnable", 0) == 1)) {
                                usingTingyun = true;
                            }
                            prefs.edit().putInt("using_tingyun", (usingTingyun ? 1 : 0)).apply();

                            JSONObject homePopAd = json.optJSONObject("homePopAd");
                            boolean isHomePopAd = true;
                            if (homePopAd != null && (homePopAd.optInt("homePopAdEnable", 1) == 0)) {
                                isHomePopAd = false;
                            }
                            prefs.edit().putInt("home_pop_ad", (isHomePopAd ? 1 : 0)).apply();

                            JSONObject pullTorefreshAd = json.optJSONObject("pulltorefreshAd");
                            boolean isPullRefreshAd = true;
                            if (pullTorefreshAd != null && (pullTorefreshAd.optInt("pulltorefreshAdEnable", 1) == 0)) {
                                isPullRefreshAd = false;
                            }
                            prefs.edit().putInt("pull_refresh_ad", (isPullRefreshAd ? 1 : 0)).apply();

                            JSONObject blossomAd = json.optJSONObject("blossomAd");
                            boolean isBlossomAd = true;
                            if (blossomAd != null && (blossomAd.optInt("blossomAdEnable", 1) == 0)) {
                                isBlossomAd = false;
                            }
                            prefs.edit().putInt("blossom_ad", (isBlossomAd ? 1 : 0)).apply();

                            JSONObject exploreAsAppobj = json.optJSONObject("explore_201601");
                            // A missing object resets the value to its default, 0 here and 1 for
                            // relateddoc, instead of keeping the previous fetch's value.
                            if(exploreAsAppobj != null) {
                                int appGroup = exploreAsAppobj.optInt("app_group", 0);
                                prefs.edit().putInt(KEY_EXPLORE_AS_APP, appGroup).apply();
                            } else {
                                prefs.edit().putInt(KEY_EXPLORE_AS_APP, 0).apply();
                            }

                            JSONObject relatedDocJson = json.optJSONObject(KEY_RELATEDDOC);
                            if(relatedDocJson != null) {
                                int val = relatedDocJson.optInt(KEY_RELATEDDOC, 1);
                                prefs.edit().putInt(KEY_RELATEDDOC, val).apply();
                            } else {
                                prefs.edit().putInt(KEY_RELATEDDOC, 1).apply();
                            }
                            
                            //bubble tips
                            JSONObject tipA = json.optJSONObject("bubbles_a");
                            // This line and the one above yield null when the key is absent, and
                            // saveBubbleTips ignores a null object.
                            JSONObject tipB = json.optJSONObject("bubbles_b");
                            // tipA is used only when its "enable" is 1. A missing "enable" makes
                            // getInt throw, which selects tipB, e.g. {"bubbles_a":{}} uses
                            // bubbles_b.
                            boolean isBucketA = true;
                            try {
                                isBucketA = tipA != null && (tipA.getInt("enable") == 1);
                            } catch (JSONException e) {
                                isBucketA = false;
                            }
                            saveBubbleTips(isBucketA ? tipA : tipB);

                            saveBottomBarConfig(json);
                            // optJSONObject yields null when "result" is absent, so the top-level
                            // values are read instead.
                            JSONObject resultJson = json.optJSONObject("result");
                            if (resultJson != null) {
                                LogUtils.logInfo(TAG, "experiment config = " + resultJson.toString());
                                int smartPrefetch = resultJson.optInt("prefetch", 0);
                                int contentAd = resultJson.optInt("content_ad", 0);
                                int searchExperience = resultJson.optInt("search_experience", 0);
                                // The three values go through one editor and one apply; the else
                                // branch reads the same names from the top level of the response.
                                prefs.edit().putInt(KEY_SMART_PREFETCH, smartPrefetch).
                                        putInt(KEY_CONTENT_AD, contentAd).
                                        putInt(KEY_SEARCH_EXPERIENCE, searchExperience).apply();//save smart prefetch
                            } else {
                                int smartPrefetch = json.optInt("prefetch", 0);
                                int contentAd = json.optInt("content_ad", 0);
                                int searchExperience = json.optInt("search_experience", 0);
                                prefs.edit().putInt(KEY_SMART_PREFETCH, smartPrefetch).
                                        putInt(KEY_CONTENT_AD, contentAd).
                                        putInt(KEY_SEARCH_EXPERIENCE, searchExperience).apply();//save smart prefetch
                            }

                            JSONObject pushSplashConfig = json.optJSONObject("push_splash");
                            if (pushSplashConfig != null) {
                                // Missing fields default to pb 0.0, bucket null and session_time
                                // 7200 (2*60*60); an absent push_splash object passes zeros and
                                // null instead.
                                float pb = (float) pushSplashConfig.optDouble("pb", 0.0);
                                String bucket = pushSplashConfig.optString("bucket", null);
                                int sessionTime = pushSplashConfig.optInt("session_time", 2 * 60 * 60);
                                ConfigManager.getInstance().setPushSplashConfig(pb, bucket, sessionTime);
                            } else {
                                ConfigManager.getInstance().setPushSplashConfig(0.f, null, 0);
                            }

                            // ConfigManager receives the whole response after the push-splash
                            // setting above has been applied.
                            ConfigManager.getInstance().updateConfig(json);

                            saveSowRankingTab(json);

                            savePlayVideoLocation(json);

                            saveSplashInterest(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        @Override
        public void onCancel() {
            return;
        }
    };

    private void saveSplashInterest(JSONObject json) {
        JSONObject splash_interest = json.optJSONObject("SPLASH_INTEREST_QUESTION");
        int enable = 0;
        int deeplinkfirst = 0;
        // Both values are written even when the object is absent, as 0, which clears earlier
        // settings; a nonzero enable also starts loading splash info at once.
        if (splash_interest != null) {
            enable = splash_interest.optInt("enable");
            deeplinkfirst = splash_interest.optInt("deeplinkFirst");
            LogUtils.v(TAG, "enable=" + enable + "  deeplinkFirst " + deeplinkfirst);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("splash_interest_enable", enable);
        edit.putInt("deep_link_first", deeplinkfirst);
        edit.apply();

        if (enable != 0) {
            LogUtils.v(TAG, "getSplashInfo");
            SplashInterestUtil.getInstance().loadSplashInfo();
        }
    }

    public boolean isUsingTingyun() {
        return prefs.getInt("using_tingyun", 0) == 1;
    }

    private void saveBubbleTips(JSONObject bubbles) {
        if (bubbles != null) {
            try {
                // The video tip is set only while isVideoAppTipShown is false and the search tip
                // only while shouldShowSearchTip is false. getString throws when bubble02 is
                // missing, which skips the search tip as well; bubble05 uses optString, so a
                // missing one is set as "".
                if (!PopupTipManager.getInstance().isVideoAppTipShown()) {
                    String bubble02 = bubbles.getString("bubble02");
                    HomepageImageLoader.getInstance().setTip(HomepageImageLoader.TipType.GotoVideoAppTip, bubble02);
                }
                if (!PopupTipManager.getInstance().shouldShowSearchTip()) {
                    String bubble05 = bubbles.optString("bubble05");
                    HomepageImageLoader.getInstance().setTip(HomepageImageLoader.TipType.SearchTip, bubble05);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isHomePopAd() {
        // Default 1 means this ad, like the two below, is on before any fetch.
        return prefs.getInt("home_pop_ad", 1) == 1;
    }

    public boolean isPullRefreshAd() {
        return prefs.getInt("pull_refresh_ad", 1) == 1;
    }

    public boolean isBlossomAd() {
        return prefs.getInt("blossom_ad", 1) == 1;
    }

    /**
     * The A/B test group the server put the user in ("" before a fetch stored one); refresh also
     * asks the server again.
     */
    public String getTestGroupId(boolean refresh) {
        if (refresh) {
            fetchConfig();
        }
        // fetchConfig stores a new group only in the callback, so this returns whatever value is
        // saved when the read happens.
        return prefs.getString("test_group_id", "");
    }
}
