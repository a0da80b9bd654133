/*
 * Holds the shared data for video and live cards and fills it from a feed JSON object.
 * parseCardFields runs the base ContentCard parse first, then reads the video fields and the
 * nested wemedia, author, theme, Youku, source-list and keyword blocks through small private
 * helpers. Later blocks overwrite earlier ones, so related_wemedia wins over wemedia_info.
 * copyContent copies the same fields from another card of this type when a reset is requested. The
 * is* predicates then pick a playback path by combining the SDK provider string with fields the
 * parse filled in.
 */
package com.wellatro.news.ui.newslist.data;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频/直播卡片基类
 * 抽离video相关的公共属性到父类
 */
public abstract class BaseVideoLiveCard extends ContentCard implements IReviewState, IUgcInfo, IWeMediaInfo, IThemeVineInfo, IHotEventInfo {

    //咪咕视频源识别码
    public static final String FROM_MIGUSHORTVIDEO = "migu_shortvideo";

    /**
     * Fixes the serialized form; changing it makes previously serialized cards fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2L;

    /**
     * 第三方SDK的提供方
     */
    public static final String KUAISHOU_SDK = "kuaishou";
    /**
     * Provider strings are compared with equalsIgnoreCase against mSdkProvider, so the feed's
     * casing does not matter.
     */
    public static final String YOUKU_SDK = "youku";
    public static final String YOUKU_IDENTIFY = "youku_identify";
    public static final String MOMO_SDK = "immomo";
    public static final String ZUIYOU_SDK = "zuiyou";
    public static final String SDK_1905 = "m1905";
    public static final String SDK_KEEP = "keep";
    public static final String MIGU_SDK = "migu_video";
    public static final String MEIPAI_SDK = "meipai";

    /**
     * 列表内播放
     */
    public static final int PLAY_INLINE = 0;
    /**
     * 详情页播放
     */
    public static final int PLAY_DETAIL = 1;
    /**
     * 沉浸式播放
     */
    public static final int PLAY_IMMERSE = 2;
    /**
     * 全屏沉浸式播放
     */
    public static final int PLAY_VINE = 3;

    /**
     * 推荐视频相关标记
     */
    public boolean isRecommended = false;
    /**
     * Not set by parseCardFields; only copyContent transfers these flags between cards.
     */
    public boolean hasGetRecommendVideo = false;

    /**
     * Source-retention marker with no members: it is dropped at compile time and checks nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayPosition {
    }

    /**
     * 第三方SDK提供方
     */
    public String mSdkProvider;

    /**
     * 第三方的视频源id
     */
    public String mSdkVideoId;

    /**
     * 播放数
     */
    public int playTimes;

    /**
     * 封面图宽度
     */
    public int picWidth = -1;
    /**
     * 封面图高度
     */
    public int picHeight = -1;


    /**
     * 优酷视频的字段
     */
    public YoukuVideoCard youkuCard;

    /**
     * 当前来源
     */
    public String mFrom;

    /**
     * 是否原生播放
     */
    public boolean mNative;

    /////////////////////////////////////////////
    // 视频关联WeMedia字段
    public String sourceId;
    /**
     * These six fields are written first from wemedia_info and then from related_wemedia, and
     * getWeMediaChannel packs them into a Channel.
     */
    public String sourceFromId;
    public String sourcePic;
    public String sourceType;
    public String sourceName;
    public String sourceSummary;
    /////////////////////////////////////////////

    /**
     * 操作来源
     */
    public String actionSrc = "";

    /**
     * 视频链接
     */
    public String videoUrl;

    /**
     * Stays null unless video_urls has at least one object entry; low-quality entries are filtered
     * out during parsing.
     */
    public List<VideoSource> videoUrls;

    /**
     * 摘要
     */
    public String description;


    /**
     * 平台类型
     */
    public String mashType = "";
    /**
     * Neither this nor mashType is read by parseCardFields; copyContent carries them over.
     */
    public PushMeta pushMeta;

    /**
     * 播放位置
     */
    private int mPlayPosition;

    /**
     * 展示模式
     */
    public int mDisplayMode;

    /**
     * finish_play values "base" and "share" map to these; any other value leaves finishMode
     * unchanged.
     */
    public static final int FINISH_BASE = 0; //底部结束卡片
    public static final int FINISH_SHARE = 1; //分享

    /**
     * Like PlayPosition, a source-only marker with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FinishMode {
    }

    /**
     * 播放结束之后的样式
     */
    public int finishMode;

    /**
     * video duration
     */
    public int videoDuration;

    public String mCoverPicture;

    /**
     * 原文唯一标识
     */
    public String srcDocId;

    /**
     * 是否来自热点
     */
    public boolean isFromHot;

    /**
     * 热点信息
     */
    public HotEventInfo hotEventInfo;

    /**
     * 是否是强制刷新
     */
    public boolean forceFetch = false;

    /**
     * 标题中的关键词
     */
    public List<String> mKeywords;

    /**
     * 标题分类中的关键词
     */
    public List<String> mVsctList;

    /**
     * 标题分类中用户可见的关键词
     */
    public List<String> mVsctShowList;

    /**
     * 播放标记
     */
    public boolean mPlayInContent;
    /**
     * The value 1 makes isSpecialSize true, provided both cover dimensions are positive.
     */
    public int specialSize;

    /**
     * Card review state.
     */
    public int mState = ReviewStateDelegate.getDefaultState();

    /**
     * UGC info if the card is ugc
     */
    public UgcInfo ugcInfo;

    /**
     * 主题信息
     */
    public List<ThemeVineInfo> themeVineInfos;

    /**
     * Created eagerly, but field initializers do not run during deserialization, so readObject has
     * to recreate it.
     */
    public MediaOnlineReportData onlineReportData = new MediaOnlineReportData();

    /**
     * Java serialization restores fields without running constructors or initializers, so a stream
     * that lacks onlineReportData would leave it null; this re-creates it after the default read.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        if (onlineReportData == null) {
            onlineReportData = new MediaOnlineReportData();
        }
    }

    /**
     * Returns a non-empty string starting with "http" unchanged. Anything else is treated as an
     * image id and turned into a URL with a size suffix, chosen as webp on API 17 and above and
     * jpeg below. For example, image "abc" at 640 by 360 on API 21 ends in
     * "abc?type=webp_640x360".
     */
    private static String addSizeToImage(String image, int width, int height) {
        if (!TextUtils.isEmpty(image)
                && image.startsWith("http")) {
            return image;
        }

        String size = width + "x" + height;
        return "http://i3.go2yd.com/image/" + image + "?"
                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "type=webp_" : "type=jpeg_") + size;
    }

    /**
     * Runs for every card whatever its provider. A missing v_width or v_height gives 0, replacing
     * the -1 default. The cover is the first cover_pictures entry, or otherwise the sized form of
     * image, which is why image must already be parsed when this runs.
     */
    private static void extraKuiaShouInfo(JSONObject card, BaseVideoLiveCard baseVideoLiveCard) {
        JSONArray cardPicturs = card.optJSONArray("cover_pictures");
        baseVideoLiveCard.picWidth = card.optInt("v_width");
        baseVideoLiveCard.picHeight = card.optInt("v_height");

        if (cardPicturs != null && cardPicturs.length() > 0) {
            String url = cardPicturs.optString(0);
            baseVideoLiveCard.mCoverPicture = url;
        } else {
            if (!TextUtils.isEmpty(baseVideoLiveCard.image)) {
                baseVideoLiveCard.mCoverPicture = addSizeToImage(baseVideoLiveCard.image, baseVideoLiveCard.picWidth, baseVideoLiveCard.picHeight);
            }
        }
    }

    /**
     * A null or empty object leaves all six source fields untouched.
     */
    private static void extraWemediaInfo(JSONObject jsonObject, BaseVideoLiveCard baseVideoLiveCard) {
        if (jsonObject != null && jsonObject.length() > 0) {
            baseVideoLiveCard.sourceId = jsonObject.optString("channel_id");
            baseVideoLiveCard.sourceFromId = jsonObject.optString("fromId");
            baseVideoLiveCard.sourceType = jsonObject.optString("type");
            baseVideoLiveCard.sourcePic = jsonObject.optString("image");
            baseVideoLiveCard.sourceName = jsonObject.optString("name");
            baseVideoLiveCard.sourceSummary = jsonObject.optString("summary");
        }
    }

    /**
     * A non-null array always yields a fresh list, even an empty one. Entries that are null or
     * empty objects are skipped, so the list can be shorter than the array.
     */
    private static void extraThemeInfo(JSONArray theme_infos, BaseVideoLiveCard baseVideoLiveCard) {
        if (theme_infos != null) {
            baseVideoLiveCard.themeVineInfos = new ArrayList<>();
            for (int i = 0; i < theme_infos.length(); i++) {
                JSONObject themeInfo = theme_infos.optJSONObject(i);
                if (themeInfo != null && themeInfo.length() > 0) {
                    ThemeVineInfo themeVineInfo = new ThemeVineInfo();
                    themeVineInfo.name = themeInfo.optString("name");
                    themeVineInfo.fromid = themeInfo.optString("fromid");
                    themeVineInfo.channelName = themeInfo.optString("channelName");
                    baseVideoLiveCard.themeVineInfos.add(themeVineInfo);
                }
            }
        }
    }

    /**
     * youkuCard is created only for a non-empty object. The Youku, 1905 and Keep predicates all
     * test youkuCard.h5, so a missing youku_prmt makes each of them false.
     */
    private static void extraYoukuInfo(JSONObject youku_prmt, BaseVideoLiveCard baseVideoLiveCard) {
        if (youku_prmt != null && youku_prmt.length() > 0) {
            baseVideoLiveCard.youkuCard = new YoukuVideoCard();
            baseVideoLiveCard.youkuCard.cover = youku_prmt.optString("l_cover");
            baseVideoLiveCard.youkuCard.duration = youku_prmt.optString("l_duration");
            baseVideoLiveCard.youkuCard.h5 = youku_prmt.optString("l_h5");
            baseVideoLiveCard.youkuCard.urlIos = youku_prmt.optString("l_url_ios");
            baseVideoLiveCard.youkuCard.title = youku_prmt.optString("l_title");
            baseVideoLiveCard.youkuCard.urlAndroid = youku_prmt.optString("l_url_android");
            baseVideoLiveCard.youkuCard.h5_inline = youku_prmt.optString("l_h5_inline");
            baseVideoLiveCard.youkuCard.urlAndroid_inline = youku_prmt.optString("l_url_android_inline");
        }
    }

    /**
     * The list is created on the first non-null entry, so it can exist yet be empty when every
     * entry is low quality. Missing keys fall back to quality -1, default false, size 0 and empty
     * strings.
     */
    private static void extraSourceInfo(JSONObject jsonObject, BaseVideoLiveCard baseVideoLiveCard) {
        JSONArray sources = jsonObject.optJSONArray("video_urls");
        if (sources != null) {
            for (int i = 0; i < sources.length(); i++) {
                JSONObject source = sources.optJSONObject(i);
                if (source != null) {
                    if (baseVideoLiveCard.videoUrls == null) {
                        baseVideoLiveCard.videoUrls = new ArrayList<>();
                    }
                    VideoSource videoSourceCard = new VideoSource();
                    videoSourceCard.quality = source.optInt("quality", -1);
                    videoSourceCard.isDefault = source.optBoolean("default", false);
                    videoSourceCard.size = source.optLong("size", 0L);
                    videoSourceCard.url = source.optString("url", "");
                    videoSourceCard.type = source.optString("type", "");
                    if (!videoSourceCard.isLowQuality()) {//低质量的不显示
                        baseVideoLiveCard.videoUrls.add(videoSourceCard);
                    }
                }
            }
        }
    }

    /**
     * Builds a new UgcInfo only when the author object has at least one key.
     */
    private static void extraAuthorInfo(JSONObject jsonObject, BaseVideoLiveCard baseVideoLiveCard) {
        if (jsonObject != null && jsonObject.length() > 0) {
            baseVideoLiveCard.ugcInfo = new UgcInfo();
            baseVideoLiveCard.ugcInfo.nikeName = jsonObject.optString("nickname");
            baseVideoLiveCard.ugcInfo.profile = jsonObject.optString("profile");
            baseVideoLiveCard.ugcInfo.utk = jsonObject.optString("utk");
        }
    }

    /**
     * The order of steps matters. The base parse must fill id and date before the fallbacks here.
     * image must be set before extraKuiaShouInfo can derive a cover from it. related_wemedia is
     * applied after wemedia_info so that its values win.
     */
    public static void parseCardFields(JSONObject card, BaseVideoLiveCard baseVideoLiveCard) {
        ContentCard.fromJSON(baseVideoLiveCard, card);
        if (TextUtils.isEmpty(baseVideoLiveCard.date)) {
            // Only fills date when the base parse left it empty.
            baseVideoLiveCard.date = card.optString("ddate");
        }

        baseVideoLiveCard.playTimes = card.optInt("play_times", 0);
        baseVideoLiveCard.image = card.optString("image");
        baseVideoLiveCard.title = card.optString("title");
        baseVideoLiveCard.videoUrl = card.optString("video_url");
        baseVideoLiveCard.videoDuration = card.optInt("duration");
        baseVideoLiveCard.description = card.optString("description");
        baseVideoLiveCard.mSdkProvider = card.optString("sdk_provider");
        baseVideoLiveCard.mSdkVideoId = card.optString("sdk_video_id");
        baseVideoLiveCard.mFrom = card.optString("from");
        baseVideoLiveCard.mNative = card.optBoolean("b_native");
        // Goes into the private mPlayPosition; the public getter and setter below work on
        // mDisplayMode instead.
        baseVideoLiveCard.mPlayPosition = card.optInt("play_position", PLAY_INLINE);
        // Matching ignores case. A value outside these four, including an empty one, leaves
        // mDisplayMode at its previous value, which is PLAY_INLINE on a new card.
        String displayMode = card.optString("display_mode", "");
        if ("inline".equalsIgnoreCase(displayMode)) {
            baseVideoLiveCard.mDisplayMode = PLAY_INLINE;
        } else if ("detailpage".equalsIgnoreCase(displayMode)) {
            baseVideoLiveCard.mDisplayMode = PLAY_DETAIL;
        } else if ("immersive".equalsIgnoreCase(displayMode)) {
            baseVideoLiveCard.mDisplayMode = PLAY_IMMERSE;
        } else if ("full_screen_immersive".equalsIgnoreCase(displayMode)) {
            baseVideoLiveCard.mDisplayMode = PLAY_VINE;
        }


        baseVideoLiveCard.specialSize = card.optInt("special_size", 0);

        String finishMode = card.optString("finish_play");
        if ("base".equalsIgnoreCase(finishMode)) {
            baseVideoLiveCard.finishMode = FINISH_BASE;
        } else if ("share".equalsIgnoreCase(finishMode)) {
            baseVideoLiveCard.finishMode = FINISH_SHARE;
        }

        JSONObject mediaJson = card.optJSONObject("wemedia_info");

        if (baseVideoLiveCard.displayType == 21) {
            extraWemediaInfo(mediaJson, baseVideoLiveCard);
        }

        // Also overwrites picWidth and picHeight from v_width and v_height for every card, not
        // only Kuaishou ones.
        extraKuiaShouInfo(card, baseVideoLiveCard);

        if (mediaJson != null && mediaJson.length() > 0) {
            extraWemediaInfo(mediaJson, baseVideoLiveCard);
        }

        JSONObject authorInfo = card.optJSONObject("author_info");
        if (authorInfo != null && authorInfo.length() > 0) {
            extraAuthorInfo(authorInfo, baseVideoLiveCard);
        }

        JSONArray theme_infos = card.optJSONArray("theme_infos");
        if (theme_infos != null) {
            extraThemeInfo(theme_infos, baseVideoLiveCard);
        }
        //优酷信息
        extraYoukuInfo(card.optJSONObject("youku_prmt"), baseVideoLiveCard);

        //提取视频源(如果有的话)
        extraSourceInfo(card, baseVideoLiveCard);
        //关联WeMedia信息
        JSONObject related_wemedia = card.optJSONObject("related_wemedia");
        // The keys differ from wemedia_info (media_pic, media_name, media_summary). Because this
        // block runs last, any field present here replaces the value from wemedia_info.
        if (related_wemedia != null && related_wemedia.length() > 0) {
            baseVideoLiveCard.sourceId = related_wemedia.optString("channel_id");
            baseVideoLiveCard.sourceFromId = related_wemedia.optString("fromId");
            baseVideoLiveCard.sourcePic = related_wemedia.optString("media_pic");
            baseVideoLiveCard.sourceName = related_wemedia.optString("media_name");
            baseVideoLiveCard.sourceSummary = related_wemedia.optString("media_summary");
            baseVideoLiveCard.sourceType = related_wemedia.optString("type");
        }

        baseVideoLiveCard.mKeywords = parseJsonArray(card, "keywords");
        baseVideoLiveCard.mVsctList = parseJsonArray(card, "vsct");
        baseVideoLiveCard.mVsctShowList = parseJsonArray(card, "vsct_show");
        // srcDocId takes the id set by the base parse.
        baseVideoLiveCard.srcDocId = baseVideoLiveCard.id;
    }

    /**
     * Never returns null: a missing or empty array gives an empty list. Blank elements are
     * dropped, so ["a", "", "b"] becomes [a, b].
     */
    private static List<String> parseJsonArray(JSONObject json, String key) {
        List<String> strValues = new ArrayList<>();
        JSONArray jsonValue = json.optJSONArray(key);

        if (jsonValue != null) {
            int len = jsonValue.length();

            if (len > 0) {
                strValues = new ArrayList<>(len);

                for (int i = 0; i < len; i++) {
                    String value = jsonValue.optString(i);

                    if (!TextUtils.isEmpty(value))
                        strValues.add(value);
                }
            }
        }

        return strValues;
    }

    /**
     * Throws ClassCastException when card is not a BaseVideoLiveCard. Without isReset only the
     * superclass copy runs. Lists and nested objects are shared by reference rather than
     * duplicated, so mutating one card's lists affects the other.
     */
    @Override
    public void copyContent(Card card, boolean isReset) {
        super.copyContent(card, isReset);
        BaseVideoLiveCard contentCard = (BaseVideoLiveCard) card;
        if (isReset) {
            videoDuration = contentCard.videoDuration;
            videoUrl = contentCard.videoUrl;
            sourceId = contentCard.sourceId;
            sourceFromId = contentCard.sourceFromId;
            sourcePic = contentCard.sourcePic;
            sourceType = contentCard.sourceType;
            sourceName = contentCard.sourceName;
            sourceSummary = contentCard.sourceSummary;
            description = contentCard.description;
            srcDocId = contentCard.srcDocId;
            mSdkProvider = contentCard.mSdkProvider;
            mSdkVideoId = contentCard.mSdkVideoId;
            isFromHot = contentCard.isFromHot;
            mPlayPosition = contentCard.mPlayPosition;
            mDisplayMode = contentCard.mDisplayMode;
            specialSize = contentCard.specialSize;
            mKeywords = contentCard.mKeywords;
            mVsctList = contentCard.mVsctList;
            mVsctShowList = contentCard.mVsctShowList;

            mashType = contentCard.mashType;
            actionSrc = contentCard.actionSrc;
            pushMeta = contentCard.pushMeta;
            mPlayInContent = contentCard.mPlayInContent;

            mCoverPicture = contentCard.mCoverPicture;
            picWidth = contentCard.picWidth;
            picHeight = contentCard.picHeight;
            youkuCard = contentCard.youkuCard;
            videoUrls = contentCard.videoUrls;
            playTimes = contentCard.playTimes;
            finishMode = contentCard.finishMode;

            mState = contentCard.mState;
            isRecommended = contentCard.isRecommended;
            hasGetRecommendVideo = contentCard.hasGetRecommendVideo;

            ugcInfo = contentCard.ugcInfo;
            themeVineInfos = contentCard.themeVineInfos;
            onlineReportData = contentCard.onlineReportData;
            hotEventInfo = contentCard.hotEventInfo;

            // A fresh CityInfo is filled from the source card, so the two cards do not share a
            // city object.
            CityInfo cityInfo = new CityInfo();
            copyCityInfo(card, cityInfo);
            setCityInfo(cityInfo);
        }
    }

    /**
     * Copies four fields from the card's city info into the given object; when the source has
     * none, the target keeps its defaults.
     */
    public void copyCityInfo(Card card, CityInfo cityInfo) {
        CityInfo originCityInfo = card.getCityInfo();
        if (originCityInfo != null) {
            cityInfo.city = originCityInfo.city;
            cityInfo.name = originCityInfo.name;
            cityInfo.location = originCityInfo.location;
            cityInfo.uid = originCityInfo.uid;
        }
    }

    /**
     * Despite the name, this writes the display mode (PLAY_INLINE to PLAY_VINE), not the private
     * mPlayPosition.
     */
    public void setPlayPosition(int mDisplayMode) {
        this.mDisplayMode = mDisplayMode;
    }

    public int getPlayPosition() {
        return mDisplayMode;
    }

    /**
     * Requires either special_size 1 or the Kuaishou provider, and both cover dimensions above
     * zero. For example, Kuaishou at 720 by 1280 gives true, while special_size 0 with another
     * provider gives false.
     */
    public boolean isSpecialSize() {
        return ((specialSize == 1 || KUAISHOU_SDK.equalsIgnoreCase(mSdkProvider)) && picWidth > 0) && picHeight > 0;
    }

    @Override
    public boolean isIntegral() {
        // True only for displayType 25 cards of special size whose height is positive and whose
        // video URL is non-empty.
        return isSpecialSize() && displayType == 25 ? isSpecialIntegral() : false;
    }

    private boolean isSpecialIntegral() {
        if (picHeight > 0 && picHeight > 0 && !TextUtils.isEmpty(videoUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public Channel getWeMediaChannel() {
        // The display name falls back from sourceName to the inherited source field, then to "". A
        // new Channel is built on every call.
        String name;
        if (!TextUtils.isEmpty(sourceName)) {
            name = sourceName;
        } else if (!TextUtils.isEmpty(source)) {
            name = source;
        } else {
            name = "";
        }
        Channel channel = new Channel();
        channel.name = name;
        channel.image = sourcePic;
        channel.id = sourceId;
        channel.fromId = sourceFromId;
        channel.type = sourceType;
        channel.summary = sourceSummary;
        return channel;
    }

    @Override
    public UgcInfo getUgcInfo() {
        return ugcInfo;
    }

    @Override
    public List<ThemeVineInfo> getAllThemeVineInfos() {
        return themeVineInfos;
    }

    @Override
    public HotEventInfo getHotEventInfo() {
        return hotEventInfo;
    }

    /**
     * 获取主题信息
     *
     * @return ThemeVineInfo
     */
    @Override
    public ThemeVineInfo getSingleThemeVineInfo() {
        // Returns the first theme, or null when the list is null or empty.
        if (themeVineInfos == null || themeVineInfos.size() == 0)
            return null;

        return themeVineInfos.get(0);
    }

    /**
     * The provider must be "youku" or "youku_identify", and the card also needs a youkuCard with a
     * non-empty h5 link.
     */
    public boolean isYoukuCard() {
        if (YOUKU_SDK.equalsIgnoreCase(mSdkProvider)
                || YOUKU_IDENTIFY.equalsIgnoreCase(mSdkProvider)) {
            if (youkuCard != null && !TextUtils.isEmpty(youkuCard.h5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also reads youkuCard.h5, which parsing fills from youku_prmt for any provider.
     */
    public boolean is1905Card() {
        if (SDK_1905.equalsIgnoreCase(mSdkProvider)) {
            if (youkuCard != null && !TextUtils.isEmpty(youkuCard.h5)) {
                return true;
            }
        }
        return false;
    }

    public boolean isKeepCard() {
        if (SDK_KEEP.equalsIgnoreCase(mSdkProvider)) {
            if (youkuCard != null && !TextUtils.isEmpty(youkuCard.h5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是咪咕网视视频卡片
     */
    public boolean isMiguShortVideo() {
        // Both the source and the provider must match, ignoring case.
        return FROM_MIGUSHORTVIDEO.equalsIgnoreCase(mFrom) && MIGU_SDK.equalsIgnoreCase(mSdkProvider);
    }

    public boolean isKuaishou() {
        // Besides the provider, this needs positive dimensions and a cover, as set by
        // extraKuiaShouInfo.
        return KUAISHOU_SDK.equalsIgnoreCase(mSdkProvider) && picWidth > 0 && picHeight > 0 && !TextUtils.isEmpty(mCoverPicture);
    }

    @Override
    public PageType getPageType() {
        return PageType.Video;
    }

    @Override
    public boolean isPassReview() {
        // Each call wraps the current mState in a new delegate, so it always reflects the latest
        // state value.
        return new ReviewStateDelegate(mState).isPassReview();
    }

    @Override
    public boolean isUnderReview() {
        return new ReviewStateDelegate(mState).isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return new ReviewStateDelegate(mState).isReviewFailed();
    }
}
