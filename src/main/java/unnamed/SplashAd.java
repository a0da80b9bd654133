package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

/**
 * A launch-screen ad: an ad card with the time span it may be shown in, its one or two images
 * (and where they were downloaded to), how long it stays, where a tap leads (a url, a channel or
 * a doc) and, for video/template ads, its local file. Priority 1 marks a real-time ad shown in
 * preference to stored ones.
 */
public class SplashAd extends AdCard implements Serializable {
    private long startTime;
    private long endTime;
    private String imageUrl;
    private String imageUrl2;
    private String localImagePath;
    private String localImagePath2;
    private String clickUrl;
    private String channelId;
    private String channelName;
    private String docId;
    private int adType;
    private int displayType;
    private int displayDuration;
    private int duration;
    private int showTime;
    private int showType;
    private int priority;
    private String filePath;
    private String videoPath;
    private String primaryCardJson;
    private String secondaryCardJson;
    /** The ad platform (dsp) that serves the ad, e.g. "TencentSDK" for the Tencent ad SDK's splash. */
    private String dspName;
    public String[] primaryCards;
    public String[] secondaryCards;

    /** The ad in a "splashscreens" entry of the server's reply, or null for no entry. */
    public static SplashAd fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SplashAd ad = new SplashAd();
        AdCard card = AdCard.fromJson(json);
        ad.setAid(card.getAid());
        ad.setClickType(json.optInt("click_type", card.getClickType()));
        ad.setUrl(card.getUrl());
        ad.startTime = json.optLong("start_time");
        ad.endTime = json.optLong("end_time");
        ad.imageUrl = json.optString("image");
        ad.imageUrl2 = json.optString("image2");
        ad.clickUrl = json.optString("url");
        ad.dspName = json.optString("dspname");
        ad.channelId = json.optString("channel_id");
        ad.channelName = json.optString("channel_name");
        ad.docId = json.optString("docid");
        ad.adType = json.optInt("template", -1);
        ad.displayType = json.optInt("display_type");
        ad.displayDuration = json.optInt("display_duration", 3000);
        ad.duration = json.optInt("duration", 3000);
        ad.showTime = json.optInt("show_time", 3000);
        ad.priority = json.optInt("priority");
        ad.videoPath = json.optString("video_url");
        ad.primaryCardJson = json.optString("primary_cards");
        ad.secondaryCardJson = json.optString("secondary_cards");
        ad.primaryCards = AdCard.parseJsonStringArray(ad.primaryCardJson);
        ad.secondaryCards = AdCard.parseJsonStringArray(ad.secondaryCardJson);
        return ad;
    }

    public long getAdId() { return getAid(); }
    public int getAdType() { return adType; }

    /** The ad's template, which is also its type. */
    @Override
    public int getTemplate() { return adType; }

    public int getDisplayType() { return displayType; }
    public int getDisplayDuration() { return displayDuration; }
    public int getDuration() { return duration; }
    public int getShowTime() { return showTime; }
    public int getPriority() { return priority; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public String getImageUrl() { return imageUrl; }
    public String getImageUrl2() { return imageUrl2; }
    public String getClickUrl() { return clickUrl; }
    @Override
    public String getDspName() { return dspName; }
    public String getChannelId() { return channelId; }
    public String getChannelName() { return channelName; }
    public String getDocId() { return docId; }
    public String getVideoPath() { return videoPath; }
    public String getPrimaryCardJson() { return primaryCardJson; }
    public String getSecondaryCardJson() { return secondaryCardJson; }

    public String getLocalImagePath() { return localImagePath; }
    public void setLocalImagePath(String path) { localImagePath = path; }
    public String getLocalImagePath2() { return localImagePath2; }
    public void setLocalImagePath2(String path) { localImagePath2 = path; }

    public void setShowType(int showType) { this.showType = showType; }

    /** The downloaded file shown for a template ad: its first image. */
    public String getFilePath() {
        return filePath != null ? filePath : localImagePath;
    }

    /** The first image's file if it is on disk, else null. */
    public String getCachedImagePath() {
        return !TextUtils.isEmpty(localImagePath) && new File(localImagePath).exists() ? localImagePath : null;
    }
}
