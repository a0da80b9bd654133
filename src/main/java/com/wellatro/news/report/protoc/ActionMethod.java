/*
 * Collects the int codes that name a reported action, one constant per action: starting an app,
 * handling users, documents, channels, audio, video, comments and groups, plus a long run of
 * A_-prefixed codes from 3001 upward. The constants are listed by theme rather than by value, so
 * check numeric order across the whole file before adding a code. With source retention, uses of
 * the annotation are dropped by the compiler. The constants are compile-time ints copied into
 * every place that reads them.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface fields are implicitly public static final, so each entry is a constant. Changing a
 * number here does not reach callers that are not recompiled, because the int is built into their
 * code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionMethod {

    /**
     * Value 0 is also the default of a Java int field, so a code that was never assigned reads as
     * this one.
     */
    int ACTION_UNKNOWN = 0;
    int STOP_APP = 1;
    int START_APP = 2;
    int APPS_ON_DEVICE = 3;

    /**
     * 添加用户
     */
    int CREATE_USER = 80;

    /**
     * 开始用户
     */
    int START_USER = 81;

    /**
     * 停止用户
     */
    int STOP_USER = 82;

    /**
     * 绑定用户
     */
    int BIND_USER = 83;

    /**
     * 解绑用户
     */
    int UNBIND_USER = 84;

    /**
     * 修改用户
     */
    int UPDATE_USER = 85;

    /**
     * Ends the consecutive user range that starts at CREATE_USER = 80.
     */
    int LOGIN_RESULT_USER = 86;

    /**
     * Document codes use 20 to 30, with 25 unassigned. They are declared after the user block even
     * though their values are lower.
     */
    int SHARE_DOC = 20;

    int FAVORITE_DOC = 21;

    int FAVORITE_CANCEL_DOC = 22;

    /**
     * 对文章点赞
     */
    int THUMB_UP_DOC = 23;

    /**
     * 对文章 踩
     */
    int THUMB_DOWN_DOC = 24;

    int CLICK_DOC = 26;

    int REPLY_DOC = 27;
    int DELETE_DOC = 28;

    int VIEW_DOC = 29;

    /*打赏*/
    int CLICK_REWARD = 30;

    /**
     * Channel codes run consecutively from 300 to 306.
     */
    int CLICK_CHANNEL = 300;

    /**
     * 添加频道
     */
    int CREATE_CHANNEL = 301;
    int QUERY_CHANNEL = 302;
    int SHARE_CHANNEL = 303;
    int DELETE_CHANNEL = 304;
    int BROWSER_CHANNEL = 305;

    /**
     * 频道位置变动
     */
    int REGROUP_CHANNEL = 306;

    /**
     * The 1901 to 1906 block is not in numeric order: 1903 is declared before 1902.
     */
    int POP_BUBBLES = 1901;

    /**
     * 进入推荐feeds流
     */
    int ENTER_FEEDS = 1903;

    /**
     * 点击美女弹窗
     */
    int CLICK_BEAUTY_DIALOG = 1902;

    /**
     * 点击弹窗
     */
    int CLICK_DIALOG = 1904;

    /**
     * 曝光弹窗
     */
    int VIEW_DIALOG = 1905;

    /**
     * 关闭弹窗
     */
    int CLOSE_DIALOG = 1906;

    /**
     * 803 is declared next to 801, while 802 is CLICK_TAG further down, so search the whole file
     * before reusing a number.
     */
    int CLICK_WIDGET = 801;

    int CLICK_LOGINCARD = 803;

    int CLICK_WORD = 52;
    int CLICK_H5PAGE = 501;
    int QUERY_WORD = 51;
    int SELECT_WORDS = 53;
    int CLICK_RELATED_VIDEO = 207;

    int CLICK_URL = 701;
    int SHARE_URL = 702;
    int CLICK_TAG = 802;

    /**
     * Audio codes are consecutive from 101 to 107.
     */
    int START_AUDIO = 101;
    int PAUSE_AUDIO = 102;
    int RESUME_AUDIO = 103;
    int NEXT_AUDIO = 104;
    int PREVIOUS_AUDIO = 105;
    int EXIT_AUDIO = 106;
    int AUDIO_PLAYING_TIME = 107;

    /**
     * Video codes cover each value from 201 to 209 exactly once, split between these lines and
     * CLICK_RELATED_VIDEO above.
     */
    int LOAD_VIDEO = 204;

    /**
     * 点击播放
     */
    int START_VIDEO = 201;

    /**
     * 重播
     */
    int RESTART_VIDEO = 203;
    /**
     * 停止播放
     */
    int STOP_VIDEO = 202;
    int FULLSCREEN_VIDEO = 208;
    int CLOSE_VIDEO = 205;
    int FORWARD_VIDEO = 206;
    int FETCH_MORE = 209;

    /**
     * Group codes cover 1100 to 1106, declared out of order in the lines below.
     */
    int CLICK_GROUP = 1101;

    /**
     * 打开APP
     */
    int OPEN_APP = 1602;
    /**
     * CLOSE_APP has the lower value, 1601, even though it is declared after OPEN_APP.
     */
    int CLOSE_APP = 1601;

    int OPEN_SEARCH_PAGE = 1401;

    int CLICK_PAGE_VERTICAL = 1301;

    int CLICK_PAGE_NAVI_TAB_FIRST = 1302;
    int CLICK_PAGE_NAVI_TAB_SECOND = 1303;
    /** 页面停留时长*/
    int PAGE_TIME = 1501;

    int SHARE_GROUP = 1104;

    int UPDATE_GROUP = 1102;

    int PREVIEW_GROUP = 1106;

    /*删除*/
    int DELETE_GROUP = 1103;

    int CLOSE_GROUP = 1105;

    /*创建*/
    int CREATE_GROUP = 1100;

    int CLICK_RELATED_DOC = 1701;

    int OPEN_DOWNLOAD_PAGE = 1702;

    int GENERATE_DEEPLINK_URL = 1703;

    /**
     * 评论点赞
     */
    int COMMENT_THUMB_UP = 1704;

    int CLICK_SRC_IMAGE = 1705;

    /**
     * Comment codes use 902 to 911 in mixed order; 901 is not assigned in this file.
     */
    int READ_COMMENT = 904;
    int THUMB_UP_COMMENT = 902;
    int SHARE_COMMENT = 906;
    int COPY_COMMENT = 905;
    int DELETE_COMMENT = 907;
    int FETCH_COMMENT = 909;
    int VIEW_PUSH_COMMENT = 908;
    int REPLY_COMMENT = 903;
    int CLICK_PROFILE = 910;
    int EXPAND_REPLY = 911;

    int START_GIF = 1000;

    /**
     * The 1801 to 1804 block is declared in descending order, ending with API_REPORT = 1801.
     */
    int INFO_ANTI_SPAM = 1803;

    int ACTIVE_BY_MIUI_PUSH = 1804;

    int ACTION_NON_MAIN_THREAD = 1802;

    int API_REPORT = 1801;

    int A_ONLINE_CLICKCARD = 2001;
    int A_ONLINE_CLOSEWEBVIEW = 2002;

    /**
     * Each A_ code is one more than the one before it up to 3092. After that, 3093, 3096 and 3111
     * to 3119 are skipped, so a new code needs a value not used anywhere in the list.
     */
    int A_enterPage = 3001;
    int A_docDisplayStyle = 3002;
    int A_CloseNewsContentUI = 3003;
    int A_clickListDoc = 3004;
    int A_fetchContentAds = 3005;
    int A_FetchPopularNewsList = 3006;
    int A_fetchComments = 3007;
    int A_webApp = 3008;
    int A_NaviChannelFragment = 3009;
    int A_splashReportView = 3010;
    int A_bindLocation = 3011;
    int A_splashScreenEvent = 3012;
    int A_landingPageDuration = 3013;
    int A_showCard = 3014;
    int A_adSkipAd = 3015;
    int A_reportAdExposalFailed = 3016;
    int A_SwipeNews = 3017;
    int A_openByPush = 3018;
    int A_picListDuration = 3019;
    int A_ClickSplashScreen = 3020;
    int A_saveImage = 3021;
    int A_splashImageDownload = 3022;
    int A_picDetailDuration = 3023;
    int A_picListViewCount = 3024;
    int A_webAppUpdate = 3025;
    int A_baikeAttached = 3026;
    int A_PushPassThrough = 3027;
    int A_receivePushList = 3028;
    int A_backCmtDetail = 3029;
    int A_switchToBeautyChannel = 3030;
    int A_externalSearchLink = 3031;
    int A_showStockIdxCard = 3032;
    int A_moreRelatedAudio = 3033;
    int A_docRelateChannel = 3034;
    int A_externalSearchClickDoc = 3035;
    int A_pInfo = 3036;
    int A_recommend_friend_dialog_pop_up = 3037;
    int A_qaCardItem = 3038;
    int A_clickOnMiniPlayer = 3039;
    int A_profileV2Favorite = 3040;
    int A_WebViewFailed = 3041;
    int A_showBeautyDlg = 3042;
    int A_favorite_sync = 3043;
    int A_BadPageWidth = 3044;
    int A_howLoginTips = 3045;
    int A_chnEdtReorderBtn = 3046;
    int A_profileV2Message = 3047;
    int A_pushDialogCancel = 3048;
    int A_cleanSearchHistory = 3049;
    int A_shareImage = 3050;
    int A_chnEditAdd = 3051;
    int A_appShortLaunch = 3052;
    int A_profileV2History = 3053;
    int A_ClickDislikeInDoc = 3054;
    int A_clickMessageItem = 3055;
    int A_AppGroupAddChannel = 3056;
    int A_BookChannelShareDialogPopup = 3057;
    int A_jokeComment = 3058;
    int A_profileLogin = 3059;
    int A_jokeShare = 3060;
    int A_clickBaike = 3061;
    int A_listVoteResult = 3062;
    int A_nightModeSwitch = 3063;
    int A_FavoriteShareDialogPopup = 3064;
    int A_DocFeedback = 3065;
    int A_profileV2Push = 3066;
    int A_newFeedback = 3067;
    int A_chnEdtReorderLong = 3068;
    int A_reading_history_clear_all_records = 3069;
    int A_open_url = 3070;
    int A_QQLoginStart = 3071;
    int A_listVoteYes = 3072;
    int A_jokeThumbUp = 3073;
    int A_clickActivity = 3074;
    int A_resetCitySuccess = 3075;
    int A_favorite_edit = 3076;
    int A_ThumbUpCommentShareDialogPopup = 3077;
    int A_sendVerifyCode = 3078;
    int A_sendVerifyCodeResult = 3079;
    int A_thumb_up_article_cancel = 3080;
    int A_playAudioWithoutWIFI = 3081;
    int A_locationSwitchYes = 3082;
    int A_notifyDataSetChangedError = 3083;
    int A_locationSwitchNo = 3084;
    int A_externalSearchToWeb = 3085;
    int A_thumb_down_article_cancel = 3086;
    int A_recommendOurApp = 3087;
    int A_clickStockIndex = 3088;
    int A_DeleteComment = 3089;
    int A_clickForum = 3090;
    int A_openNaviBanner = 3091;
    int A_ClickPushDoc = 3092;
    int A_EnablePush = 3094;
    int A_pushDialogReadNews = 3095;
    int A_channel_edit_click = 3097;
    int A_externalSearchAttached = 3098;
    int A_topic_news = 3099;
    int A_prefetch_cache = 3100;
    int A_locationSwitchDialog = 3101;
    int A_clickDocRecChn = 3102;
    int A_OfflineDownload = 3103;
    int A_voiceInputStart = 3104;
    int A_playVideoWithoutWIFI = 3105;
    int A_BookChannelShareAgree = 3106;
    int A_SetFontSize = 3107;
    int A_recommend_friend_agree = 3108;
    int A_navi_appstore_click = 3109;
    int A_navi_appgroup_slide = 3110;
    int A_createAppGroupShortCut = 3120;
    int A_clickImage = 3121;
    int A_PushOpenAppNews = 3122;
    int A_SubscribePushChannel = 3123;
    int A_OpenByPushTopic = 3124;
    int A_OpenByBrowser = 3125;
    int A_CantLoadVideoLibs = 3126;
    int A_WriteRewardAmount = 3127;
    int A_RewardFailedWechat = 3128;
    int A_RewardFailedAlipay = 3129;
    int A_RewardAnonymous = 3130;
    int A_RadioForward = 3131;
    int A_videoAutoSwitchCountdown = 3132;
    int A_videoAutoSwitchCountdownCancel = 3133;
    int A_showRelatedVideosFullScreen = 3134;
    int A_enableVideoAutoSwitch = 3135;
    int A_disableVideoAutoSwitch = 3136;
    int A_RewardSuccessWechat = 3137;
    int A_RewardSuccessAlipay = 3138;
    int A_readoriginaldoc = 3139;
}
