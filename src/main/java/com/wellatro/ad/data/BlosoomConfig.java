/*
 * Models one ad card that fromJson builds from a JSON object. It reads the common fields, parses
 * the start and end times through parseDateTime, and keeps the monitor and image lists both as
 * parsed arrays inherited from AdvertisementCard and as raw JSON text. It fills only the fields
 * that match the numeric type. Every exception is caught inside fromJson, so a failure partway
 * through returns a partly filled object. The stored end time drives getExpireTime and
 * isNotExpired, and toHybridAdJSON packs selected fields with the stored hybrid content into a new
 * JSON object.
 */
package com.wellatro.ad.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickUtil2;
import unnamed.JsonHelper;

public class BlosoomConfig extends AdvertisementCard implements Serializable {
    /**
     * Integer flags that fromJson reads from "is_rotation" and "is_enlarge", defaulting to 1 when
     * a key is absent.
     */
    private int enableRotate;
    private int enableScale;

    /**
     * Millisecond times set by parseDateTime. endTime also serves as the expire time, and
     * isNotExpired treats -1 as never expiring.
     */
    private long startTime;
    private long endTime;

    /**
     * Only stored and returned within this class, through the full constructor and its accessors.
     */
    private long lastShowTime;

    /**
     * Boxed so that an unassigned id can be null; it is set only by the constructors and setColId.
     */
    private Long colId;
    private long aid;
    private String tid;
    private String eid;
    /**
     * ad's origin
     */
    private String adsFrom;
    /**
     * extra data from server side.
     */
    private String ex;
    /**
     * Raw JSON array text kept beside the parsed arrays. fromJson fills the click and view
     * strings, but never sets alsMonitorUrlStr.
     */
    private String clickMonitorUrlsStr;
    private String viewMonitorUrlsStr;
    private String alsMonitorUrlStr;
    private String dspName;
    private String adMessage;
    /**
     * fromJson always sets this to 27, whatever the JSON holds.
     */
    private int template;
    /**
     * 是否为第三方应用
     */
    private int externalApp;
    /**
     * 是否分享
     */
    private int showShare;
    /**
     * 是否发出声音
     */
    private int playSound;
    /**
     * 是否上报事件
     */
    private int reportEvent;

    private String adChannelId;
    private String adChannelName;
    private String adChannelType;
    private String adChannelImage;
    // for News
    private String docId;
    private String miniProgramId;
    private String miniProgramPath;
    /**
     * specialFreqCtrl and remainingViewNum are not read by fromJson; they change only through the
     * full constructor or their setters.
     */
    private boolean specialFreqCtrl;
    private int remainingViewNum;
    /**
     * fromJson reads this from "duration", using 5000 when the key is absent.
     */
    private int adDuration;
    // 广告在当前模版中的位置索引
    private int displayPosition;

    /**
     * Selects which type-specific fields fromJson reads: 0 reads the click URL, 1 the channel
     * fields, 2 the docid, and 4 the mini program fields. fromJson stores -1 when the key is
     * absent.
     */
    private int type;

    private String action;
    private String actionParams;
    private String imageUrl;
    private String localImageFilePath;
    private String deeplinkUrl;
    private String hybridContentString;
    private String clickUrl;

    /**
     * JSON text of the "fromId" array with every "promotion" replaced by "-999". It stays null
     * when the array is absent or empty.
     */
    private String fromId;

    /**
     * Raw text of "image_urls", kept beside the parsed image_urls array.
     */
    private String blossomImgs;

    public BlosoomConfig() {
        super();
    }

    /**
     * Sets only the id; every other field keeps its Java default.
     */
    public BlosoomConfig(Long colId) {
        this.colId = colId;
    }

    /**
     * Copies each argument into the field of the same name. Note that eid comes before tid in this
     * argument list, so positional callers must follow this exact order.
     */
    public BlosoomConfig(Long colId, long aid, String eid, String tid, String adsFrom, String ex,
            String clickMonitorUrlsStr, String viewMonitorUrlsStr, String alsMonitorUrlStr, String dspName,
            String adMessage, int template, int externalApp, int showShare, int playSound, int reportEvent,
            int adDuration, String imageUrl, String localImageFilePath, String deeplinkUrl, String hybridContentString,
            int type, String clickUrl, String adChannelId, String adChannelName, String adChannelType,
            String adChannelImage, String docId, String miniProgramId, String miniProgramPath, boolean specialFreqCtrl,
            int remainingViewNum, String action, String actionParams, int displayPosition, int enableRotate,
            String fromId, String blossomImgs, int enableScale, long startTime, long endTime, long lastShowTime) {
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
        this.enableRotate = enableRotate;
        this.fromId = fromId;
        this.blossomImgs = blossomImgs;
        this.enableScale = enableScale;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastShowTime = lastShowTime;
    }

    public static BlosoomConfig fromJson(JSONObject json) {
        // A null json throws inside the try after construction, so the caller gets a config with
        // default values rather than null.
        BlosoomConfig blosoomConfig = null;
        try {
            blosoomConfig = new BlosoomConfig();
            // BASE
            blosoomConfig.setAdsFrom(json.optString("adsfrom", null));
            blosoomConfig.setAid(json.optLong("aid", -1));
            blosoomConfig.setTid(json.optString("tid"));
            blosoomConfig.setEid(json.optString("eid"));
            // parseDateTime throws when a time is missing. The catch below then skips every later
            // line, so, for example, type stays 0 rather than -1, adDuration stays 0 and template
            // stays 0.
            blosoomConfig.parseDateTime(json);
            blosoomConfig.setEx(json.optString("ex"));
            blosoomConfig.setType(json.optInt("type", -1));

            blosoomConfig.adDuration = json.optInt("duration", 5000);

            // The parsed array and its raw JSON text are both kept; if a monitor list is absent,
            // optJSONArray gives null and its raw text stays null.
            blosoomConfig.viewMonitorUrls = AdvertisementCard.extractStringArray(json, "viewMonitorUrls", true);
            JSONArray viewMonitorUrls = json.optJSONArray("viewMonitorUrls");
            blosoomConfig.setViewMonitorUrlsStr(viewMonitorUrls == null ? null : viewMonitorUrls.toString());
            blosoomConfig.clickMonitorUrls = AdvertisementCard.extractStringArray(json, "clickMonitorUrls", true);
            JSONArray clickMonitorUrls = json.optJSONArray("clickMonitorUrls");
            blosoomConfig.setClickMonitorUrlsStr(clickMonitorUrls == null ? null : clickMonitorUrls.toString());

            blosoomConfig.enableRotate = json.optInt("is_rotation", 1);
            blosoomConfig.enableScale = json.optInt("is_enlarge", 1);

            // The same "image_urls" value is stored twice: here as a parsed array, and on the next
            // line as its raw text.
            blosoomConfig.image_urls = AdvertisementCard.extractStringArray(json, "image_urls", false);
            blosoomConfig.blossomImgs = json.optString("image_urls");

            // local template id
            blosoomConfig.setTemplate(27);
            // deeplink
            blosoomConfig.setDeeplinkUrl(json.optString("deepLinkUrl"));
            // fromId
            JSONArray fromId = json.optJSONArray("fromId");
            // An empty array is treated like a missing one and leaves fromId null.
            if (fromId != null && fromId.length()>0) {
                 String result = fromId.toString();
                 // String.replace changes every occurrence, including ones inside longer values:
                 // ["promotion","12"] becomes ["-999","12"], and "promotion_x" becomes "-999_x".
                 blosoomConfig.setFromId(result.replace("promotion", "-999"));
            }
            // type specific fields
            if (blosoomConfig.getType() == 0) {
                blosoomConfig.setClickUrl(json.optString("click_url"));
                if (!TextUtils.isEmpty(blosoomConfig.getClickUrl())) {
                    // Because optString returns "" for a missing key, the emptiness check skips
                    // macro replacement when no click URL was given.
                    blosoomConfig.setClickUrl(preReplaceMacro(blosoomConfig.getClickUrl()));
                }
            } else if (blosoomConfig.getType() == 2) {
                blosoomConfig.setDocId(json.optString("docid"));
            } else if (blosoomConfig.getType() == 1) {
                blosoomConfig.setAdChannelId(json.optString("channel_id"));
                blosoomConfig.setAdChannelName(json.optString("channel_name"));
                blosoomConfig.setAdChannelType(json.optString("channel_type"));
                blosoomConfig.setAdChannelImage(json.optString("channel_image"));
            } else if (blosoomConfig.getType() == 4) {
                blosoomConfig.setMiniProgramId(json.optString("mini_program_id"));
                blosoomConfig.setMiniProgramPath(json.optString("mini_program_path"));
            }
            // Runs for every type. The hybrid object passed in is null when "hybrid_content" is
            // absent or not an object.
            blosoomConfig.setHybridContentString(parseHybridContent(blosoomConfig, json.optJSONObject("hybrid_content")));
        } catch (Exception e) {
            // Ignore.
        }

        // The result can be partly filled when an exception was swallowed above.
        return blosoomConfig;
    }

    private void parseDateTime(JSONObject json) {
        // TextUtils.isEmpty covers both null and "", so either case throws an exception, which
        // fromJson catches.
        String ts = JsonHelper.getString(json, "start_time");
        if (TextUtils.isEmpty(ts)) {
            throw new IllegalArgumentException("start_time is missing.");
        }
        // A full date-time is tried first, then a date-only form. If both return null, the getTime
        // call below throws, and fromJson's catch absorbs that too.
        Date tempStart = ClickUtil2.parseDateTime(ts);
        if (tempStart == null) {
            tempStart = ClickUtil2.parseDate(ts);
        }
        // Unlike the end time, a date-only start keeps whatever time of day parseDate produced.
        setStartTime(tempStart.getTime());
        String te = JsonHelper.getString(json, "end_time");
        if (TextUtils.isEmpty(te)) {
            throw new IllegalArgumentException("end_time is missing.");
        }
        // a date without time ends at 23:59:59 of that day
        Date tempEnd = ClickUtil2.parseDateTime(te);
        if (tempEnd == null) {
            tempEnd = ClickUtil2.parseDate(te);
            // Calendar.getInstance uses the default time zone. Milliseconds are left as parseDate
            // set them, since only hour, minute and second are overwritten.
            Calendar c = Calendar.getInstance();
            c.setTime(tempEnd);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            tempEnd = c.getTime();
        }
        setEndTime(tempEnd.getTime());
    }

    @Override
    public Long getColId() {
        return colId;
    }

    @Override
    public void setColId(Long colId) {
        this.colId = colId;
    }

    @Override
    public long getAid() {
        return aid;
    }

    @Override
    public void setAid(long aid) {
        this.aid = aid;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public String getAdsFrom() {
        return adsFrom;
    }

    @Override
    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    @Override
    public String getEx() {
        return ex;
    }

    @Override
    public void setEx(String ex) {
        this.ex = ex;
    }

    @Override
    public String getClickMonitorUrlsStr() {
        return clickMonitorUrlsStr;
    }

    @Override
    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    @Override
    public String getViewMonitorUrlsStr() {
        return viewMonitorUrlsStr;
    }

    @Override
    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    @Override
    public String getAlsMonitorUrlStr() {
        return alsMonitorUrlStr;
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
        return adMessage;
    }

    @Override
    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    @Override
    public int getTemplate() {
        return template;
    }

    @Override
    public void setTemplate(int template) {
        this.template = template;
    }

    @Override
    public int getExternalApp() {
        return externalApp;
    }

    @Override
    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
    }

    @Override
    public int getShowShare() {
        return showShare;
    }

    @Override
    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    @Override
    public int getPlaySound() {
        return playSound;
    }

    @Override
    public void setPlaySound(int playSound) {
        this.playSound = playSound;
    }

    @Override
    public int getReportEvent() {
        return reportEvent;
    }

    @Override
    public void setReportEvent(int reportEvent) {
        this.reportEvent = reportEvent;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    @Override
    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    @Override
    public String getAdChannelId() {
        return adChannelId;
    }

    @Override
    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    @Override
    public String getAdChannelName() {
        return adChannelName;
    }

    @Override
    public void setAdChannelName(String adChannelName) {
        this.adChannelName = adChannelName;
    }

    @Override
    public String getAdChannelType() {
        return adChannelType;
    }

    @Override
    public void setAdChannelType(String adChannelType) {
        this.adChannelType = adChannelType;
    }

    @Override
    public String getAdChannelImage() {
        return adChannelImage;
    }

    @Override
    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public void setDocId(String docId) {
        this.docId = docId;
    }

    @Override
    public String getMiniProgramId() {
        return miniProgramId;
    }

    @Override
    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    @Override
    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    @Override
    public boolean getSpecialFreqCtrl() {
        return specialFreqCtrl;
    }

    @Override
    public void setSpecialFreqCtrl(boolean specialFreqCtrl) {
        this.specialFreqCtrl = specialFreqCtrl;
    }

    @Override
    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    @Override
    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    @Override
    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    @Override
    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    @Override
    public int getAdDuration() {
        return adDuration;
    }

    @Override
    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getActionParams() {
        return actionParams;
    }

    @Override
    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public int getDisplayPosition() {
        return displayPosition;
    }

    @Override
    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    /**
     * There is no separate expire field; the expire time is the end time.
     */
    @Override
    public long getExpireTime() {
        return endTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the same value as getExpireTime.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEnableRotate() {
        return enableRotate;
    }

    public void setEnableRotate(int enableRotate) {
        this.enableRotate = enableRotate;
    }

    public int getEnableScale() {
        return enableScale;
    }

    public void setEnableScale(int enableScale) {
        this.enableScale = enableScale;
    }

    /**
     * 当前是否未过期。
     * -1 表示不会过期
     */
    @Override
    public boolean isNotExpired() {
        // A value of -1 only comes from the full constructor or setEndTime, because parseDateTime
        // either stores a parsed time or throws.
        if (endTime == -1) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // The end time is compared with ClickUtil2.adjustTime of the current time rather than the
        // raw clock. An end time equal to the adjusted time still counts as not expired.
        return endTime >= ClickUtil2.adjustTime(currentTime);
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public String getHybridContentString() {
        return hybridContentString;
    }

    @Override
    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
    }

    @Override
    public JSONObject toHybridAdJSON() {
        // Null or empty hybrid content returns null before any JSON is built.
        if (TextUtils.isEmpty(hybridContentString)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null ex is simply absent from
            // the result.
            jsonObject.put("ex", ex);
            jsonObject.put("aid", aid);
            jsonObject.put("template", template);
            // Written as epoch milliseconds from parseDateTime, not as the original "end_time"
            // text.
            jsonObject.put("end_time", endTime);
            jsonObject.put("play_sound", playSound);
            // The stored text is parsed again here. If it is malformed, a JSONException is thrown
            // and the whole method returns null.
            jsonObject.put("hybrid_content", new JSONObject(hybridContentString));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the raw "image_urls" text, not the parsed array.
     */
    public String getBlossomImgs() {
        return blossomImgs;
    }

    public void setBlossomImgs(String blossomImgs) {
        this.blossomImgs = blossomImgs;
    }

    /**
     * Returns the rewritten JSON array text described at the field, or null.
     */
    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

}
