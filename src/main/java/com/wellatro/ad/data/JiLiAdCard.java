/*
 * Builds and holds one reward-style ad card: AdvertisementCard plus reward, task and toast
 * settings read from a server JSON object. fromJSON first lets AdvertisementCard.fromJSON parse
 * the shared ad fields and pulls them into a fresh card through copyContent with all set to true.
 * It then reads reward_point from the top level, and parseVar reads everything else from the
 * nested extraField object. parseVar hands the raw toast text to parseToastList, which rebuilds
 * the public toastEntities list. The class keeps its own private ad fields, and the getters and
 * setters here read and write those; values reach them through the long constructor, copyContent,
 * parseVar or the setters.
 */
package com.wellatro.ad.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Logger2;

/**
 * Implements Serializable, so any field added here must itself be serializable or marked
 * transient, or writing the card out throws NotSerializableException.
 */
public class JiLiAdCard extends AdvertisementCard implements Serializable {
    // ========================
    // card content
    // ========================
    private String rewardPoint;
    /**
     * rewardPoint above stays a raw string read by fromJSON from the top-level reward_point key,
     * while rewardType is read from extraField in parseVar with -1 passed as its fallback.
     */
    private int rewardType;
    private String appName;

    /**
     * taskType, taskFinish and extraReward come from extraField in parseVar; task_type gets 1 as
     * its fallback, the other two get -1.
     */
    private int taskType;
    /**
     * Raw toast text exactly as it came from extraField. The parsed form lives in toastEntities,
     * and setToast does not update that list, so the two can drift apart if only one is changed.
     */
    private String toast;
    private int taskFinish;
    private int extraReward;

    /**
     * Starts at 1. parseVar overwrites it whenever it finds an extraField object, again passing 1
     * as the fallback for a missing animation_effect key.
     */
    public int animationEffect = 1;
    /**
     * Unlike animationEffect it has no initializer, so it stays 0 on a card whose JSON has no
     * extraField, even though parseVar would pass 1 as its fallback.
     */
    private int pattern;

    /**
     * No method in this class reads or writes this flag; it starts false on every new card and
     * copyContent does not carry it over.
     */
    public boolean hasReportView = false;
    /**
     * Public and mutable. parseToastList clears and refills this same list in place, so anyone
     * holding a reference to it sees the change. Empty toast text returns before the clear, so
     * earlier entries then survive.
     */
    public List<ToastEntity> toastEntities = new ArrayList<>();

    /**
     * One parsed toast pair. It implements Serializable so that toastEntities can be serialized
     * along with the card.
     */
    public static class ToastEntity implements Serializable {
        /**
         * When filled by parseToastList, time is the integer first token of a pair and message is
         * the single token after it, so the message never contains a space or '|'.
         */
        public int time;
        public String message;
    }
    // ========================

    public JiLiAdCard() {
    }

    /**
     * Sets colId alone; every other field keeps its Java default until a setter or copyContent
     * fills it. colId is a boxed Long and may be null.
     */
    public JiLiAdCard(Long colId) {
        this.colId = colId;
    }

    /**
     * Assigns each listed field from its argument. Values not in the list, such as viewId,
     * clickMonitorUrls, mHybridContent, videoAutoPlay, toastEntities, hasReportView and
     * animationEffect, keep their defaults. Many neighbouring parameters share a type, such as the
     * long runs of Strings and of ints, so the compiler will not catch arguments passed in the
     * wrong position.
     */
    public JiLiAdCard(Long colId, long aid, String eid, String tid,
                      String adsFrom, String ex, String clickMonitorUrlsStr,
                      String viewMonitorUrlsStr, String alsMonitorUrlStr,
                      String dspName, String adMessage, int template,
                      int externalApp, int showShare, int playSound,
                      int reportEvent, int adDuration, String imageUrl,
                      String localImageFilePath, String deeplinkUrl,
                      String hybridContentString, int type, String clickUrl,
                      String adChannelId, String adChannelName,
                      String adChannelType, String adChannelImage, String docId,
                      String miniProgramId, String miniProgramPath,
                      boolean specialFreqCtrl, int remainingViewNum,
                      String action, String actionParams, int displayPosition,
                      String net, String event, long time, String source,
                      String packageName, long downloadId, String newDownloadId,
                      long expireTime, long startTime, int startAppStore,
                      int position, int downloadStatus, int downloadProgress,
                      long downloadFinishTime, String stdMonitorUrlStr,
                      String fidMonitorUrlStr, String stiMonitorUrlStr,
                      String fiiMonitorUrlStr, String snMonitorUrlJson,
                      String apkChannel, String appRef, String appClientId,
                      String appSignature, String nonce, long showType,
                      int pattern, String appName, String rewardPoint,
                      int rewardType, int taskType, String toast, int taskFinish,
                      int extraReward) {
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
        this.net = net;
        this.event = event;
        this.time = time;
        this.source = source;
        this.packageName = packageName;
        this.downloadId = downloadId;
        this.newDownloadId = newDownloadId;
        this.expireTime = expireTime;
        this.startTime = startTime;
        this.startAppStore = startAppStore;
        this.position = position;
        this.downloadStatus = downloadStatus;
        this.downloadProgress = downloadProgress;
        this.downloadFinishTime = downloadFinishTime;
        this.stdMonitorUrlStr = stdMonitorUrlStr;
        this.fidMonitorUrlStr = fidMonitorUrlStr;
        this.stiMonitorUrlStr = stiMonitorUrlStr;
        this.fiiMonitorUrlStr = fiiMonitorUrlStr;
        this.snMonitorUrlJson = snMonitorUrlJson;
        this.apkChannel = apkChannel;
        this.appRef = appRef;
        this.appClientId = appClientId;
        this.appSignature = appSignature;
        this.nonce = nonce;
        this.showType = showType;
        // The reward arguments come last and in a different order from the field declarations at
        // the top: pattern, appName, rewardPoint, rewardType, taskType, toast, taskFinish,
        // extraReward. rewardPoint is a String placed between the String appName and the int
        // rewardType.
        this.pattern = pattern;
        this.appName = appName;
        this.rewardPoint = rewardPoint;
        this.rewardType = rewardType;
        this.taskType = taskType;
        // Setting toast here does not fill toastEntities; that list stays empty unless
        // parseToastList is called.
        this.toast = toast;
        this.taskFinish = taskFinish;
        this.extraReward = extraReward;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public int getTaskFinish() {
        return taskFinish;
    }

    public void setTaskFinish(int taskFinish) {
        this.taskFinish = taskFinish;
    }

    public int getExtraReward() {
        return extraReward;
    }

    public void setExtraReward(int extraReward) {
        this.extraReward = extraReward;
    }

    /**
     * Declared among the accessors. It is filled by the long constructor or setShowType; fromJSON
     * does not read it and copyContent does not copy it.
     */
    private long showType;

    public long getShowType() {
        return showType;
    }

    public void setShowType(long showType) {
        this.showType = showType;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /**
     * Static synchronized, so all calls share the class lock and run one at a time. Returns null
     * only for a null json. After any exception in the chain the error is logged and the card
     * built so far is returned, so callers may get a non-null card that lacks the ad fields,
     * reward_point or the extraField values.
     */
    public static synchronized JiLiAdCard fromJSON(JSONObject json) {
        if (json == null)
            return null;

        JiLiAdCard jiliAdCard = null;
        try {
            jiliAdCard = new JiLiAdCard();
            // copyContent with all true copies the shared ad fields, but its block here assigns no
            // displayPosition; parseVar sets that afterwards from extraField.
            AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(json);
            jiliAdCard.copyContent(advertisementCard, true);
            // reward_point is the one reward value read from the top level of json; the others sit
            // in the nested extraField object and are read by parseVar.
            jiliAdCard.setRewardPoint(AdvertisementCard.getStringWithCheckNull(json, "reward_point"));
            // Runs last. If extraField is absent, pattern, rewardType, appName, taskType, toast,
            // taskFinish, extraReward and toastEntities keep the values of a new card.
            parseVar(jiliAdCard, json);
        } catch (Exception e) {
            // The exception is logged and swallowed; the partly filled card is still returned
            // below.
            Logger2.n(e);
        }

        return jiliAdCard;
    }

    // toast entries are "time message" pairs separated by spaces or '|'
    public static void parseToastList(JiLiAdCard jiliAdCard, String toastString) {
        // TextUtils.isEmpty covers both null and "", and the method returns before clearing, so a
        // card parsed again with no toast keeps its old entries.
        if (jiliAdCard == null || TextUtils.isEmpty(toastString)) return;

        // Clearing first makes a non-empty string replace the old list rather than append to it.
        jiliAdCard.toastEntities.clear();

        // A string made only of separators, such as "|", becomes " " and then "" after trim; split
        // on "" yields one empty token, so the loop runs zero times and the list ends up empty.
        try {
            // A run of separators, such as "3  hi" or "3 |hi", counts as one, so no empty token
            // shifts the pairing. Integer.parseInt still throws on a non-numeric time token.
            String[] splitToastString = toastString.replace("|", " ").trim().split(" +");

            // Tokens are taken two at a time and an odd trailing token is dropped: "3 hi|5 bye|8"
            // becomes 3, hi, 5, bye, 8; 5 / 2 = 2 passes give (3, hi) and (5, bye), and 8 is
            // ignored.
            for (int i = 0; i < splitToastString.length / 2; i++) {
                ToastEntity toastEntity = new ToastEntity();
                // When parseInt throws, the loop stops at that pair but entries added before it
                // stay in the list, so "3 hi x bye" leaves just (3, hi).
                toastEntity.time = Integer.parseInt(splitToastString[i * 2]);
                toastEntity.message = splitToastString[i * 2 + 1];
                jiliAdCard.toastEntities.add(toastEntity);
            }

        } catch (Exception e) {
            Logger2.n(e);
        }

    }

    /**
     * json must be non-null, as optJSONObject is called on it unchecked; fromJSON returns before
     * this when json is null. Each int key is read with optString, which gives an empty string for
     * a missing key, and is passed to getExtraIntField along with a fallback of 1 or -1.
     */
    public static void parseVar(JiLiAdCard jiliAdCard, JSONObject json) {
        // optJSONObject returns null both for a missing key and for a value that is not a JSON
        // object; either way the card is left untouched.
        JSONObject extraField = json.optJSONObject("extraField");
        if (extraField == null) {
            return;
        }

        // Fallbacks differ by key: pattern, task_type, display_position and animation_effect get
        // 1, while reward_type, task_finish and extra_reward get -1.
        jiliAdCard.setPattern(AdvertisementCard.getExtraIntField(extraField.optString("pattern"), 1));
        jiliAdCard.setRewardType(AdvertisementCard.getExtraIntField(extraField.optString("reward_type"), -1));
        jiliAdCard.setAppName(AdvertisementCard.getStringWithCheckNull(extraField, "app_name"));
        jiliAdCard.setTaskType(AdvertisementCard.getExtraIntField(extraField.optString("task_type"), 1));

        // The same toast value is read twice: once kept raw in toast and once split into
        // toastEntities by parseToastList.
        jiliAdCard.setToast(AdvertisementCard.getStringWithCheckNull(extraField, "toast"));
        parseToastList(jiliAdCard, AdvertisementCard.getStringWithCheckNull(extraField, "toast"));

        jiliAdCard.setTaskFinish(AdvertisementCard.getExtraIntField(extraField.optString("task_finish"), -1));
        jiliAdCard.setExtraReward(AdvertisementCard.getExtraIntField(extraField.optString("extra_reward"), -1));
        // These two are written straight to the fields; displayPosition here is this class's
        // private field, the one getDisplayPosition returns.
        jiliAdCard.displayPosition = AdvertisementCard.getExtraIntField(extraField.optString("display_position"), 1);
        jiliAdCard.animationEffect = AdvertisementCard.getExtraIntField(extraField.optString("animation_effect"), 1);

    }

    /**
     * With all false only the base-class copy runs and nothing below changes. The cast happens
     * after super.copyContent, so card must be an AdvertisementCard or a ClassCastException
     * follows that base copy; with all true a null card throws NullPointerException at the latest
     * on item.getColId().
     */
    @Override
    public void copyContent(Card card, boolean all) {
        // meta info
        super.copyContent(card, all);

        // content
        AdvertisementCard item = (AdvertisementCard) card;
        if (all) {
            // Besides the fields named in the comment further down, this block also leaves
            // alsMonitorUrlStr, displayPosition, showType, downloadFinishTime, hasReportView and
            // toastEntities as they were.
            colId = item.getColId();
            aid = item.getAid();
            eid = item.getEid();
            tid = item.getTid();
            adsFrom = item.getAdsFrom();
            ex = item.getEx();
            // viewId, viewno, viewType, the two monitor URL collections, mHybridContent and the
            // video values are read as fields rather than through getters and assigned as they
            // stand, with no copy made here, so reference-typed ones point at the same objects as
            // in item.
            viewId = item.viewId;
            viewno = item.viewno;
            viewType = item.viewType;
            clickMonitorUrlsStr = item.getClickMonitorUrlsStr();
            clickMonitorUrls = item.clickMonitorUrls;
            viewMonitorUrlsStr = item.getViewMonitorUrlsStr();
            viewMonitorUrls = item.viewMonitorUrls;
            dspName = item.getDspName();
            adMessage = item.getAdMessage();
            template = item.getTemplate();
            externalApp = item.getExternalApp();
            showShare = item.getShowShare();
            playSound = item.getPlaySound();
            reportEvent = item.getReportEvent();
            adDuration = item.getAdDuration();
            imageUrl = item.getImageUrl();
            localImageFilePath = item.getLocalImageFilePath();
            type = item.getType();
            clickUrl = item.getClickUrl();
            adChannelId = item.getAdChannelId();
            adChannelName = item.getAdChannelName();
            adChannelType = item.getAdChannelType();
            adChannelImage = item.getAdChannelImage();
            docId = item.getDocId();
            net = item.getNet();
            event = item.getEvent();
            time = item.getTime();
            packageName = item.getPackageName();
            downloadId = item.getDownloadId();
            expireTime = item.getExpireTime();
            startAppStore = item.getStartAppStore();
            position = item.getPosition();
            downloadStatus = item.getDownloadStatus();
            downloadProgress = item.getDownloadProgress();
            deeplinkUrl = item.getDeeplinkUrl();
            mHybridContent = item.mHybridContent;
            hybridContentString = item.getHybridContentString();
            specialFreqCtrl = item.getSpecialFreqCtrl();
            remainingViewNum = item.getRemainingViewNum();
            source = item.getSource();
            action = item.getAction();
            actionParams = item.getActionParams();
            stdMonitorUrlStr = item.getStdMonitorUrlStr();
            fidMonitorUrlStr = item.getFidMonitorUrlStr();
            stiMonitorUrlStr = item.getStiMonitorUrlStr();
            fiiMonitorUrlStr = item.getFiiMonitorUrlStr();
            snMonitorUrlJson = item.getSnMonitorUrlJson();
            apkChannel = item.getApkChannel();
            appRef = item.getAppRef();
            appClientId = item.getAppClientId();
            appSignature = item.getAppSignature();
            nonce = item.getNonce();
            miniProgramId = item.getMiniProgramId();
            miniProgramPath = item.getMiniProgramPath();
            // newDownloadId, startTime and the reward fields are not copied here. They keep
            // whatever value this card already has.
            videoAutoPlay = item.videoAutoPlay;
            videoDuration = item.videoDuration;
        }
    }

    /**
     * Returned and set by the overriding accessors below; copyContent fills it from
     * item.getExternalApp() and the long constructor from its argument.
     */
    private int externalApp;

    @Override
    public int getExternalApp() {
        return externalApp;
    }

    @Override
    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
    }

    /**
     * No parse path shown here sets this field; copyContent and the setter do.
     */
    private String source;

    // ========================
    // meta info
    // ========================
    // base
    private Long colId;
    private long aid;
    private String eid;
    private String tid;
    private String adsFrom;
    private String ex;

    private int showShare;

    // 声音
    private int playSound;

    // 服务器上报策略
    private int reportEvent;

    // 广告时长
    private int adDuration;

    // 图片
    private String imageUrl;
    private String localImageFilePath;

    private String deeplinkUrl;

    private String hybridContentString;

    private boolean specialFreqCtrl;

    private int remainingViewNum;

    private String action;
    private String actionParams;

    private int type;

    private int template;

    private String net;
    private String event;
    private long time;
    private String packageName;

    /**
     * Raw string form. copyContent also copies the separate clickMonitorUrls collection, and
     * setClickMonitorUrlsStr does not touch that collection, so after a setter call the two may
     * disagree.
     */
    private String clickMonitorUrlsStr;
    private String viewMonitorUrlsStr;

    /**
     * Set by the long constructor and its setter; the copyContent block here does not assign it.
     */
    private String alsMonitorUrlStr;

    private long downloadId;

    private long expireTime;

    private int startAppStore;

    private int position;

    private int downloadStatus;
    private int downloadProgress;

    private String dspName;

    // ========================
    // card content
    // ========================

    private String stdMonitorUrlStr;
    private String fidMonitorUrlStr;
    private String stiMonitorUrlStr;
    private String fiiMonitorUrlStr;

    private String snMonitorUrlJson;

    private String adMessage;

    private String clickUrl;
    private String adChannelId;
    private String adChannelName;
    private String adChannelType;
    private String adChannelImage;
    private String docId;

    private String apkChannel;
    private String appRef;
    private String appClientId;
    private String appSignature;
    private String nonce;
    private long startTime;
    /**
     * parseVar writes it with a fallback of 1 for a missing display_position key; the copyContent
     * block leaves it alone.
     */
    private int displayPosition;

    // 快应用id
    private String miniProgramId;
    // 快应用path
    private String miniProgramPath;

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public int getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    public String getDspName() {
        return dspName;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    public int getShowShare() {
        return showShare;
    }

    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    public int getPlaySound() {
        return playSound;
    }

    public void setPlaySound(int playSound) {
        this.playSound = playSound;
    }

    public int getReportEvent() {
        return reportEvent;
    }

    public void setReportEvent(int reportEvent) {
        this.reportEvent = reportEvent;
    }

    public int getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }


    public String getHybridContentString() {
        return hybridContentString;
    }

    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
    }

    public String getViewMonitorUrlsStr() {
        return viewMonitorUrlsStr;
    }

    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    public String getClickMonitorUrlsStr() {
        return clickMonitorUrlsStr;
    }

    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    public String getAlsMonitorUrlStr() {
        return alsMonitorUrlStr;
    }

    public void setAlsMonitorUrlStr(String alsMonitorUrlStr) {
        this.alsMonitorUrlStr = alsMonitorUrlStr;
    }


    public String getStdMonitorUrlStr() {
        return stdMonitorUrlStr;
    }

    public void setStdMonitorUrlStr(String stdMonitorUrlStr) {
        this.stdMonitorUrlStr = stdMonitorUrlStr;
    }

    public String getFidMonitorUrlStr() {
        return fidMonitorUrlStr;
    }

    public void setFidMonitorUrlStr(String fidMonitorUrlStr) {
        this.fidMonitorUrlStr = fidMonitorUrlStr;
    }

    public String getSnMonitorUrlJson() {
        return snMonitorUrlJson;
    }

    public void setSnMonitorUrlJson(String snMonitorUrlJson) {
        this.snMonitorUrlJson = snMonitorUrlJson;
    }

    public String getStiMonitorUrlStr() {
        return stiMonitorUrlStr;
    }

    public void setStiMonitorUrlStr(String stiMonitorUrlStr) {
        this.stiMonitorUrlStr = stiMonitorUrlStr;
    }

    public String getFiiMonitorUrlStr() {
        return fiiMonitorUrlStr;
    }

    public void setFiiMonitorUrlStr(String fiiMonitorUrlStr) {
        this.fiiMonitorUrlStr = fiiMonitorUrlStr;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public boolean getSpecialFreqCtrl() {
        return specialFreqCtrl;
    }

    public void setSpecialFreqCtrl(boolean specialFreqCtrl) {
        this.specialFreqCtrl = specialFreqCtrl;
    }

    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    // 快应用id
    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    // 快应用path
    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAdsFrom() {
        return adsFrom;
    }

    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getAdChannelName() {
        return adChannelName;
    }

    public void setAdChannelName(String adChannelName) {
        this.adChannelName = adChannelName;
    }

    public String getAdChannelType() {
        return adChannelType;
    }

    public void setAdChannelType(String adChannelType) {
        this.adChannelType = adChannelType;
    }

    public String getAdChannelImage() {
        return adChannelImage;
    }

    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getStartAppStore() {
        return startAppStore;
    }

    public void setStartAppStore(int startAppStore) {
        this.startAppStore = startAppStore;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getApkChannel() {
        return apkChannel;
    }

    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    public String getAppRef() {
        return appRef;
    }

    public void setAppRef(String appRef) {
        this.appRef = appRef;
    }

    public String getAppClientId() {
        return appClientId;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A String, separate from the long downloadId; copyContent refreshes downloadId but leaves
     * this one as it was.
     */
    public String getNewDownloadId() {
        return newDownloadId;
    }

    public void setNewDownloadId(String newDownloadId) {
        this.newDownloadId = newDownloadId;
    }

    private String newDownloadId;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getAdChannelId() {
        return adChannelId;
    }

    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * May return null, since colId is a boxed Long that the no-arg constructor leaves unset;
     * unboxing the result to long would then throw NullPointerException.
     */
    public Long getColId() {
        return colId;
    }

    public void setColId(Long colId) {
        this.colId = colId;
    }

    public long getDownloadFinishTime() {
        return downloadFinishTime;
    }

    public void setDownloadFinishTime(long downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
    }

    /**
     * Set by the long constructor or setDownloadFinishTime; copyContent copies downloadStatus and
     * downloadProgress but not this.
     */
    private long downloadFinishTime;
}
