/*
 * Holds one ad card's settings, filled either from a server JSON object by fromJSON or field by
 * field through the full constructor and the setters that override AdvertisementCard's accessors.
 * fromJSON hands the start and end times to parseDateTime, which throws when either is missing. It
 * then fills the ad fields and flattens the fromId array into both fromIds and the bracketed
 * fromIdStr. copyToNewConig builds a fresh object from a chosen subset of fields, and
 * copyFromNewConfig pulls scheduling and monitor fields into an existing object. isEqual decides
 * from a fixed set of fields whether two configs count as the same ad.
 */
package com.wellatro.ad.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClickUtil2;
import unnamed.JsonHelper;

public class PTRConfig extends AdvertisementCard {
    /**
     * Nullable key that stays null after the no-argument constructor until setColId or the colId
     * constructor supplies one.
     */
    private Long colId;
    /**
     * fromJSON sets this to -1 when the JSON has no aid, per the default it passes to
     * JsonHelper.getLong.
     */
    private long aid;
    private String eid;
    private String tid;
    private String adsFrom;
    private String ex;
    private String clickMonitorUrlsStr;
    /**
     * Raw JSON text of the viewMonitorUrls array; isEqual compares this string rather than the
     * parsed list, so the same URLs in a different order count as different.
     */
    private String viewMonitorUrlsStr;
    private String alsMonitorUrlStr;
    private String dspName;
    private String adMessage;
    private int template;
    private int externalApp;
    private int showShare;
    private int playSound;
    private int reportEvent;
    //showTime
    private int adDuration;
    private String imageUrl;
    private String localImageFilePath;
    private String deeplinkUrl;
    private String hybridContentString;
    private int type;
    private String clickUrl;
    private String adChannelId;
    private String adChannelName;
    private String adChannelType;
    // 渠道图片地址
    private String adChannelImage;
    private String docId;
    //小程序Id
    private String miniProgramId;
    //小程序地址
    private String miniProgramPath;
    //special ad freq ctrl
    private boolean specialFreqCtrl;
    private int remainingViewNum;

    private String action;
    private String actionParams;
    private int displayPosition;
    private long startTime;
    private long expireTime;
    /**
     * Neither fromJSON nor copyToNewConig sets this, so it is 0 on their results unless
     * setLastShowTime is called; isEqual compares it.
     */
    private long lastShowTime;
    /**
     * fromJSON fills fromIds and fromIdStr but never this field, so it stays null on parsed
     * configs.
     */
    private String fromId;
    /**
     * Comma-joined, bracketed text of fromIds from getFromIdListStr, for example "[-999,7]", or
     * "[]" when there are none.
     */
    public String fromIdStr;
    /**
     * Null when the JSON has no fromId array or the array is empty; otherwise holds only the
     * non-empty entries.
     */
    public ArrayList<String> fromIds;

    private int adType;

    public PTRConfig() {
    }

    /**
     * Returns a new object carrying only the listed fields; everything else, including colId,
     * lastShowTime and fromId, keeps its default value. A null argument yields a new object with
     * nothing copied.
     */
    public static PTRConfig copyToNewConig(PTRConfig newConfig) {
        PTRConfig mComparedConfig = new PTRConfig();
        if (newConfig != null) {
            mComparedConfig.aid = newConfig.aid;
            mComparedConfig.eid = newConfig.eid;
            mComparedConfig.tid = newConfig.tid;
            mComparedConfig.adsFrom = newConfig.adsFrom;
            mComparedConfig.expireTime = newConfig.expireTime;
            mComparedConfig.adDuration = newConfig.adDuration;
            mComparedConfig.template = newConfig.template;
            mComparedConfig.ex = newConfig.ex;
            // Reference fields such as viewMonitorUrls and fromIds are assigned, not cloned, so
            // the copy and the source share the same objects and a change to one shows in the
            // other.
            mComparedConfig.viewMonitorUrls = newConfig.viewMonitorUrls;
            mComparedConfig.viewMonitorUrlsStr = newConfig.viewMonitorUrlsStr;
            mComparedConfig.adType = newConfig.adType;
            mComparedConfig.startTime = newConfig.startTime;
            mComparedConfig.imageUrl = newConfig.imageUrl;
            mComparedConfig.localImageFilePath = newConfig.localImageFilePath;
            mComparedConfig.fromIdStr = newConfig.fromIdStr;
            mComparedConfig.fromIds = newConfig.fromIds;

        }
        return mComparedConfig;
    }

    /**
     * Returns null only if the constructor itself throws. For any later failure the catch swallows
     * the exception and the partly filled object is still returned.
     */
    public static PTRConfig fromJSON(JSONObject obj) {
        PTRConfig config = null;
        try {
            config = new PTRConfig();
            // Runs first and throws when start_time or end_time is missing. Because the catch
            // below takes it, a missing end_time returns an object whose startTime is set and
            // whose remaining fields are all left at their defaults.
            parseDateTime(config, obj);
            // Every parsed config gets template 18 whatever the JSON contains.
            config.template = 18;
            config.aid = JsonHelper.getLong(obj, "aid", -1L);
            config.adsFrom = obj.optString("adsfrom");
            config.adType = obj.optInt("adType");
            config.ex = obj.optString("ex");
            config.eid = obj.optString("eid");
            config.tid = obj.optString("tid");
            // showTime falls back to 3000 when the key is absent.
            config.adDuration = obj.optInt("showTime", 3000);
            // viewMonitorUrls is kept twice: as the extracted list here and, a few lines below, as
            // raw JSON text for isEqual. The text stays null when the key is missing or is not an
            // array.
            config.viewMonitorUrls = AdvertisementCard.extractStringArray(obj, "viewMonitorUrls", true);
            config.deeplinkUrl = obj.optString("deepLinkUrl");
            JSONArray monitors = obj.optJSONArray("viewMonitorUrls");
            if(monitors != null){
                config.viewMonitorUrlsStr = monitors.toString();
            }
            // image_urls is replaced only when the key exists, so otherwise any inherited value is
            // kept.
            if (obj.has("image_urls"))
                config.image_urls = AdvertisementCard.extractStringArray(obj, "image_urls", false);
            JSONArray fromIdArray = obj.optJSONArray("fromId");
            if(fromIdArray != null && fromIdArray.length() > 0){
                config.fromIds = new ArrayList<>();
                String fromId = "";
                for(int i = 0, len = fromIdArray.length(); i < len; i++){
                    fromId = fromIdArray.getString(i);
                    // the promotion source is stored under its special column id
                    if(android.text.TextUtils.equals(fromId, "promotion")){
                        fromId = "-999";
                    }
                    // The "promotion" mapping runs before this emptiness check, so the entry is
                    // kept as "-999". Example: ["promotion", "", "7"] gives fromIds ["-999", "7"]
                    // and fromIdStr "[-999,7]".
                    if(!android.text.TextUtils.isEmpty(fromId)){
                        config.fromIds.add(fromId);
                    }
                }
            }
            config.fromIdStr = getFromIdListStr(config.fromIds);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }


    /**
     * Appends every entry but the last followed by a comma, then the last one alone, so there is
     * no trailing separator. Entries are written without quotes. Null or an empty list gives "[]",
     * and a single entry "5" gives "[5]".
     */
    public static String getFromIdListStr(List<String> fromIds){
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if(fromIds != null && fromIds.size() > 0){
            for(int i = 0; i < fromIds.size() - 1; i++){
                builder.append(fromIds.get(i));
                builder.append(",");
            }
            builder.append(fromIds.get(fromIds.size() - 1));
        }
        builder.append("]");
        return builder.toString();
    }
    /**
     * Writes startTime and expireTime as epoch milliseconds. Each value is first tried with
     * ClickUtil2.parseDate. Only if that returns null is parseDateAlt used, and its result is then
     * moved to 23:59:59 on the same day.
     */
    private static void parseDateTime(PTRConfig config, JSONObject obj) {
        String startTimeStr = JsonHelper.getString(obj, "start_time");
        Date date;
        // A missing or empty start_time aborts before anything is written to config.
        if (android.text.TextUtils.isEmpty(startTimeStr)) {
            throw new IllegalArgumentException("start_time is missing.");
        }
        date = ClickUtil2.parseDate(startTimeStr);
        if (date == null) {
            date = ClickUtil2.parseDateAlt(startTimeStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The end-of-day adjustment uses Calendar.getInstance, so it is applied in the
            // device's default time zone. The same treatment is given to start_time, so a start
            // date in the fallback format also begins at 23:59:59.
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            date = cal.getTime();
        }
        config.startTime = date.getTime();
        String endTimeStr = JsonHelper.getString(obj, "end_time");
        if (android.text.TextUtils.isEmpty(endTimeStr)) {
            throw new IllegalArgumentException("end_time is missing.");
        }
        // Handled like start_time, but expireTime is only written after startTime has already been
        // stored.
        date = ClickUtil2.parseDate(endTimeStr);

        if (date == null) {
            date = ClickUtil2.parseDateAlt(endTimeStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            date = cal.getTime();
        }
        config.expireTime = date.getTime();
    }

    /**
     * Refreshes an existing config in place from a newer one. Identity fields such as aid,
     * imageUrl and colId are kept. A null argument throws NullPointerException on the first line.
     */
    public void copyFromNewConfig(PTRConfig config) {
        this.startTime = config.startTime;
        this.expireTime = config.expireTime;
        // An empty incoming fromId keeps the current one. Since fromJSON never sets fromId, a
        // freshly parsed config never overwrites it.
        if (!android.text.TextUtils.isEmpty(config.fromId)) {
            this.fromId = config.fromId;
        }
        this.viewMonitorUrlsStr = config.viewMonitorUrlsStr;
        this.adType = config.adType;

    }

    /**
     * 比较两个广告内容是否相同
     *
     * @param newConfig
     * @return
     */
    public boolean isEqual(PTRConfig newConfig) {
        // Stays true; only the early returns produce false. The result is true exactly when aid,
        // image URL, last show time, start time, expiry and view-monitor text all match, while
        // fields such as adType, fromIds and localImageFilePath are ignored.
        boolean isEqual = true;
        if (newConfig == null) {
            return false;
        }
        if (getAid() != newConfig.getAid()) {
            return false;
        }
        if (!android.text.TextUtils.equals(getImageUrl(), newConfig.getImageUrl())) {
            return false;
        }
        // A copy from copyToNewConig has lastShowTime 0, so it compares equal to its source only
        // while the source's lastShowTime is also 0.
        if (lastShowTime != newConfig.getLastShowTime()) {
            return false;
        }
        if (startTime != newConfig.getStartTime()) {
            return false;
        }

        if (expireTime != newConfig.getExpireTime()) {
            return false;
        }

        if (!android.text.TextUtils.equals(viewMonitorUrlsStr, newConfig.getViewMonitorUrlsStr())) {
            return false;
        }
        return isEqual;
    }

    public PTRConfig(Long colId) {
        this.colId = colId;
    }

    /**
     * Assigns every private field in declaration order. The public fromIdStr and fromIds and the
     * inherited fields such as viewMonitorUrls and image_urls are left untouched.
     */
    public PTRConfig(Long colId, long aid, String eid, String tid, String adsFrom, String ex, String clickMonitorUrlsStr, String viewMonitorUrlsStr, String alsMonitorUrlStr, String dspName, String adMessage, int template, int externalApp, int showShare, int playSound, int reportEvent, int adDuration, String imageUrl, String localImageFilePath, String deeplinkUrl, String hybridContentString, int type, String clickUrl, String adChannelId, String adChannelName, String adChannelType, String adChannelImage, String docId, String miniProgramId, String miniProgramPath, boolean specialFreqCtrl, int remainingViewNum, String action, String actionParams, int displayPosition, long startTime, long expireTime, long lastShowTime, String fromId, int adType) {
        this.colId = colId;
        this.aid = aid;
        this.eid = eid;
        this.tid = tid;
        this.adsFrom = adsFrom;
        this.ex = ex;
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
        this.alsMonitorUrlStr = alsMonitorUrlStr;
        this.dspName = dspName;
        this.adMessage = adMessage;
        this.template = template;
        this.externalApp = externalApp;
        this.showShare = showShare;
        this.playSound = playSound;
        this.reportEvent = reportEvent;
        this.adDuration = adDuration;
        this.imageUrl = imageUrl;
        this.localImageFilePath = localImageFilePath;
        this.deeplinkUrl = deeplinkUrl;
        this.hybridContentString = hybridContentString;
        this.type = type;
        this.clickUrl = clickUrl;
        this.adChannelId = adChannelId;
        this.adChannelName = adChannelName;
        this.adChannelType = adChannelType;
        this.adChannelImage = adChannelImage;
        this.docId = docId;
        this.miniProgramId = miniProgramId;
        this.miniProgramPath = miniProgramPath;
        this.specialFreqCtrl = specialFreqCtrl;
        this.remainingViewNum = remainingViewNum;
        this.action = action;
        this.actionParams = actionParams;
        this.displayPosition = displayPosition;
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.lastShowTime = lastShowTime;
        this.fromId = fromId;
        this.adType = adType;
    }

    /**
     * These accessors override AdvertisementCard's declarations and read or write only this
     * class's private fields.
     */
    @Override
    public Long getColId() {
        return this.colId;
    }

    @Override
    public void setColId(Long colId) {
        this.colId = colId;
    }

    @Override
    public long getAid() {
        return this.aid;
    }

    @Override
    public void setAid(long aid) {
        this.aid = aid;
    }

    @Override
    public String getEid() {
        return this.eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public String getTid() {
        return this.tid;
    }

    @Override
    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String getAdsFrom() {
        return this.adsFrom;
    }

    @Override
    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    @Override
    public String getEx() {
        return this.ex;
    }

    @Override
    public void setEx(String ex) {
        this.ex = ex;
    }

    @Override
    public String getClickMonitorUrlsStr() {
        return this.clickMonitorUrlsStr;
    }

    @Override
    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    @Override
    public String getViewMonitorUrlsStr() {
        return this.viewMonitorUrlsStr;
    }

    @Override
    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    @Override
    public String getAlsMonitorUrlStr() {
        return this.alsMonitorUrlStr;
    }

    @Override
    public void setAlsMonitorUrlStr(String alsMonitorUrlStr) {
        this.alsMonitorUrlStr = alsMonitorUrlStr;
    }

    @Override
    public String getDspName() {
        return this.dspName;
    }

    @Override
    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    @Override
    public String getAdMessage() {
        return this.adMessage;
    }

    @Override
    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    @Override
    public int getTemplate() {
        return this.template;
    }

    @Override
    public void setTemplate(int template) {
        this.template = template;
    }

    @Override
    public int getExternalApp() {
        return this.externalApp;
    }

    @Override
    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
    }

    @Override
    public int getShowShare() {
        return this.showShare;
    }

    @Override
    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    @Override
    public int getPlaySound() {
        return this.playSound;
    }

    @Override
    public void setPlaySound(int playSound) {
        this.playSound = playSound;
    }

    @Override
    public int getReportEvent() {
        return this.reportEvent;
    }

    @Override
    public void setReportEvent(int reportEvent) {
        this.reportEvent = reportEvent;
    }

    @Override
    public int getAdDuration() {
        return this.adDuration;
    }

    @Override
    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getLocalImageFilePath() {
        return this.localImageFilePath;
    }

    @Override
    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    @Override
    public String getDeeplinkUrl() {
        return this.deeplinkUrl;
    }

    @Override
    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    @Override
    public String getHybridContentString() {
        return this.hybridContentString;
    }

    @Override
    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getClickUrl() {
        return this.clickUrl;
    }

    @Override
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public String getAdChannelId() {
        return this.adChannelId;
    }

    @Override
    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    @Override
    public String getAdChannelName() {
        return this.adChannelName;
    }

    @Override
    public void setAdChannelName(String adChannelName) {
        this.adChannelName = adChannelName;
    }

    @Override
    public String getAdChannelType() {
        return this.adChannelType;
    }

    @Override
    public void setAdChannelType(String adChannelType) {
        this.adChannelType = adChannelType;
    }

    @Override
    public String getAdChannelImage() {
        return this.adChannelImage;
    }

    @Override
    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    @Override
    public String getDocId() {
        return this.docId;
    }

    @Override
    public void setDocId(String docId) {
        this.docId = docId;
    }

    @Override
    public String getMiniProgramId() {
        return this.miniProgramId;
    }

    @Override
    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    @Override
    public String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    @Override
    public boolean getSpecialFreqCtrl() {
        return this.specialFreqCtrl;
    }

    @Override
    public void setSpecialFreqCtrl(boolean specialFreqCtrl) {
        this.specialFreqCtrl = specialFreqCtrl;
    }

    @Override
    public int getRemainingViewNum() {
        return this.remainingViewNum;
    }

    @Override
    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getActionParams() {
        return this.actionParams;
    }

    @Override
    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public int getDisplayPosition() {
        return this.displayPosition;
    }

    @Override
    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    @Override
    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Unlike the accessors above, the lastShowTime, fromId and adType accessors are not overrides.
     */
    public long getLastShowTime() {
        return this.lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public int getAdType() {
        return this.adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
