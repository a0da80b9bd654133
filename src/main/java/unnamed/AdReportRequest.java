/*
 * Builds ad event reports as a JSON object and posts them gzip-compressed to a given URL. A caller
 * runs reportEvent first, which replaces the pending JSON with fresh fields taken from the ad
 * card, the application and the event name. reportLandingPage, reportDislike, reportAudioSource
 * and putField then add to that same object. writeRequestBody serialises whatever the object holds
 * when the request is sent, and handleResponse keeps the parsed reply. Subclasses reuse this
 * pipeline with their own endpoints.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdReportRequest extends BaseRequest {
    /**
     * Event names for which reportEvent may send the ad's cachedIndex as startAppStore;
     * package-private, unlike the video list.
     */
    static final String[] appEventNames = {"app_start_download", "app_download_success",
            "app_install_success", "app_download_cancel", "app_download_fail",
            "app_start_install", "app_launch_start", "app_launch_success",
            "app_launch_fail"};
    /**
     * Event names that make reportEvent add duration and playtime fields.
     */
    private static final String[] videoEventNames = {"video_fail", "video_start", "video_pause", "video_finish", "video_end", "first_quartile", "midpoint", "third_quartile"};

    /**
     * Pending report body; replaced by each reportEvent call and read by writeRequestBody.
     */
    private JSONObject reportJson;
    private JSONObject responseJson;


    /**
     * Sets up a gzip POST to the given URL and starts with an empty object, so a request sent
     * before any report call writes {}.
     */
    public AdReportRequest(String url, RequestCallback callback) {
        super(callback);
        request = new HttpRequest(url);
        apiName = "adReport";
        request.setMethod("POST");
        request.setGzipEnabled(true);
        postMode = true;
        reportJson = new JSONObject();
    }


    /**
     * Fills reportJson from the ad card, the application singleton and the event; a JSONException
     * stops filling and keeps the fields added so far.
     */
    public void reportEvent(AdCard ad, String event, String uuid) {
        HipuApplication application = HipuApplication.getInstance();
        // A fresh object drops fields from earlier calls, so putField and the other report methods
        // must come after this call, not before.
        reportJson = new JSONObject();
        try {

            reportJson.put("view_id", ad.sortTime);
            reportJson.put("aid", ad.getAid());
            reportJson.put("eid", ad.getEid());
            reportJson.put("tid", ad.getTid());
            reportJson.put("net", application.getNetworkTypeCached());
            // Video events report ad.videoDuration and ad.pageIndex; of the other events, only
            // video_loading adds a field here, ad.sortWeight as loading.
            if (isVideoEvent(event)) {
                reportJson.put("duration", ad.videoDuration);
                reportJson.put("playtime", ad.pageIndex);
            } else {
                if ("video_loading".equals(event)) {
                    reportJson.put("loading", ad.sortWeight);
                }
            }

            reportJson.put("event", event);
            reportJson.put("imei", application.getImei());
            reportJson.put("mac", application.getMac());
            reportJson.put("template", ad.getTemplate());
            reportJson.put("ex", ad.getEx());
            reportJson.put("pos", ad.getPosition());
            reportJson.put("dsp", ad.getDspName());
            reportJson.put("impId", ad.impId);
            reportJson.put("pageId", ad.pageId);
            reportJson.put("pn", ad.getPackageName());

            // expireTime and docId are sent only when set; docId comes from downloadPath, which
            // RecommendAdsRequest fills with the page's doc id.
            if (ad.getExpireTime() > 0) {
                reportJson.put("expireTime", ad.getExpireTime());
            }

            if (!TextUtils.isEmpty(ad.downloadPath)) {
                reportJson.put("docId", ad.downloadPath);
            }

            reportJson.put("adsfrom", ad.getAdsFrom());

            if (!TextUtils.isEmpty(uuid)) {
                reportJson.put("uuid", uuid);
            }
            // The region is URL-encoded; with no region the placeholder ",," is sent instead, and
            // if encoding fails the key is left out.
            String region = application.getRegion();
            if (!TextUtils.isEmpty(region)) {
                try {
                    String encode = URLEncoder.encode(region, "utf-8");
                    reportJson.put("region", encode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {
                reportJson.put("region", ",,");
            }

            String ip = application.clientIp;
            if (!TextUtils.isEmpty(ip)) {
                reportJson.put("ip", ip);
            }

            // Splash ads skip from_id, and template AD_TP_107 always adds position 1.
            if (!(ad instanceof SplashAd)) {
                reportJson.put("from_id", ad.pageId);
            }

            if (AdType.AD_TP_107.value == ad.getTemplate()) {
                reportJson.put("position", 1);
            }

            if (!TextUtils.isEmpty(ad.imagePath)) {
                reportJson.put("wemediaid", ad.imagePath);
            }
            // Splash view and click events add the target by click type: 0 adds the click URL, 1
            // the channel name and id, 2 the doc id, other values nothing. Any exception in this
            // block, such as an encoding failure, ends it quietly and keeps what was already
            // added.
            if ((ad instanceof SplashAd) && ("view".equals(event) || "click".equals(event))) {
                try {
                    SplashAd splashAd = (SplashAd) ad;
                    switch (splashAd.getClickType()) {
                        case 0:
                            reportJson.put("click_url", URLEncoder.encode(splashAd.getClickUrl(), "utf-8"));
                            break;
                        case 1:
                            reportJson.put("channel_name", URLEncoder.encode(splashAd.getChannelName(), "utf-8"));
                            reportJson.put("channel_id", splashAd.getChannelId());
                            break;
                        case 2:
                            reportJson.put("doc_id", splashAd.getDocId());
                            break;
                    }
                    reportJson.put("image_url", URLEncoder.encode(splashAd.getImageUrl(), "utf-8"));
                    reportJson.put("type", splashAd.getClickType());
                    reportJson.put("display_type", String.valueOf(splashAd.getDisplayType()));

                } catch (Exception e) {

                }


                // A nonzero listPosition is sent as session; on view, session 2 adds the push
                // splash config values and session 1 adds the session time.
                if (ad.listPosition != 0) {
                    reportJson.put("session", ad.listPosition);
                    if ("view".equals(event)) {
                        AdConfig adconfig = AdConfig.getInstance();

                        if (ad.listPosition == 2) {
                            reportJson.put("push_splash_pb", adconfig.getPushSplashPb());
                            String bucket = adconfig.getPushSplashBucket();
                            if (!TextUtils.isEmpty(bucket)) {
                                reportJson.put("push_splash_bucket", bucket);
                            }
                            reportJson.put("push_splash_session_time", adconfig.getPushSplashSessionTime());
                        } else {
                            if (ad.listPosition == 1) {
                                reportJson.put("session_time", adconfig.getSessionTime());
                            }
                        }
                    }
                }

            } else {
                // Non-splash views report slotIndex as viewno.
                if ("view".equals(event)) {
                    reportJson.put("viewno", ad.slotIndex);
                }
            }

            // Monitor URLs are macro-expanded with the ad id before sending: view URLs on view
            // events, click URLs on click events, each kept in order in a JSON array.
            if ("view".equals(event)) {
                if (ad.viewMonitorUrls != null && ad.viewMonitorUrls.length > 0) {
                    JSONArray jsonArray = new JSONArray();
                    int length = ad.viewMonitorUrls.length;
                    String[] viewMonitorUrls = ad.viewMonitorUrls;
                    for (int i = 0; i < length; i++) {
                        String macroed = MacroUtils.expandMacro(viewMonitorUrls[i], String.valueOf(ad.getAid()), true);
                        jsonArray.put(macroed);
                    }
                    reportJson.put("viewmonitor_urls", jsonArray);
                }
            } else {
                if ("click".equals(event)) {
                    if (ad.clickMonitorUrls != null && ad.clickMonitorUrls.length > 0) {
                        JSONArray jsonArray = new JSONArray();
                        String[] clickMonitorUrls = ad.clickMonitorUrls;
                        for (String url : clickMonitorUrls) {
                            String macroed = MacroUtils.expandMacro(url, String.valueOf(ad.getAid()), true);
                            jsonArray.put(macroed);
                        }
                        reportJson.put("clickmonitor_urls", jsonArray);
                    }
                    // Prefetched ads also send their deep link, URL-encoded, on click.
                    if (ad.prefetched) {
                        try {
                            reportJson.put("deeplinkUrl", URLEncoder.encode(ad.getDeepLinkUrl(), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // For app events the cached index wins unless it is -1; e.g. cachedIndex 3 on
            // app_download_success sends 3, while the same ad on view sends getStartAppStore().
            if (AdClickTracker.isStartAppStore(ad)) {
                int startAppStore;
                if (isAppEvent(event)) {
                    if (ad.cachedIndex == -1) {
                        startAppStore = ad.getStartAppStore();
                    } else {
                        startAppStore = ad.cachedIndex;
                    }
                } else {
                    startAppStore = ad.getStartAppStore();
                }
                reportJson.put("startAppStore", startAppStore);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear search of appEventNames; a null or unknown event gives false.
     */
    private boolean isAppEvent(String event) {
        boolean isAppEvent = false;
        for (String appEventName : appEventNames) {
            if (appEventName.equals(event)) {
                isAppEvent = true;
                break;
            }

        }
        return isAppEvent;
    }

    private boolean isVideoEvent(String event) {
        boolean isVideoEvent = false;

        for (String videoEventName : videoEventNames) {
            if (videoEventName.equals(event)) {
                isVideoEvent = true;
                break;
            }

        }
        return isVideoEvent;
    }

    /**
     * Builds a landing_page report through reportEvent, which must run first since it replaces
     * reportJson, then adds the cid and the URL encoded as UTF-8.
     */
    public void reportLandingPage(AdCard ad, long cid, String url, String uuid) {
        reportEvent(ad, "landing_page", uuid);
        try {
            reportJson.put("cid", cid);
            reportJson.put("url", URLEncoder.encode(url, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds audio_src to the current report only when the ad has a data source; call it after
     * reportEvent or the field is lost.
     */
    public void reportAudioSource(AdCard ad) {
        if (!TextUtils.isEmpty(ad.dataSource)) {
            putField("audio_src", ad.dataSource);
        }
    }

    /**
     * Sends the ad's cacheKey as dr on top of a dislike event report.
     */
    public void reportDislike(AdCard ad, String uuid) {
        reportEvent(ad, "dislike", uuid);
        try {
            reportJson.put("dr", ad.cacheKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds or overwrites one string field in the pending report; a JSONException is only printed.
     */
    public void putField(String key, String val) {
        try {
            reportJson.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleResponse(JSONObject json) {
        this.responseJson = json;
    }

    /**
     * Serialises the pending JSON, gzips its bytes in the platform default charset and returns the
     * count from writeGzipBody; with no JSON it writes nothing and returns 0.
     */
    @Override
    protected int writeRequestBody(OutputStream out) throws RequestException {
        int byteCount = 0;
        if (reportJson != null) {

            String s = reportJson.toString();
            byteCount = writeGzipBody(out, s.getBytes());
            // The uncompressed JSON is logged only while the click tracker's debug flag is on.
            if (AdClickTracker.debugLog) {
                LogUtils.logDebug("YdLogAdvertisement", s);
            }
        }
        return byteCount;
    }

}
