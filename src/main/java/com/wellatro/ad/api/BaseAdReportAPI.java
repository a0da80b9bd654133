/*
 * Builds the JSON body for ad event reports and posts it gzip-compressed as a non-cacheable POST.
 * Each report method fills the shared reportData object. Most first replace it with a new object,
 * then add common network, location and topic fields through addCommonParams, card fields through
 * reportEvent, and event extras last. writePostContent serialises whatever reportData holds when
 * the request is written, so wrappers that call reportEvent must add their extras afterwards.
 * parseResponseContent keeps the server reply in responseContent.
 */
package com.wellatro.ad.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.HipuAccount;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.AdConfig;
import unnamed.AdDownloadHelper;
import unnamed.AdUrlBuilder;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.BaseApi;
import unnamed.LocationUtil;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.TaskListener;
import unnamed.ThirdAdUrlHelper;
import unnamed.TimeUtil2;

public abstract class BaseAdReportAPI extends BaseApi {

    /**
     * Checked by isAppDownloadEvent. Membership decides in reportEvent whether startAppStore comes
     * from the card's saved status or from getStartAppStore.
     */
    public static final String[] appDownloadEvents = new String[]{
            "app_start_download",
            "app_download_success",
            "app_download_pause",
            "app_install_success",
            "app_download_cancel",
            "app_download_fail",
            "app_start_install",
            "app_launch_start",
            "app_launch_success",
            "app_launch_fail",
    };

    /**
     * Events in this list add duration, playtime and milestone monitor URLs in reportEvent.
     * "video_loading" and "video_click" are not in it, so they take their own branches instead.
     */
    public static final String[] videoEvents = new String[]{
            "video_fail",
            "video_start",
            "video_pause",
            "video_finish",
            "video_end",
            "first_quartile",
            "midpoint",
            "third_quartile",
            "s5",
            "s15",
            "s30",
    };
    /**
     * Read on every addCommonParams call. Set it before calling a report method to get UA, model,
     * Android version and GPS in that payload.
     */
    public boolean sendDeviceInfo = false;
    /**
     * The payload that is being built and later posted. Methods that reset it drop earlier keys,
     * while reportWithUuid and reportSdkType add to whatever is already there. If it is null,
     * writePostContent writes nothing.
     */
    public JSONObject reportData;
    /**
     * Holds the JSON reply passed to parseResponseContent. It stays null until a response has been
     * parsed.
     */
    public JSONObject responseContent;

    /**
     * Sets up a gzip POST that skips the cache and marks that a body must be posted. It starts
     * with an empty payload, so the put helpers work before any report method runs.
     */
    public BaseAdReportAPI(String apiUrl, TaskListener taskListener) {
        super(taskListener);
        mApiRequest = new ApiRequest(apiUrl, true);
        mApiRequest.setCacheable(false);
        mApiName = "adReport";
        mApiRequest.setMethod("POST");
        mApiRequest.setGzip(true);
        mHasContentToPost = true;
        reportData = new JSONObject();
    }

    /**
     * Linear scan with exact, case-sensitive matching. A null event returns false because
     * equals(null) is false.
     */
    public static boolean isAppDownloadEvent(String event) {
        for (String s : appDownloadEvents) {
            if (s.equals(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same exact-match scan over videoEvents. For example, "s15" returns true, but "video_click"
     * returns false.
     */
    public static boolean isVideoEvent(String event) {
        for (String s : videoEvents) {
            if (s.equals(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key is added only when the card has a non-empty audio source. The card itself must not
     * be null.
     */
    public void addAudioSrc(AdvertisementCard card) {
        if (!TextUtils.isEmpty(card.audioSrc)) {
            putString("audio_src", card.audioSrc);
        }
    }

    /**
     * A JSONException is logged and swallowed, so the key is simply missing from the payload.
     * org.json rejects NaN and infinite doubles this way.
     */
    public void putDouble(@CUSTOMIZED_PARAMETERS String key, double value) {
        try {
            reportData.put(key, value);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Same swallow-and-log pattern as putDouble, writing into the current reportData.
     */
    public void putInt(@CUSTOMIZED_PARAMETERS String key, int value) {
        try {
            reportData.put(key, value);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Errors are only printed. With org.json, a null value removes an existing key instead of
     * storing null.
     */
    public void putString(@CUSTOMIZED_PARAMETERS String key, String value) {
        try {
            reportData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the card's image URLs with commas and no spaces. For example, ["a","b","c"] gives
     * "a,b,c". A null card, null array or empty array gives "", and a null element appears as the
     * text "null".
     */
    public final String joinImageUrls(AdvertisementCard card) {
        if (card == null || card.image_urls == null || card.image_urls.length == 0) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < card.image_urls.length; i++) {
            s.append(card.image_urls[i]);
            if (i < card.image_urls.length - 1) {
                s.append(",");
            }
        }
        return s.toString();
    }

    /**
     * Starts a new payload, so anything added before this call is lost. Every put sits in one try
     * block, so a JSONException drops all keys after the failing one. The card must be non-null
     * because its fields are read directly.
     */
    public void reportEvent(AdvertisementCard card, @VideoEvent String event, String uuid) {
        reportData = new JSONObject();
        try {
            addCommonParams(event);
            reportData.put("view_id", card.viewId);
            reportData.put("aid", card.getAid());
            reportData.put("eid", card.getEid());
            reportData.put("tid", card.getTid());
            // Video events carry total duration and current position, and milestone events also
            // get their monitor URL arrays.
            if (isVideoEvent(event)) {
                reportData.put("duration", card.videoDuration);
                reportData.put("playtime", card.currentPosition);

                reportVideoMonitors(card, event);

            } else if ("video_loading".equals(event)) {
                reportData.put("loading", card.loadingTime);
            }

            // View-count events add the viewed and total counts.
            if ("viewnum".equals(event)) {
                reportData.put("num", card.viewedNum);
                reportData.put("allnum", card.allNum);
            }
            reportData.put("template", card.getTemplate());
            reportData.put("ex", card.getEx());
            reportData.put("pos", card.getPosition());
            reportData.put("dsp", card.getDspName());
            reportData.put("impId", card.impId);
            reportData.put("pageId", card.pageId);
            reportData.put("pn", card.getPackageName());
            // Expiry is sent only when it is positive, so 0 or a negative value means no
            // expireTime key.
            if (card.getExpireTime() > 0) {
                reportData.put("expireTime", card.getExpireTime());
            }
            if (!TextUtils.isEmpty(card.mContentDocId)) {
                reportData.put("docId", card.mContentDocId);
            }
            reportData.put("adsfrom", card.getAdsFrom());

            if (!TextUtils.isEmpty(uuid)) {
                reportData.put("uuid", uuid);
            }
            // Non-splash cards repeat pageId under from_id.
            if (!(card instanceof SplashScreenConfig)) {
                reportData.put("from_id", card.pageId);
            }
            // Cards using template 107 always report position 1, on top of the pos value written
            // above.
            if (ContentAdType.AD_TP_107.template == card.getTemplate()) {
                reportData.put("position", 1);
            }
            if (!TextUtils.isEmpty(card.wemediaId)) {
                reportData.put("wemediaid", card.wemediaId);
            }
            // When real-time user ids are enabled, the current account's userId is added. That
            // account is read without a null check.
            if (BaseApi.IsRealTimeUserIdEnabled()) {
                HipuAccount account = AccountManager2.getInstance().getAccount();
                reportData.put("userid", account.userId);
            }

            // Non-splash cards add viewno only on the three view events. Splash cards always add
            // splash_type from their session, plus detail fields on view, click, skip and
            // video_click.
            if (!(card instanceof SplashScreenConfig)) {
                if ("view".equals(event) || "view_ns".equals(event) || "view_original".equals(event)) {
                    reportData.put("viewno", card.viewno);
                }
            } else {
                reportData.put("splash_type", ((SplashScreenConfig) card).session);
                if ("view".equals(event) || "click".equals(event) || "skip".equals(event) || "video_click".equals(event)) {
                    // This inner try swallows every exception. A null URL passed to
                    // URLEncoder.encode throws and skips the rest of this block, including
                    // image_url, type and display_type, but the outer method carries on.
                    try {
                        SplashScreenConfig splash = (SplashScreenConfig) card;
                        // Type 1 adds the URL-encoded channel name and the channel id. Type 0 adds
                        // the encoded click URL, and type 2 adds the doc id. Any other type adds
                        // none of these.
                        switch (splash.getType()) {
                            case 1:
                                reportData.put("channel_name", URLEncoder.encode(splash.getAdChannelName(), "utf-8"));
                                reportData.put("channel_id", splash.getAdChannelId());
                                break;
                            case 0:
                                reportData.put("click_url", URLEncoder.encode(splash.getClickUrl(), "utf-8"));
                                break;
                            case 2:
                                reportData.put("doc_id", splash.getDocId());
                                break;
                        }
                        reportData.put("image_url", URLEncoder.encode(splash.getImageUrl(), "utf-8"));
                        reportData.put("type", splash.getType());
                        reportData.put("display_type", String.valueOf(splash.getDisplayType()));
                    } catch (Exception e) {
                    }

                    // Session 1 adds nothing here. Other sessions record their value, and on
                    // "view" a push splash adds its pb, a non-empty bucket and its session time.
                    // Session 2 also adds session_time.
                    if (card.session != 1) {
                        reportData.put("session", card.session);
                        if ("view".equals(event)) {
                            AdConfig config = AdConfig.getInstance();
                            SplashScreenConfig splash = (SplashScreenConfig) card;
                            if (splash.isPushSplash) {
                                reportData.put("push_splash_pb", config.getPushSplashPb());
                                String bucket = config.getPushSplashBucket();
                                if (!TextUtils.isEmpty(bucket)) {
                                    reportData.put("push_splash_bucket", bucket);
                                }
                                reportData.put("push_splash_session_time", config.getPushSplashSessionTime());
                            }
                            if (card.session == 2) {
                                reportData.put("session_time", config.getSessionTime());
                            }
                        }
                    }
                }
            }

            // Add monitor urls for view and click events
            if ("view".equals(event) || "view_ns".equals(event) || "view_original".equals(event)) {
                // Third-party cards pass each URL to ThirdAdUrlHelper. Other cards pass it to
                // AdUrlBuilder with the ad id. Empty or null arrays add no viewmonitor_urls key.
                if (card.viewMonitorUrls != null && card.viewMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.viewMonitorUrls) {
                        if (ThirdAdData.isThirdAd(card)) {
                            monitorUrls.put(ThirdAdUrlHelper.buildUrl(url));
                        } else {
                            monitorUrls.put(AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true));
                        }
                    }
                    reportData.put("viewmonitor_urls", monitorUrls);
                }
            } else if ("click".equals(event) || "reserve".equals(event) || "video_click".equals(event)) {
                // Click monitor URLs always go through AdUrlBuilder, whether or not the ad is
                // third-party.
                if (card.clickMonitorUrls != null && card.clickMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.clickMonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("clickmonitor_urls", monitorUrls);
                }
                // The URL-encoded deeplink is added on click events. Splash cards are skipped when
                // splash deeplinks are disabled in AppConfig.
                if (!TextUtils.isEmpty(card.getDeeplinkUrl())) {
                    if ((card instanceof SplashScreenConfig)
                            && !AppConfig.getInstance().isSplashDeeplinkEnabled()) {
                        //do nothing
                    } else {
                        try {
                            reportData.put("deeplinkUrl", URLEncoder.encode(card.getDeeplinkUrl(), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Download events use the card's saved startAppStoreStatus, and -1 means unset and
            // falls back to getStartAppStore. For example, status -1 on "app_start_download"
            // reports getStartAppStore(), while status 2 reports 2. Other events always report
            // getStartAppStore().
            if (AdDownloadHelper.isAppDownloadAd(card)) {
                int startAppStoreStatus;
                if (isAppDownloadEvent(event)) {
                    startAppStoreStatus = card.startAppStoreStatus;
                    if (startAppStoreStatus == -1) {
                        startAppStoreStatus = card.getStartAppStore();
                    }
                } else {
                    startAppStoreStatus = card.getStartAppStore();
                }
                reportData.put("startAppStore", startAppStoreStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * reportEvent resets the payload first, so app_download_source has to be added after it.
     */
    public void reportDownloadEvent(@VideoEvent String event, AdvertisementCard card, int appDownloadSource, String uuid) {
        reportEvent(card, event, uuid);
        try {
            reportData.put("app_download_source", appDownloadSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full card payload for "app_install_popup", then adds the direction string.
     */
    public void reportInstallPopup(AdvertisementCard card, String direction, String uuid) {
        reportEvent(card, "app_install_popup", uuid);
        try {
            reportData.put("direction", direction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports "app_start_install", which is a download event, so startAppStore follows the
     * saved-status rule before app_install_source is added.
     */
    public void reportInstallStart(AdvertisementCard card, int appInstallSource, String uuid) {
        reportEvent(card, "app_start_install", uuid);
        try {
            reportData.put("app_install_source", appInstallSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a card-free payload holding only the common fields plus back_source.
     */
    public void reportBack(@NonNull String backSource) {
        reportData = new JSONObject();
        try {
            addCommonParams("back");
            reportData.put("back_source", backSource);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds fields on top of the current reportData and does not reset it. topic is always sent as
     * an empty string, while topic_md5, topic_2 and theme_id come from TimeUtil2. The client IP is
     * included only when it is non-empty. Any exception from the helpers stops the remaining keys
     * without reporting back.
     */
    public final void addCommonParams(String event) {
        try {
            reportData.put("net", NetworkUtil.getNetworkType());
            reportData.put("topic", "");
            reportData.put("topic_md5", TimeUtil2.getTopicMd5());
            reportData.put("topic_2", TimeUtil2.getTopic2());
            reportData.put("theme_id", TimeUtil2.getThemeId());
            reportData.put("event", event);
            String region = LocationUtil.getRegion();
            reportData.put("region", region);
            reportData.put("cityCode", LocationUtil.getCityCode());
            String ip = AdDownloadHelper.clientIp;
            if (!TextUtils.isEmpty(ip)) {
                reportData.put("ip", ip);
            }
            reportData.put("topic_sub_id", TimeUtil2.getTopicSubId());
            if (sendDeviceInfo) {
                String userAgent = TimeUtil2.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    reportData.put("UA", userAgent);
                }
                reportData.put("model", Build.MODEL);
                reportData.put("androidVersion", Build.VERSION.RELEASE);
                reportData.put("GPS", LocationUtil.getGps());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not reset reportData, so the uuid and common fields are merged into whatever the last
     * report left behind.
     */
    public void reportWithUuid(@VideoEvent String event, String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            try {
                reportData.put("uuid", uuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        addCommonParams(event);
    }

    /**
     * Adds the dislike reason fields and the comma-joined image URLs after the full card payload.
     */
    public void reportDislike(AdvertisementCard card, String uuid, String dr, String reason) {
        reportEvent(card, "dislike", uuid);
        //dislike的额外数据
        try {
            reportData.put("dr", dr);
            reportData.put("reason", reason);
            reportData.put("image_urls", joinImageUrls(card));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a reference to the reply for callers to read later.
     */
    @Override
    public void parseResponseContent(JSONObject json) {
        responseContent = json;
    }

    /**
     * The elapsed milliseconds are stored under the key "cid". The landing URL is UTF-8
     * URL-encoded and left out when it is empty.
     */
    public void reportLandingPage(AdvertisementCard card, long elapseMills, String url, String uuid) {
        reportEvent(card, "landing_page", uuid);
        try {
            reportData.put("cid", elapseMills);
            if (!TextUtils.isEmpty(url)) {
                reportData.put("url", URLEncoder.encode(url, "UTF-8"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A card-free payload with the common fields, an optional uuid and a fixed ex value.
     */
    public void reportPlainEvent(@VideoEvent String event, String uuid) {
        reportData = new JSONObject();
        try {
            addCommonParams(event);
            if (!TextUtils.isEmpty(uuid)) {
                reportData.put("uuid", uuid);
            }
            reportData.put("ex", "TvvGBuJSrnc");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the sdk type, show type and position for the given event.
     */
    public void reportSdkType(@VideoEvent String event, int errorCode, int pos, int position) {
        // Does not reset reportData, so these keys add to the previous payload. errorCode goes to
        // "sdktype" and pos goes to "showType".
        addCommonParams(event);
        try {
            reportData.put("sdktype", errorCode);
            reportData.put("showType", pos);
            reportData.put("position", position);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Same layout as reportLandingPage, with share_source added as well.
     */
    public void reportShare(AdvertisementCard card, long elapseMills, String url, String uuid, int source) {
        reportEvent(card, "share", uuid);
        try {
            reportData.put("cid", elapseMills);
            if (!TextUtils.isEmpty(url)) {
                reportData.put("url", URLEncoder.encode(url, "UTF-8"));
            }
            reportData.put("share_source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * fail_reason is set before splash_type is parsed. A non-numeric splashType throws
     * NumberFormatException, which is caught, so that field is simply missing.
     */
    public void reportSplashFail(String errorMsg, String splashType, String uuid) {
        reportData = new JSONObject();
        try {
            addCommonParams("fail");
            if (!TextUtils.isEmpty(uuid)) {
                reportData.put("uuid", uuid);
            }
            reportData.put("fail_reason", errorMsg);
            reportData.put("splash_type", Integer.valueOf(splashType));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-null card takes the full reportEvent path, which resets the payload again. A null card
     * gets only the common fields and the uuid.
     */
    public void reportSplashTime(AdvertisementCard card, Map<String, String> splashCacheInfo, String uuid) {
        reportData = new JSONObject();
        try {
            if (card != null) {
                reportEvent(card, "splashtime", uuid);
            } else {
                addCommonParams("splashtime");
                if (!TextUtils.isEmpty(uuid)) {
                    reportData.put("uuid", uuid);
                }
            }

            // Every key must be present and numeric. A missing key makes Integer.valueOf(null)
            // throw, which is caught, so no timing fields are sent at all.
            int openTime = Integer.valueOf(splashCacheInfo.get("splash_open_time"));
            int requestTime = Integer.valueOf(splashCacheInfo.get("splash_request_time"));
            int downloadTime = Integer.valueOf(splashCacheInfo.get("splash_download_time"));
            int presentTime = Integer.valueOf(splashCacheInfo.get("splash_present_time"));
            int totalTime = Integer.valueOf(splashCacheInfo.get("splash_total_time"));
            int noadTime = Integer.valueOf(splashCacheInfo.get("splash_noad_time"));

            int isCache = Integer.valueOf(splashCacheInfo.get("is_cache"));
            int isRealTime = Integer.valueOf(splashCacheInfo.get("is_realtime"));
            int requestStatus = Integer.valueOf(splashCacheInfo.get("request_status"));
            int downloadStatus = Integer.valueOf(splashCacheInfo.get("download_status"));

            // Times are sent only when positive. A status is sent only together with its positive
            // time and only when it is not -1. For example, requestTime 120 with requestStatus -1
            // adds only splash_request_time.
            if (openTime > 0) {
                reportData.put("splash_open_time", openTime);
            }
            if (requestTime > 0) {
                reportData.put("splash_request_time", requestTime);
                if (requestStatus != -1)
                    reportData.put("request_status", requestStatus);
            }
            if (downloadTime > 0) {
                reportData.put("splash_download_time", downloadTime);
                if (downloadStatus != -1)
                    reportData.put("download_status", downloadStatus);
            }
            // The cache and real-time flags use -1 to mean unknown and are left out in that case.
            if (isCache != -1)
                reportData.put("is_cache", isCache);
            if (isRealTime != -1)
                reportData.put("is_realtime", isRealTime);
            if (presentTime > 0) {
                reportData.put("splash_present_time", presentTime);
            }
            if (totalTime > 0) {
                reportData.put("splash_total_time", totalTime);
            }
            if (noadTime > 0) {
                reportData.put("splash_noad_time", noadTime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each milestone event maps to its own card URL array and payload key, and each URL gets the
     * ad id through AdUrlBuilder. Other events, or null or empty arrays, add nothing. Exceptions
     * are printed and swallowed.
     */
    public final void reportVideoMonitors(AdvertisementCard card, String event) {
        try {
            if ("video_start".equals(event)) {
                if (card.playMonitorUrls != null && card.playMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.playMonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("playMonitorUrls", monitorUrls);
                }

            } else if ("video_finish".equals(event)) {
                if (card.finishMonitorUrls != null && card.finishMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.finishMonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("finishMonitorUrls", monitorUrls);
                }

            } else if ("first_quartile".equals(event)) {
                if (card.firstMonitorUrls != null && card.firstMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.firstMonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("firstMonitorUrls", monitorUrls);
                }

            } else if ("midpoint".equals(event)) {
                if (card.midMonitorUrls != null && card.midMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.midMonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("midMonitorUrls", monitorUrls);
                }

            } else if ("third_quartile".equals(event)) {
                if (card.thirdMonitorUrls != null && card.thirdMonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.thirdMonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("thirdMonitorUrls", monitorUrls);
                }

            } else if ("s5".equals(event)) {
                if (card.s5MonitorUrls != null && card.s5MonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.s5MonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("s5MonitorUrls", monitorUrls);
                }

            } else if ("s15".equals(event)) {
                if (card.s15MonitorUrls != null && card.s15MonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.s15MonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("s15MonitorUrls", monitorUrls);
                }

            } else if ("s30".equals(event)) {
                if (card.s30MonitorUrls != null && card.s30MonitorUrls.length > 0) {
                    JSONArray monitorUrls = new JSONArray();
                    for (String url : card.s30MonitorUrls) {
                        String realUrl = AdUrlBuilder.buildUrl(url, String.valueOf(card.getAid()), true);
                        monitorUrls.put(realUrl);
                    }
                    reportData.put("s30MonitorUrls", monitorUrls);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises reportData at write time, so changes made before the request is sent are posted.
     * getBytes() uses the default charset, which is UTF-8 on Android. The raw JSON is logged only
     * in debug mode, and the size from postZippedContent is returned, or 0 when there is no
     * payload.
     */
    @Override
    public int writePostContent(OutputStream outStream) {
        int writtenSize = 0;
        if (reportData != null) {
            String reportString = reportData.toString();
            writtenSize = postZippedContent(outStream, reportString.getBytes());
            if (AdDownloadHelper.debug) {
                Logger.log("YdLogAdvertisement", reportString);
            }
        }
        return writtenSize;
    }

    /**
     * some customized parameter
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CUSTOMIZED_PARAMETERS {
    }


    /**
     * A source-only marker for event-name parameters. The compiler does not check the value, and
     * non-video events such as "dislike" are passed too.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoEvent {
    }

}
