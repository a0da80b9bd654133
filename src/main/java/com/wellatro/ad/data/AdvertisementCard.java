/*
 * Turns one server JSON ad object into an AdvertisementCard and carries that card's state through
 * display, click and download tracking. fromJSON reads the top-level keys first. It then reads the
 * extra keys chosen by the click type, parses a nested optionalAdsCard by calling itself, and
 * finally calls parseVar on the "extraField" object, whose values come as text and are converted
 * by the getExtra*Field helpers. URL lists pass through parseJSONString, which drops empty entries
 * and can expand macros through preReplaceMacro; several lists are also kept as raw JSON-array
 * text, which the long constructor takes back and convertStringArray can turn into arrays again.
 * The remaining methods copy UI state between cards, build outgoing JSON, and define card identity
 * from aid, tid, template, source and related fields.
 */
package com.wellatro.ad.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.ad.bean.SNMonitorBean;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ICardFactory;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.AdDownloadListener;
import unnamed.AdUrlBuilder;
import unnamed.AppConfig;
import unnamed.AppIdManager;
import unnamed.DeviceUtil;
import unnamed.NetworkEnv;
import unnamed.NetworkUtil;
import unnamed.RegionUtil;
import unnamed.TimeUtil2;
import unnamed.TouTiaoAdData;

/**
 * The annotation binds this class to the "Advertisement" category and "advertisement" content
 * type, and createFrom hands the JSON to fromJSON.
 */
@CardFactory(category = "Advertisement", contentType = "advertisement")
public class AdvertisementCard extends Card implements Serializable, ICardFactory {
    /**
     * Click types: fromJSON stores "click_type" in type, and its switch reads extra keys only for
     * TYPE_CHANNEL, TYPE_NEWS and TYPE_WECHAT_MINIPROGRAM, so TYPE_LINK and TYPE_VR cards get no
     * extra target fields.
     */
    public static final int TYPE_LINK = 0;
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_VR = 3;

    public static final int TYPE_WECHAT_MINIPROGRAM = 4;

    /**
     * Used where an absent value must become text rather than null, as in the id built from aid
     * and tid and in getStringWithCheckNull.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Default for every String[] field, so those fields are not null until code assigns them; a
     * zero-length array has no slots to change, which lets all fields share this one instance.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * Fixed stream version (decimal 16) for serialized cards; changing it makes cards serialized
     * under the old value unreadable.
     */
    public static final long serialVersionUID = 0x10;
    /**
     * The aid given to the placeholder card from fakeBestSellingAdCard.
     */
    public static final long BEST_SELLING_AID = 9999L;

    /**
     * TYPE_DEFAULT is what type becomes when the JSON has no "click_type"; toMultiClickType falls
     * back to -1 for its entries, the value of TYPE_NO_ACTION.
     */
    public static final int TYPE_NO_ACTION = -1;
    public static final int TYPE_DEFAULT = -2;
    public static final int TYPE_COMMON_TEMPLATE = 8;

    /**
     * fromJSON falls back to VIEW_TYPE_DEFAULT when "viewType" is absent; viewType also takes part
     * in equals and hashCode.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_ONCE = 1;

    public static final int APP_OPEN_H5 = 0;
    public static final int APP_OPEN_APP_STORE = 1;
    public static final int APP_MINI_CARD_OPEN = 3;
    public static final int APP_MINI_CARD_TITLE_DOWNLOAD = 4;

    /**
     * fakeBestSellingAdCard picks FROM_XIAOMI or FROM_LINGXI as adsFrom depending on
     * AppConfig.isXiaomi().
     */
    public static final String FROM_APPX = "appx";
    public static final String FROM_LINGXI = "lingxi";
    public static final String FROM_XIAOMI = "xiaomi";

    public String categoryName;
    public String iconUrl;
    public String appName;
    /**
     * Stays 1 when the JSON has no extraField; parseVar sets it from "video_cycles", again falling
     * back to 1.
     */
    public int maxLoopCount = 1;
    /**
     * parseVar sets this to false only when extraField "autoVideo" parses to a non-zero integer.
     */
    public boolean videoAutoPlay = true;
    /**
     * parseVar sets these from "video_zooming" and "video_scale", using -1 when the key is absent
     * or not an integer; without extraField they stay 0.
     */
    public int videoZoomingTime;
    public int videoScaleTime;
    public boolean hasZoomingVideo;
    public boolean hasScaleVideo;
    /**
     * fromJSON fills these with optDouble and a fallback of -1, so -1 marks a missing coordinate;
     * the same holds for distance.
     */
    public double latitude;
    public double longitude;
    /**
     * Raw "click_url_bottom" text, with no macro replacement; origin_click_url_bottom gets the
     * same value at parse time.
     */
    public String click_url_bottom;
    public String businessCenter;
    public double distance;
    /**
     * Read from the JSON keys "appChannel", "appRef", "appClientId", "appSignature" and "nonce",
     * and passed back in through the long constructor.
     */
    private String apkChannel;
    private String appRef;
    private String appClientId;
    private String appSignature;
    private String nonce;
    public int width;
    public int height;
    public String backgroundImagePath;
    public String docSource;
    public String gifUrl;
    public String date;
    /**
     * Comes from the JSON "UI_type" key, with "original" when the key is absent.
     */
    public String UI_type = "original";
    /**
     * Transient fields are not written by Java serialization, so a deserialized card has them at
     * their type defaults (false, null, 0), not at any initializer value.
     */
    public transient boolean accessDeepLink;
    public int viewType;
    public int currentPosition;
    public String subTitle;
    public String mutuallyCount;
    public int video_type;
    /**
     * Built by parseVar from extraField "card_info"; stays null when that key is absent or its
     * text is not a JSON object.
     */
    public VideoExtension videoExtension;
    public String horizontalImage;
    public int sdkType;
    /**
     * 2 when extraField exists without a float "aspect_ratio", but 0 when the JSON has no
     * extraField at all, because parseVar then returns before reaching this field.
     */
    public float aspectRatio;
    /**
     * Same pattern: parseVar falls back to 1, while a card whose JSON has no extraField keeps 0.
     */
    private int displayPosition;
    public int viewMonitorType;
    /**
     * A second card parsed by the same fromJSON from the "optionalAdsCard" object; it stays null
     * when that object is missing or fails to parse.
     */
    public AdvertisementCard optionalAdsCard;
    public String origin_click_url_bottom;
    public String locationInfo;
    public String shareImage;
    public String summary;

    public String vineBtnColor;
    public int vineBtnShowTime;
    public int vineBtnDiscolorationTime;
    private int cardSkipType;
    private String openUrl;

    public long loadingTime;
    public String conversionLink;
    public String tencentToken;
    public String videoLocalPath = "";
    public boolean shouldResetViewId = true;
    public String bgMusic;
    /**
     * From "btm_image_urls" with empty entries dropped and macros replaced.
     */
    public String bottomImageUrls[] = EMPTY_STRING_ARRAY;
    /**
     * Initial value and fromJSON fallback are both 3, so a card from JSON without "button_type"
     * matches a card built with the constructor.
     */
    public int button_type = 3;
    /**
     * Raw JSON text from extraField "app_info"; parseInfo reads it only when supportAppInfo is
     * true.
     */
    public String appInfo;
    public boolean supportAppInfo;
    public int interactType = 0;
    public String phoneNumber;
    /**
     * Filled by toMultiClickType only when the JSON has a "MultiClickType" array; otherwise it
     * stays an empty list, not null.
     */
    public ArrayList<MultiClickTypeEntity> multiClickType = new ArrayList<>();

    public String actionUrl;
    public String actionIcon;
    public String actionName;
    public String actionDescription;

    public String videoUrl = "";

    /**
     * Filled with getStringWithCheckNull, so a literal "null" from the server becomes an empty
     * string; huodongIconUrl reads the same "iconUrl" key that iconUrl takes unfiltered.
     */
    public String huodongFormUrl = "";
    public String huodongIconUrl = "";
    public String huodongButtonName = "";
    public String huodongButtonDesc = "";

    public int videoDuration;

    /**
     * source, aid, eid and tid take part in equals and hashCode; aid and tid also form the card id
     * at parse time.
     */
    private String source;
    private long aid;
    private String eid;
    private String tid;
    /**
     * For template AD_TP_10 the first non-empty entry becomes imageUrl; unlike most URL lists,
     * these entries keep their macros.
     */
    public String[] image_urls = EMPTY_STRING_ARRAY;
    public String[] multi_headlines = EMPTY_STRING_ARRAY;
    public String [] multi_subtitles = EMPTY_STRING_ARRAY;
    public String [] subtitle_urls = EMPTY_STRING_ARRAY;
    /**
     * fromJSON pads this to the length of image_urls by repeating the first title.
     */
    public String[] multipleTitles = EMPTY_STRING_ARRAY;
    public String[] multiUrls = EMPTY_STRING_ARRAY;
    public String flagColor;

    private String adsFrom;
    private String ex;
    /**
     * -1 until code assigns a view id; copyContent copies it across for UI use.
     */
    public long viewId = -1L;

    /**
     * Parsed URL lists, one per tracking event; entries are non-empty and, apart from a few lists
     * noted in fromJSON, macro-replaced.
     */
    public String[] viewMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] clickMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] startDownloadMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] finishDownloadMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] startInstallMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] finishInstallMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] apkOpenMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] playMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] finishMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] firstMonitorUrls = EMPTY_STRING_ARRAY;

    public String[] midMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] thirdMonitorUrls = EMPTY_STRING_ARRAY;
    public String[] s5MonitorUrls = EMPTY_STRING_ARRAY;
    public String[] s15MonitorUrls = EMPTY_STRING_ARRAY;
    public String[] s30MonitorUrls = EMPTY_STRING_ARRAY;
    /**
     * One bean per entry of "sNMonitorUrls"; entries for which SNMonitorBean.fromJson gives null
     * are skipped.
     */
    public ArrayList<SNMonitorBean> snMonitorUrls = new ArrayList<>();
    /**
     * Raw JSON-array text kept next to the parsed lists, so the long constructor can restore it;
     * each is null when fromJSON found no array under the key.
     */
    private String snMonitorUrlJson;
    private String clickMonitorUrlsStr;//储存clickMonitorUrls对应的json数组的string
    private String viewMonitorUrlsStr;
    private String stdMonitorUrlStr;
    private String fidMonitorUrlStr;
    private String stiMonitorUrlStr;
    private String fiiMonitorUrlStr;
    private String alsMonitorUrlStr;

    private String dspName;
    private String adMessage;
    private int template;

    private int startAppStore;

    private int externalApp;
    private int showShare;
    private int playSound;
    private int reportEvent;
    /**
     * Starts at 1; no method here changes it.
     */
    public int session = 1;

    private String imageUrl;
    private String localImageFilePath;
    public int viewno;

    private int adDuration;

    private String deeplinkUrl;
    private String hybridContentString;

    /**
     * The click type; see the TYPE_* constants.
     */
    private int type;
    private String clickUrl;
    /**
     * Set equal to clickUrl (after macro replacement) at parse time; setClickUrl does not change
     * it.
     */
    public String originClickUrl;

    private String adChannelId;
    private String adChannelName;
    private String adChannelType;
    private String adChannelImage;

    private String docId;

    private String miniProgramId;
    private String miniProgramPath;
    private String newDownloadId;

    /**
     * Frequency-control values from extraField: the flag is true only for the text "true", in any
     * case, and the count falls back to 0.
     */
    private boolean specialFreqCtrl;
    private int remainingViewNum;

    private String action;
    private String actionParams;

    private String net;
    private String event;
    private long time;
    private String packageName;
    private long downloadId;
    /**
     * -1 means no expiry limit in isNotExpired; fromJSON uses -1 when "expireTime" is absent, and
     * startTime works the same way.
     */
    private long expireTime;
    private long startTime;
    private int position;
    private int downloadStatus;
    private int downloadProgress;
    private long downloadFinishTime;

    public boolean reportOnce;
    public boolean reportOnceNew;
    /**
     * True only when extraField "hide_on_first" parses to 1.
     */
    private boolean hideOnFirst;

    //是否有ad_flag
    public boolean noAdTag;

    //广告标签
    public String adTag;
    /**
     * No method here reads or writes it.
     */
    public boolean isScaleAd;

    public ThirdAdData thirdAdData;

    private List<ImageTagEntity> tags;

    public int allNum;
    public int viewedNum;

    /**
     * Set by parseHybridContent as a side effect; it is not transient, so it is serialized
     * together with the card.
     */
    public HybridContent mHybridContent;

    public transient String mContentDocId;//内容的docId
    public transient boolean view;
    public boolean thirdAdHasExpose;
    /**
     * -1 on a fresh object, but 0 after deserialization because the field is transient.
     */
    public transient int startAppStoreStatus = -1;
    public transient TouTiaoAdData touTiaoAdData;
    public boolean isAutoplay;

    /**
     * Nullable boxed id, set only through the constructors, setColId or copyContent.
     */
    private Long colId;
    public String audioSrc;

    public transient String wemediaId;

    /**
     * Used by fromJSON and fakeBestSellingAdCard; every field starts at its initializer.
     */
    public AdvertisementCard() {
        super();
    }

    /**
     * Only colId is set; the other fields keep their initializers.
     */
    public AdvertisementCard(Long colId) {
        this.colId = colId;
    }

    /**
     * Rebuilds a card from stored values. The parsed String[] monitor fields keep their empty
     * defaults here, while the matching *Str fields receive the JSON text, which
     * convertStringArray can turn back into arrays. Fields that are not parameters, such as title,
     * id or the extraField values other than the few passed in, keep their defaults.
     */
    public AdvertisementCard(Long colId, long aid, String eid, String tid, String adsFrom, String ex,
                             String clickMonitorUrlsStr, String viewMonitorUrlsStr, String alsMonitorUrlStr, String dspName, String adMessage,
                             int template, int externalApp, int showShare, int playSound, int reportEvent, int adDuration,
                             String imageUrl, String localImageFilePath, String deeplinkUrl, String hybridContentString,
                             int type, String clickUrl, String adChannelId, String adChannelName, String adChannelType,
                             String adChannelImage, String docId, String miniProgramId, String miniProgramPath, boolean specialFreqCtrl,
                             int remainingViewNum, String action, String actionParams,
                             int displayPosition, String net, String event, long time, String source, String packageName,
                             long downloadId, String newDownloadId, long expireTime, long startTime, int startAppStore, int position, int downloadStatus,
                             int downloadProgress, long downloadFinishTime, String stdMonitorUrlStr, String fidMonitorUrlStr,
                             String stiMonitorUrlStr, String fiiMonitorUrlStr, String snMonitorUrlJson, String apkChannel,
                             String appRef, String appClientId, String appSignature, String nonce, boolean hideOnFirst) {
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
        this.hideOnFirst = hideOnFirst;
    }

    /**
     * A placeholder card with only aid set to 9999 and adsFrom set from the build flavour; the id
     * is never built because fromJSON is not called.
     */
    public static AdvertisementCard fakeBestSellingAdCard() {
        AdvertisementCard card = new AdvertisementCard();
        card.setAid(BEST_SELLING_AID);
        card.setAdsFrom(AppConfig.getInstance().isXiaomi() ? FROM_XIAOMI : FROM_LINGXI);
        return card;
    }

    /**
     * The method is synchronized on the class, so parsing happens one card at a time; the
     * recursive call for optionalAdsCard re-enters the same lock, which Java allows for the owning
     * thread. It returns null for null input and for any exception thrown inside the try block,
     * including from helpers such as toMultiClickType, after printing the stack trace.
     */
    public static synchronized AdvertisementCard fromJSON(JSONObject json) {
        AdvertisementCard card = null;
        if (json == null) {
            return null;
        }

        try {
            card = new AdvertisementCard();
            // Falls back to "news" when "ctype" is absent, and template falls back to -1.
            card.cType = json.optString("ctype", "news");
            card.template = json.optInt("template", -1);
            card.mediaType = json.optInt("mtype", 0);
            card.adsFrom = json.optString("adsfrom");
            card.source = json.optString("source");
            card.summary = json.optString("summary");

            // url keeps the raw text, while clickUrl and originClickUrl hold the macro-replaced
            // form.
            card.url = json.optString("url");
            card.clickUrl = preReplaceMacro(json.optString("url"));
            card.originClickUrl = card.clickUrl;
            card.dspName = json.optString("dspname");

            // The check receives the partly built card, so it can only see the fields assigned
            // above it; moving the adsFrom, source or dspName lines below it would change what it
            // sees.
            if (ThirdAdData.isTencentAd(card)) {
                card.conversionLink = json.optString("conversion_link");
                card.interactType = json.optInt("interact_type");
            }
            card.startAppStore = json.optInt("startAppStore", 0);
            card.videoUrl = json.optString("videoUrl");
            card.videoDuration = json.optInt("videoDuration");
            card.imageUrl = json.optString("image");
            // Parsed before multi_titles on purpose, because the title padding below uses the
            // length of image_urls.
            if (json.has("image_urls")) {
                card.image_urls = extractStringArray(json, "image_urls", false);
                if (card.image_urls != null && card.image_urls.length > 0 && card.template == ListViewItemData.DISPLAY_CARD.AD_TP_10.adTemplateId) {
                    card.imageUrl = card.image_urls[0];
                }
            }
            if (json.has("multi_headlines")) {
                card.multi_headlines = extractStringArray(json, "multi_headlines", false);
            }
            if (json.has("multi_subtitles")) {
                card.multi_subtitles = extractStringArray(json, "multi_subtitles", false);
            }
            if (json.has("subtitle_urls")) {
                card.subtitle_urls = extractStringArray(json, "subtitle_urls", false);
            }
            card.title = json.optString("title");
            // Pads or cuts the titles to the number of images. Example: 3 images and titles ["A"]
            // give offset 2; copyOf yields ["A", null, null], and the loop fills index 2, then
            // index 1, giving ["A", "A", "A"]. With more titles than images, offset is negative,
            // copyOf truncates and the loop does not run; with an empty title array every slot is
            // filled with null.
            if (json.has("multi_titles")) {
                card.multipleTitles = extractStringArray(json, "multi_titles", false);
                if (card.image_urls != null && card.image_urls.length > 0) {
                    int offset = card.image_urls.length - card.multipleTitles.length;
                    card.multipleTitles = Arrays.copyOf(card.multipleTitles, card.image_urls.length);
                    for (int i = 0; i < offset; i++) {
                        card.multipleTitles[card.multipleTitles.length - i - 1] = card.multipleTitles[0];
                    }
                }
            }
            if (json.has("multi_urls")) {
                card.multiUrls = extractStringArray(json, "multi_urls", true);
            }
            // Replaces dislikeReasons with a new list in array order, and only when the key holds
            // an array.
            if (json.optJSONArray("dislike_reasons") != null) {
                JSONArray dislikeArray = json.optJSONArray("dislike_reasons");
                card.dislikeReasons = new LinkedList<>();
                for (int i = 0; i < dislikeArray.length(); i++) {
                    String dis = dislikeArray.optString(i);
                    if (dis != null) {
                        card.dislikeReasons.add(dis);
                    }
                }
            }
            // Viewing and click trackers expand macros only when ThirdAdData.isThirdAd is false;
            // the raw array text is stored too, and is left null when the key is absent.
            card.viewMonitorUrls = extractStringArray(json, "viewMonitorUrls", !ThirdAdData.isThirdAd(card));
            JSONArray viewMonitorUrlsArray = json.optJSONArray("viewMonitorUrls");
            if (viewMonitorUrlsArray != null) {
                card.viewMonitorUrlsStr = viewMonitorUrlsArray.toString();
            }
            card.clickMonitorUrls = extractStringArray(json, "clickMonitorUrls", !ThirdAdData.isThirdAd(card));
            JSONArray clickMonitorUrlsArray = json.optJSONArray("clickMonitorUrls");
            if (clickMonitorUrlsArray != null) {
                card.clickMonitorUrlsStr = clickMonitorUrlsArray.toString();
            }
            // Play-progress and timed trackers always have their macros replaced.
            card.playMonitorUrls = extractStringArray(json, "playMonitorUrls", true);
            card.finishMonitorUrls = extractStringArray(json, "finishMonitorUrls", true);

            card.firstMonitorUrls = extractStringArray(json, "firstMonitorUrls", true);

            card.midMonitorUrls = extractStringArray(json, "midMonitorUrls", true);
            card.thirdMonitorUrls = extractStringArray(json, "thirdMonitorUrls", true);
            card.s5MonitorUrls = extractStringArray(json, "s5MonitorUrls", true);
            card.s15MonitorUrls = extractStringArray(json, "s15MonitorUrls", true);
            card.s30MonitorUrls = extractStringArray(json, "s30MonitorUrls", true);
            card.snMonitorUrls = extractSNMonitorArray(json, "sNMonitorUrls");
            // Stays null rather than empty text when "sNMonitorUrls" is missing, which keeps
            // "absent" apart from "[]".
            card.snMonitorUrlJson = getJsonArrayStr(json.optJSONArray("sNMonitorUrls"));

            card.startDownloadMonitorUrls = extractStringArray(json, "stdMonitorUrls", true);
            card.finishDownloadMonitorUrls = extractStringArray(json, "fidMonitorUrls", true);
            card.startInstallMonitorUrls = extractStringArray(json, "stiMonitorUrls", true);
            card.finishInstallMonitorUrls = extractStringArray(json, "fiiMonitorUrls", true);
            card.apkOpenMonitorUrls = extractStringArray(json, "alsMonitorUrls", true);

            card.stdMonitorUrlStr = getJsonArrayStr(json.optJSONArray("stdMonitorUrls"));
            card.fidMonitorUrlStr = getJsonArrayStr(json.optJSONArray("fidMonitorUrls"));
            card.stiMonitorUrlStr = getJsonArrayStr(json.optJSONArray("stiMonitorUrls"));
            card.fiiMonitorUrlStr = getJsonArrayStr(json.optJSONArray("fiiMonitorUrls"));
            card.alsMonitorUrlStr = getJsonArrayStr(json.optJSONArray("alsMonitorUrls"));

            card.actionUrl = json.optString("actionUrl");
            card.actionIcon = json.optString("actionIcon");
            // getStringWithCheckNull turns a literal "null" into an empty string, while actionUrl
            // and actionIcon keep whatever text arrives.
            card.actionName = getStringWithCheckNull(json, "actionName");
            card.actionDescription = getStringWithCheckNull(json, "actionDesc");

            card.aid = json.optLong("aid");
            card.eid = json.optString("eid");
            card.tid = json.optString("tid");
            card.packageName = json.optString("pn");
            card.ex = json.optString("ex");
            card.expireTime = json.optLong("expireTime", -1);
            card.startTime = json.optLong("startTime", -1);

            card.position = json.optInt("position");
            // Stored as an int: 1 when "externalApp" is true or absent, 0 when false.
            card.externalApp = json.optBoolean("externalApp", true) ? 1 : 0;//是否打开外部应用
            card.viewType = json.optInt("viewType", VIEW_TYPE_DEFAULT);
            card.impId = json.optString("impid", "");
            card.pageId = json.optString("pageid", "");
            card.showShare = json.optInt("show_share", 1);
            card.playSound = json.optInt("play_sound", 0);
            card.deeplinkUrl = json.optString("deepLinkUrl");
            card.categoryName = json.optString("categoryName");
            card.iconUrl = json.optString("iconUrl");
            card.appName = json.optString("appName");
            card.width = json.optInt("width", 0);
            card.height = json.optInt("height", 0);

            // Stored even when it matches no case; with no "click_type" key the type is
            // TYPE_DEFAULT (-2), and none of the target keys are read.
            int clickType = json.optInt("click_type", TYPE_DEFAULT);
            card.type = clickType;
            switch (clickType) {
                case TYPE_CHANNEL:
                    card.adChannelId = json.optString("ads_channel_id");
                    card.adChannelName = json.optString("ads_channel_name");
                    card.adChannelType = json.optString("ads_channel_type");
                    card.adChannelImage = json.optString("ads_channel_image");
                    break;
                case TYPE_NEWS:
                    card.docId = json.optString("ads_docid");
                    break;
                case TYPE_WECHAT_MINIPROGRAM:
                    card.miniProgramId = json.optString("mini_program_id");
                    card.miniProgramPath = json.optString("mini_program_path");
                    break;
            }
            // Example: aid 123 with tid "t9" gives "123_t9"; since optString gives "" for a
            // missing key, a card without "tid" gets "123_".
            card.id = card.aid + "_" + (card.tid == null ? EMPTY_STRING : card.tid);
            card.isAutoplay = json.optInt("is_autoplay", 0) == 1;
            card.adTag = getStringWithCheckNull(json, "ads_flag");
            card.flagColor = json.optString("flag_color");
            card.noAdTag = json.optInt("no_flag", 0) == 1;
            card.huodongFormUrl = getStringWithCheckNull(json, "formUrl");
            card.huodongIconUrl = getStringWithCheckNull(json, "iconUrl");
            card.huodongButtonName = getStringWithCheckNull(json, "buttonName");
            card.huodongButtonDesc = getStringWithCheckNull(json, "buttonDesc");
            card.gifUrl = json.optString("gif_url");
            // Templates 38 and 97 use the GIF as the main image, overriding both "image" and the
            // AD_TP_10 choice above; this line must stay after gifUrl is read.
            if (card.template == 38
                    || card.template == 97) {
                card.imageUrl = card.gifUrl;
            }
            card.phoneNumber = json.optString("phonenumber");
            if (json.optJSONArray("MultiClickType") != null) {
                card.multiClickType = toMultiClickType(json.optJSONArray("MultiClickType"));
            }
            // Null when "tags" is absent, but an empty list when it is an empty array.
            card.tags = toImageTags(json.optJSONArray("tags"));
            card.video_type = json.optInt("video_type", 0);
            card.button_type = json.optInt("button_type", 3);
            // On a freshly built card hybridContentString is still null, so this parses the JSON
            // object, sets mHybridContent as a side effect, and stores the object's text, or null
            // when the key is absent.
            card.hybridContentString = parseHybridContent(card, json.optJSONObject("hybrid_content"));
            card.bottomImageUrls = AdvertisementCard.extractStringArray(json, "btm_image_urls", true);
            card.UI_type = json.optString("UI_type", "original");
            card.date = json.optString("date");
            card.apkChannel = json.optString("appChannel");
            card.appRef = json.optString("appRef");
            card.appClientId = json.optString("appClientId");
            card.appSignature = json.optString("appSignature");
            card.nonce = json.optString("nonce");

            // -1 marks a missing distance or coordinate; the caller has to tell it apart from a
            // real value.
            card.distance = json.optDouble("distance",-1);
            card.businessCenter = json.optString("business_center");
            card.latitude = json.optDouble("latitude",-1);
            card.longitude = json.optDouble("longitude",-1);
            card.click_url_bottom = json.optString("click_url_bottom");
            card.origin_click_url_bottom = card.click_url_bottom;

            // A failure in the nested parse is caught inside that nested call, which returns null,
            // so the outer card keeps optionalAdsCard null and still parses.
            parseOptionalAdsCard(card, json);
            card.sdkType = json.optInt("sdktype");
            card.locationInfo = json.optString("locationInformation");

            card.action = json.optString("action");
            card.actionParams = json.optString("actionParams");
            //解析扩展字段
            parseVar(card, json);
        } catch (Exception e) {
            // Any parsing error ends with a null card rather than a partly filled one.
            e.printStackTrace();
            return null;
        }
        return card;
    }

    /**
     * optString gives "" for a missing key, and this also maps the literal text "null" to "", so
     * callers never receive that word.
     */
    public static String getStringWithCheckNull(JSONObject json, String key) {
        String str = json.optString(key);
        return TextUtils.equals("null", str) ? EMPTY_STRING : str;
    }

    /**
     * Returns null for a missing array, so stored text is either real JSON or null.
     */
    public static String getJsonArrayStr(JSONArray arr) {
        return arr == null ? null : arr.toString();
    }

    /**
     * Only a successfully parsed nested card is attached; otherwise the field keeps its previous
     * value.
     */
    private static void parseOptionalAdsCard(AdvertisementCard card, JSONObject json) {
        JSONObject optionJson = json.optJSONObject("optionalAdsCard");
        if (optionJson != null) {
            AdvertisementCard optionalAdsCard = AdvertisementCard.fromJSON(optionJson);
            if (optionalAdsCard != null) {
                card.optionalAdsCard = optionalAdsCard;
            }
        }
    }

    /**
     * The first argument is the text to read: "TRUE" gives true, "yes" gives false, and null or
     * empty returns the fallback.
     */
    public static boolean getExtraBooleanField(String defaultValue, boolean defaultBoolean) {
        return !TextUtils.isEmpty(defaultValue) ? "true".equalsIgnoreCase(defaultValue) : defaultBoolean;
    }

    /**
     * Example: "12" gives 12; "1.5" or " 3" throws NumberFormatException, which is caught, so the
     * fallback is returned; null or empty also returns the fallback.
     */
    public static int getExtraIntField(String str, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(str)) {
                return Integer.valueOf(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Float.valueOf accepts forms like "1.78" and "2f"; text such as "16:9" is caught and the
     * fallback is returned.
     */
    public static float getExtraFloatField(String str, float defaultValue) {
        try {
            if (!TextUtils.isEmpty(str)) {
                return Float.valueOf(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Every value in extraField is read as text and converted, so a server may send either numbers
     * or quoted numbers; without extraField the method returns at once and none of these fields
     * change.
     */
    public static void parseVar(AdvertisementCard card, JSONObject json) {
        JSONObject extraFieldObj = json.optJSONObject("extraField");
        if (extraFieldObj == null) {
            return;
        }
        card.subTitle = getStringWithCheckNull(extraFieldObj, "secondary_title");

        card.mutuallyCount = getStringWithCheckNull(extraFieldObj, "act_mes");

        String specialFreqCtrlStr = extraFieldObj.optString("specialFreqCtrl");
        card.specialFreqCtrl = getExtraBooleanField(specialFreqCtrlStr, false);
        String remainingViewNumStr = extraFieldObj.optString("remainingViewNum");
        int remainingViewNum = getExtraIntField(remainingViewNumStr, 0);
        card.remainingViewNum = remainingViewNum;

        String authAutoStr = extraFieldObj.optString("autoVideo");
        int authVideo = getExtraIntField(authAutoStr, 0);

        // "0", a missing key or non-numeric text (all resolving to 0) allow autoplay; "1" or any
        // other integer turns it off.
        card.videoAutoPlay = authVideo == 0;
        String openUrl = getStringWithCheckNull(extraFieldObj, "openUrl");
        card.openUrl = openUrl;

        String cardSkipTypeStr = extraFieldObj.optString("cardSkipType");
        int cardSkipType = getExtraIntField(cardSkipTypeStr, 0);
        card.cardSkipType = cardSkipType;

        // -1 means the key was missing or not an integer.
        card.videoScaleTime = getExtraIntField(extraFieldObj.optString("video_scale"), -1);
        card.videoZoomingTime = getExtraIntField(extraFieldObj.optString("video_zooming"), -1);
        card.maxLoopCount = getExtraIntField(extraFieldObj.optString("video_cycles"), 1);

        card.vineBtnColor = getStringWithCheckNull(extraFieldObj, "button_color");
        card.vineBtnShowTime = getExtraIntField(extraFieldObj.optString("show_time"), 0);
        card.vineBtnDiscolorationTime = getExtraIntField(extraFieldObj.optString("discoloration_time"), 0);

        // A missing or invalid "duration" gives 3.
        card.adDuration = getExtraIntField(extraFieldObj.optString("duration"), 3);

        // "card_info" is read as text and parsed again, so both a nested object and a JSON string
        // work; a literal "null" becomes "", which fails to parse and leaves videoExtension as it
        // was.
        if (extraFieldObj.has("card_info")) {
            try {
                JSONObject cardInfoJson = new JSONObject(getStringWithCheckNull(extraFieldObj, "card_info"));
                card.videoExtension = getVideoExtension(cardInfoJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        card.horizontalImage = getStringWithCheckNull(extraFieldObj, "horizontal_cover");//视频封面
        card.displayPosition = getExtraIntField(extraFieldObj.optString("display_position"), 1);
        card.viewMonitorType = getExtraIntField(extraFieldObj.optString("view_monitor_type"), 0);
        card.appInfo = getStringWithCheckNull(extraFieldObj, "app_info");
        card.supportAppInfo = getExtraIntField(extraFieldObj.optString("is_support_app_info"), 0) == 1;
        card.bgMusic = getStringWithCheckNull(extraFieldObj, "bgmusic");
        // These flags are true only when the value parses to exactly 1; "2" or "true" gives false.
        card.reportOnce = getExtraIntField(extraFieldObj.optString("expose_once"), 0) == 1;
        card.reportOnceNew = getExtraIntField(extraFieldObj.optString("expose_once_new"), 0) == 1;
        card.tencentToken = getStringWithCheckNull(extraFieldObj, "token");
        card.hideOnFirst = getExtraIntField(extraFieldObj.optString("hide_on_first"), 0) == 1;
        // A missing or unparsable ratio gives 2.
        card.aspectRatio = getExtraFloatField(extraFieldObj.optString("aspect_ratio"), 2);
    }

    /**
     * The URL gets the "macro" prefix before AdUrlBuilder.replaceMacro, and only when
     * AdUrlBuilder.hasMacro reports a macro; otherwise it is returned as it came.
     */
    public static String preReplaceMacro(@NonNull String url) {
        if (AdUrlBuilder.hasMacro(url)) {
            url = "macro" + url;
            return AdUrlBuilder.replaceMacro(url);
        } else {
            return url;
        }
    }

    /**
     * True only for the eight listed template ids; a null card gives false.
     */
    public static boolean shouldResizeImage(AdvertisementCard adCard) {
        return adCard != null &&
                (adCard.getTemplate() == 3
                        || adCard.getTemplate() == 21
                        || adCard.getTemplate() == 103
                        || adCard.getTemplate() == 121
                        || adCard.getTemplate() == 203
                        || adCard.getTemplate() == 221
                        || adCard.getTemplate() == 474
                        || adCard.getTemplate() == 467
        );
    }

    /**
     * A missing key or non-array value gives the shared empty array.
     */
    public static String[] extractStringArray(JSONObject json, String arrayKey, boolean needReplaceMacro) {
        return parseJSONString(json.optJSONArray(arrayKey), needReplaceMacro);
    }

    /**
     * Compacts the array in place, then trims. Example: ["a", "", "b"] fills a 3-slot buffer with
     * "a" and "b", so actualSize is 2 and the result is ["a", "b"]. The emptiness check runs
     * before macro replacement, so a value that becomes empty after replacement is still kept. If
     * every entry is empty, the result is a new zero-length array rather than the shared one.
     */
    private static String[] parseJSONString(JSONArray array, boolean needReplaceMacro) {
        String[] stringArray = EMPTY_STRING_ARRAY;
        if (array != null && array.length() > 0) {
            stringArray = new String[array.length()];
            int actualSize = 0;
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    if (needReplaceMacro) {
                        url = preReplaceMacro(url);
                    }
                    stringArray[actualSize++] = url;
                }
            }
            if (actualSize < array.length()) {
                String[] newStringArray = new String[actualSize];
                for (int i = 0; i < actualSize; i++) {
                    newStringArray[i] = stringArray[i];
                }
                stringArray = newStringArray;
            }
        }
        return stringArray;
    }

    /**
     * Returns "" rather than "[]" for null or empty input.
     */
    public static String getJSONString(String[] stringArray) {
        if (stringArray != null && stringArray.length > 0) {
            JSONArray array = new JSONArray();
            for (String string : stringArray) {
                array.put(string);
            }
            return array.toString();
        } else {
            return "";
        }
    }

    /**
     * Macros are always replaced here, whatever the source list did; malformed text gives an empty
     * array and the exception is ignored.
     */
    public static String[] convertStringArray(String jsonStrArray) {
        String[] arr = EMPTY_STRING_ARRAY;
        if (TextUtils.isEmpty(jsonStrArray)) {
            return arr;
        }
        try {
            JSONArray array = new JSONArray(jsonStrArray);
            arr = parseJSONString(array, true);
        } catch (JSONException e) {
        }
        return arr;
    }

    /**
     * Never returns null: a missing key gives an empty list, and non-object entries are skipped
     * when SNMonitorBean.fromJson returns null for them.
     */
    public static ArrayList<SNMonitorBean> extractSNMonitorArray(JSONObject json, String arrayKey) {
        JSONArray jsonArray = json.optJSONArray(arrayKey);
        ArrayList<SNMonitorBean> snMonitorBeans = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject snMonitorJson = jsonArray.optJSONObject(i);
                SNMonitorBean snMonitor = SNMonitorBean.fromJson(snMonitorJson);
                if (snMonitor != null) {
                    snMonitorBeans.add(snMonitor);
                }
            }
        }
        return snMonitorBeans;
    }

    /**
     * The array must not be null, and each element is read as an object; only url is
     * macro-replaced, the other strings stay as they came.
     */
    public static ArrayList<MultiClickTypeEntity> toMultiClickType(JSONArray jsonArray) {
        ArrayList<MultiClickTypeEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            MultiClickTypeEntity entity = new MultiClickTypeEntity();

            entity.clickType = json.optInt("click_type", -1);
            entity.url = preReplaceMacro(json.optString("url"));
            entity.channelId = json.optString("ads_channel_id");
            entity.channelName = json.optString("ads_channel_name");
            entity.channelType = json.optString("ads_channel_type");
            entity.channelImage = json.optString("ads_channel_image");
            entity.docId = json.optString("ads_docid");
            entity.title = json.optString("ads_title");
            entity.summary = json.optString("ads_summary");
            entity.imageUrl = json.optString("image");
            entity.deepLinkUrl = json.optString("deepLinkUrl");
            entity.logoImageUrl = json.optString("ads_logo");
            entity.width = json.optInt("width", 0);
            entity.height = json.optInt("height", 0);
            entity.video = json.optString("video");
            entity.tags = toImageTags(json.optJSONArray("tags"));

            arrayList.add(entity);
        }

        return arrayList;
    }

    /**
     * Empty or malformed text gives an empty list, never null.
     */
    public static ArrayList<MultiClickTypeEntity> stringToMultiClickType(String jsonStr) {
        ArrayList<MultiClickTypeEntity> arrayList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                arrayList = toMultiClickType(jsonArray);
            }
        } catch (JSONException e) {
        }
        return arrayList;
    }

    /**
     * Entries that are not objects are skipped; direction becomes "left" both when absent and when
     * empty, and x and y fall back to -1.
     */
    private static List<ImageTagEntity> toImageTags(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();

        List<ImageTagEntity> tagList = new ArrayList<>();

        for (int i = 0; i < length; i++) {
            JSONObject tagJson = jsonArray.optJSONObject(i);

            if (tagJson != null) {
                ImageTagEntity tag = new ImageTagEntity();

                tag.x = tagJson.optInt("x", -1);
                tag.y = tagJson.optInt("y", -1);
                tag.direction = tagJson.optString("direction", "left");
                if (TextUtils.isEmpty(tag.direction)) {
                    tag.direction = "left";
                }
                tag.content = tagJson.optString("price");
                tag.linkUrl = tagJson.optString("url");

                tagList.add(tag);
            }
        }
        return tagList;
    }

    /**
     * Missing keys leave the matching fields as "", since optString falls back to an empty string.
     */
    private static VideoExtension getVideoExtension(JSONObject cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        VideoExtension videoExtension = new VideoExtension();
        videoExtension.imageUrl = cardInfo.optString("card_url");
        videoExtension.title = cardInfo.optString("card_title");
        videoExtension.description = cardInfo.optString("card_desc");

        return videoExtension;
    }

    /**
     * There are three paths. If the card already has text and a parsed object, the stored text is
     * returned and nothing is parsed. If it has text but no object, the text is parsed again and
     * the JSON argument is ignored. Otherwise the argument is parsed. The returned text is the
     * JSON object that was read, so callers can store it in hybridContentString.
     */
    public static String parseHybridContent(AdvertisementCard card, JSONObject hybridContentJson) {
        // A null card with a non-null object still parses but attaches the result to nothing.
        if (card == null && hybridContentJson == null) {
            return null;
        }

        if (card != null && card.hybridContentString != null) {
            if (card.mHybridContent != null) {
                return card.hybridContentString;
            } else {
                try {
                    hybridContentJson = new JSONObject(card.hybridContentString);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Stored text that cannot be parsed gives null and leaves mHybridContent null.
                    return null;
                }
            }
        }
        if (hybridContentJson != null) {
            HybridContent hybridContent = new HybridContent();
            hybridContent.ad_h5_id = hybridContentJson.optString("ad_h5_id");
            hybridContent.is_full_screen = hybridContentJson.optInt("is_full_screen");
            hybridContent.h5_tpl_id = hybridContentJson.optString("h5_tpl_id");
            hybridContent.webview_bgc = hybridContentJson.optString("webview_bgc");
            hybridContent.webview_bg = hybridContentJson.optString("webview_bgi");
            JSONArray imageArray = hybridContentJson.optJSONArray("h5_image_url");
            List<String> imgList = new ArrayList<>();
            if (imageArray != null && imageArray.length() > 0) {
                for (int i = 0; i < imageArray.length(); i++) {
                    imgList.add(imageArray.optString(i));
                }
            }
            // The background image always goes last, even when empty. Example: ["a", "b"] with
            // "webview_bgi" "c" gives ["a", "b", "c"].
            imgList.add(hybridContent.webview_bg);
            hybridContent.h5_image_url = imgList;

            if (card != null) {
                card.mHybridContent = hybridContent;
            }
            JSONObject json = hybridContentJson;
            return json.toString();
        }

        return null;
    }

    /**
     * Returns null when the card is null, app info is not enabled, the text is empty, or parsing
     * throws; the permission collections stay null when there are no permissions.
     */
    public static AppInfo parseInfo(AdvertisementCard card) {
        if (card == null || !card.supportAppInfo || TextUtils.isEmpty(card.appInfo)) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        try {
            JSONObject info = new JSONObject(card.appInfo);
            appInfo.appName = info.optString("app_name");
            appInfo.version = info.optString("version_name");
            appInfo.developerName = info.optString("developer_name");
            appInfo.privacyUrl = info.optString("privacy_policy_url");

            JSONArray permissions = info.optJSONArray("permissions");
            if (permissions != null && permissions.length() > 0) {
                appInfo.permissionNames = new ArrayList<>();
                appInfo.permissionsDesc = new HashMap<>();
                for (int i = 0; i < permissions.length(); i++) {
                    JSONObject permission = permissions.optJSONObject(i);
                    // A name that appears twice is listed twice, while the map keeps only the
                    // later description.
                    String permissionName = permission.optString("permission_name");
                    if (!TextUtils.isEmpty(permissionName)) {
                        appInfo.permissionNames.add(permissionName);
                        appInfo.permissionsDesc.put(permissionName, permission.optString("permission_desc"));
                    }
                }
            }
            return appInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies only when forUI is true; the cast throws ClassCastException if the other card is not
     * an AdvertisementCard. Arrays, mHybridContent and other objects are shared by reference, not
     * duplicated, so changes to them show up in both cards.
     */
    @Override
    public void copyContent(Card anotherCard, boolean forUI) {
        super.copyContent(anotherCard, forUI);
        AdvertisementCard adCard = (AdvertisementCard) anotherCard;
        if (forUI) {
            this.colId = adCard.colId;
            this.aid = adCard.aid;
            this.eid = adCard.eid;
            this.tid = adCard.tid;
            this.adsFrom = adCard.adsFrom;
            this.ex = adCard.ex;
            this.viewId = adCard.viewId;
            this.viewno = adCard.viewno;
            this.viewType = adCard.viewType;
            this.clickMonitorUrlsStr = adCard.clickMonitorUrlsStr;
            this.clickMonitorUrls = adCard.clickMonitorUrls;
            this.viewMonitorUrlsStr = adCard.viewMonitorUrlsStr;
            this.viewMonitorUrls = adCard.viewMonitorUrls;
            this.dspName = adCard.dspName;
            this.adMessage = adCard.adMessage;
            this.template = adCard.template;
            this.externalApp = adCard.externalApp;
            this.showShare = adCard.showShare;
            this.playSound = adCard.playSound;
            this.reportEvent = adCard.reportEvent;
            this.adDuration = adCard.adDuration;
            this.imageUrl = adCard.imageUrl;
            this.localImageFilePath = adCard.localImageFilePath;

            this.type = adCard.type;
            this.clickUrl = adCard.clickUrl;
            this.adChannelId = adCard.adChannelId;
            this.adChannelName = adCard.adChannelName;
            this.adChannelType = adCard.adChannelType;
            this.adChannelImage = adCard.adChannelImage;
            this.docId = adCard.docId;

            this.net = adCard.net;
            this.event = adCard.event;
            this.time = adCard.time;
            this.packageName = adCard.packageName;
            this.downloadId = adCard.downloadId;
            this.expireTime = adCard.expireTime;
            this.startAppStore = adCard.startAppStore;
            this.position = adCard.position;
            this.downloadStatus = adCard.downloadStatus;
            this.downloadProgress = adCard.downloadProgress;

            this.deeplinkUrl = adCard.deeplinkUrl;
            this.mHybridContent = adCard.mHybridContent;
            this.hybridContentString = adCard.hybridContentString;

            this.specialFreqCtrl = adCard.specialFreqCtrl;
            this.remainingViewNum = adCard.remainingViewNum;

            this.videoAutoPlay = adCard.videoAutoPlay;
            this.videoDuration = adCard.videoDuration;
        }
    }

    /**
     * Returns null when the JSON is null or parsing fails.
     */
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Shows the raw monitor-array text, not the parsed arrays.
     */
    @Override
    public String toString() {
        return "AdvertisementCard{" +
                "mediaType=" + mediaType +
                ", title='" + title + '\'' +
                ", source='" + source + '\'' +
                ", image='" + imageUrl + '\'' +
                ", summary='" + summary + '\'' +
                ", url='" + clickUrl + '\'' +
                ", template=" + template +
                ", startAppStore=" + startAppStore +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionIcon='" + actionIcon + '\'' +
                ", actionName='" + actionName + '\'' +
                ", actionDescription='" + actionDescription + '\'' +
                ", aid=" + aid +
                ", eid='" + eid + '\'' +
                ", tid='" + tid + '\'' +
                ", packageName='" + packageName + '\'' +
                ", adsfrom='" + adsFrom + '\'' +
                ", ex='" + ex + '\'' +
                ", downloadId=" + downloadId +
                ", event='" + event + '\'' +
                ", net='" + net + '\'' +
                ", expireTime=" + expireTime +
                ", viewMonitorUrls=" + viewMonitorUrlsStr +
                ", clickMonitorUrls" + clickMonitorUrlsStr +
                '}';
    }

    /**
     * Adds account "utk" only when an account exists and its token is non-empty; the other values
     * are read from the device and network helpers on every call.
     */
    public JSONObject toExternalJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ex", ex);
        json.put("aid", aid);
        json.put("ip", NetworkEnv.clientIp);
        json.put("mac_id", DeviceUtil.getMacId());
        json.put("platform", "android");
        json.put("android_id", DeviceUtil.getAndroidId());
        json.put("model", Build.MODEL);
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            json.put("utk", account.utk);
        }
        json.put("app_id", AppIdManager.getInstance().getAppId());
        json.put("imei", DeviceUtil.getImei());
        json.put("net_type", NetworkUtil.getNetType());
        json.put("region", RegionUtil.getRegion());
        json.put("cityCode", RegionUtil.getCityCode());
        return json;
    }

    /**
     * Returns null when there is no hybrid content or when the stored text is not a valid JSON
     * object.
     */
    public JSONObject toHybridAdJSON() {
        if (TextUtils.isEmpty(hybridContentString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("ex", ex);
            json.put("aid", aid);
            json.put("template", template);
            json.put("expireTime", expireTime);
            json.put("title", title);
            json.put("source", source);
            json.put("appName", appName);
            json.put("phonenumber", phoneNumber);
            json.put("position", position);
            json.put("categoryName", categoryName);
            json.put("play_sound", playSound);
            json.put("hybrid_content", new JSONObject(hybridContentString));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * -1 never expires; otherwise the card counts as valid while expireTime is at or after the
     * current time converted by TimeUtil2.toServerTime, so equality still counts as not expired.
     */
    public boolean isNotExpired() {
        if (expireTime == -1L) {
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        return expireTime >= TimeUtil2.toServerTime(currentTimeMillis);
    }

    public String getAdsFrom() {
        return adsFrom;
    }

    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    /**
     * Joins the two numbers as text: aid 123 and template 45 give "12345".
     */
    public String getTouTiaoId() {
        return String.valueOf(aid) + String.valueOf(template);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getColId() {
        return colId;
    }

    public void setColId(Long colId) {
        this.colId = colId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getAid() {
        return aid;
    }

    /**
     * Only the field changes; the id built from aid and tid in fromJSON is not rebuilt, and the
     * same holds for setTid.
     */
    public void setAid(long aid) {
        this.aid = aid;
    }

    /**
     * Value comes from extraField "specialFreqCtrl"; see parseVar.
     */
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

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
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

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getExternalApp() {
        return externalApp;
    }

    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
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

    /**
     * Only imageUrl changes; image_urls and gifUrl keep their values.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getHybridContentString() {
        return hybridContentString;
    }

    /**
     * mHybridContent is not cleared, so parseHybridContent keeps returning this text unchecked
     * while the old parsed object remains.
     */
    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * originClickUrl keeps the value from parse time.
     */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getAdChannelId() {
        return adChannelId;
    }

    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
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

    public int getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    public int getCardSkipType() {
        return cardSkipType;
    }

    public void setCardSkipType(int cardSkipType) {
        this.cardSkipType = cardSkipType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    /**
     * Raw JSON-array text of the click trackers, null when none were parsed or restored.
     */
    public String getClickMonitorUrlsStr() {
        return clickMonitorUrlsStr;
    }

    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    public String getViewMonitorUrlsStr() {
        return viewMonitorUrlsStr;
    }

    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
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

    public long getDownloadFinishTime() {
        return downloadFinishTime;
    }

    public void setDownloadFinishTime(long downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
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

    public String getAlsMonitorUrlStr() {
        return alsMonitorUrlStr;
    }

    public void setAlsMonitorUrlStr(String alsMonitorUrlStr) {
        this.alsMonitorUrlStr = alsMonitorUrlStr;
    }

    public String getSnMonitorUrlJson() {
        return snMonitorUrlJson;
    }

    public void setSnMonitorUrlJson(String snMonitorUrlJson) {
        this.snMonitorUrlJson = snMonitorUrlJson;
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

    /**
     * Read from "sdktype", 0 when absent; there is no setter.
     */
    public int getSdkType() {
        return sdkType;
    }

    public List<ImageTagEntity> getTags() {
        return tags;
    }

    public void setTags(List<ImageTagEntity> tags) {
        this.tags = tags;
    }

    /**
     * The field is transient, so this is null after deserialization.
     */
    public TouTiaoAdData getTouTiaoAdData() {
        return touTiaoAdData;
    }

    /**
     * Set only through the long constructor or the setter.
     */
    public String getNewDownloadId() {
        return newDownloadId;
    }

    public void setNewDownloadId(String newDownloadId) {
        this.newDownloadId = newDownloadId;
    }

    public boolean getHideOnFirst() {
        return hideOnFirst;
    }

    public void setHideOnFirst(boolean hideOnFirst) {
        this.hideOnFirst = hideOnFirst;
    }

    /**
     * After the base class records the ids, the card id is added to
     * AdDownloadListener.downloadIds.
     */
    @Override
    public void setCardGroupChannelIdAndFromId(String channelId, String channelFromId, String groupId, String groupFromId) {
        super.setCardGroupChannelIdAndFromId(channelId, channelFromId, groupId, groupFromId);
        AdDownloadListener.downloadIds.add(id);
    }

    /**
     * Requires the exact same runtime class and base-class equality, then compares viewType, aid,
     * type, template, source, eid, tid, adsFrom and dspName, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdvertisementCard that = (AdvertisementCard) o;

        if (viewType != that.viewType) {
            return false;
        }
        if (aid != that.aid) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (template != that.template) {
            return false;
        }
        if (source != null ? !source.equals(that.source) : that.source != null) {
            return false;
        }
        if (eid != null ? !eid.equals(that.eid) : that.eid != null) {
            return false;
        }
        if (tid != null ? !tid.equals(that.tid) : that.tid != null) {
            return false;
        }
        if (adsFrom != null ? !adsFrom.equals(that.adsFrom) : that.adsFrom != null) {
            return false;
        }
        return dspName != null ? dspName.equals(that.dspName) : that.dspName == null;
    }

    /**
     * Hashes the equals fields except template; hashing a subset still gives equal cards equal
     * hashes. The aid fold (aid ^ aid>>>32) mixes both halves of the long into the int.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + viewType;
        result = 31 * result + (int) (aid ^ (aid >>> 32));
        result = 31 * result + (eid != null ? eid.hashCode() : 0);
        result = 31 * result + (tid != null ? tid.hashCode() : 0);
        result = 31 * result + (adsFrom != null ? adsFrom.hashCode() : 0);
        result = 31 * result + (dspName != null ? dspName.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    /**
     * Filled by parseHybridContent; webview_bg comes from the "webview_bgi" key, and h5_image_url
     * always ends with it.
     */
    public static class HybridContent implements Serializable {
        public String h5_tpl_id;
        public String ad_h5_id;
        public int is_full_screen = 0;
        public String webview_bgc;
        public String webview_bg;
        public List<String> h5_image_url;
    }

    /**
     * Filled by parseInfo from the app_info text; permissionNames keeps server order, and
     * permissionsDesc maps each name to its description.
     */
    public static class AppInfo implements Serializable {
        public String appName;
        public String version;
        public String developerName;
        public String privacyUrl;
        public List<String> permissionNames;
        public Map<String, String> permissionsDesc;
    }

    /**
     * Built from extraField "card_info" using the keys "card_url", "card_title" and "card_desc".
     */
    public static class VideoExtension implements Serializable {
        public String imageUrl;
        public String title;
        public String description;
    }

    //一卡多跳类型 adCard
    public static class MultiClickTypeEntity implements Serializable {
        /**
         * One click target of a multi-target card, filled by toMultiClickType; clickType is -1
         * when the entry has no "click_type", and only url has its macros replaced.
         */
        public int clickType;
        public String url;
        public String channelId;
        public String channelName;
        public String channelType;
        public String channelImage;
        public String docId;
        public String title;
        public String summary;
        public String imageUrl;
        public String deepLinkUrl;
        public String logoImageUrl;
        public int width;
        public int height;
        public String video;
        public List<ImageTagEntity> tags;
    }

    /**
     * One image tag from toImageTags: x and y are -1 when missing, content comes from "price",
     * linkUrl from "url", and direction is "left" when absent or empty.
     */
    public static class ImageTagEntity implements Serializable {
        public String direction;
        public int x;
        public int y;
        public String content;
        public String linkUrl;
    }
}
