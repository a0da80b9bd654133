/*
 * Integer page codes held by a marker annotation that is kept only in source and does no checking
 * at run time. Values fall into bands: 0 for unknown, then 1 to 78, 1000 to 1009 and 2000 to 2004.
 * The constants are compile-time ints, so callers copy each value into their own code and must be
 * recompiled if one changes.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained only in source, so reflection cannot find it on annotated elements and nothing checks
 * that an int holds one of these codes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Page {
    /**
     * Constants are listed by name, not by value, so check the whole listing before picking a new
     * number. Within 1 to 78, no constant takes 26, 50 or 51.
     */
    public static final int APPManageActivity = 52;
    public static final int BookedChannelContent = 40;
    public static final int ContentListActivity = 48;
    public static final int GroupChannelListEditActivity = 49;
    public static final int MessageTab = 54;
    public static final int NaviCategoryActivity = 47;
    public static final int NaviChannelActivity = 65;
    public static final int NaviProfileActivity = 43;
    public static final int NavibarHomeActivity = 17;
    public static final int NoticeTab = 55;
    public static final int PageAbout = 12;
    public static final int PageActivityView = 8;
    public static final int PageAddComment = 32;
    public static final int PageAppListActivity = 57;
    public static final int PageAppManage = 66;
    public static final int PageAppRecommend = 11;
    public static final int PageAppView = 67;
    public static final int PageCategoryChannelList = 37;
    public static final int PageChnNewsList = 19;
    public static final int PageComment = 59;
    public static final int PageCommentDetailActivity = 33;
    public static final int PageCommentLogin = 25;
    public static final int PageContentList = 38;
    public static final int PageCreateGroup = 18;
    public static final int PageCreateShortCut = 24;
    /**
     * 2000 to 2004 form a band separate from the 1000-range codes.
     */
    public static final int PageDeepshare = 2000;
    public static final int PageDocDislikeOption = 31;
    public static final int PageDocFeedback = 30;
    public static final int PageEditAppGroup = 42;
    public static final int PageExploreInGroup = 58;
    public static final int PageFavorite = 10;
    public static final int PageFeedback = 9;
    public static final int PageFeedbackMessage = 71;
    public static final int PageFontOptionDialog = 29;
    public static final int PageFunction = 56;
    public static final int PageGroupChannelListEdit = 39;
    public static final int PageGroupRecommend = 62;
    public static final int PageGuideSlideView = 21;
    /**
     * PageH5SmartStart is 2001 and PageH5SmartEnd is 2003. By value the order is Start, plain,
     * End, Share, not the alphabetical order shown.
     */
    public static final int PageH5Smart = 2002;
    public static final int PageH5SmartEnd = 2003;
    public static final int PageH5SmartShare = 2004;
    public static final int PageH5SmartStart = 2001;
    public static final int PageInterestChoose = 72;
    public static final int PageListYidianhao = 64;
    public static final int PageLogin = 7;
    public static final int PageLoginSelectFragment = 45;
    public static final int PageMiniAudioPlayer = 41;
    public static final int PageNaviCategory = 36;
    public static final int PageNetworkWarning = 23;
    public static final int PageNewsActivity = 34;
    public static final int PageNormalLogin = 22;
    public static final int PageOfflineDownload = 14;
    public static final int PageOlympicChina = 61;
    public static final int PageOlympicMedal = 60;
    public static final int PageProfile = 35;
    public static final int PagePushList = 5;
    public static final int PageReadingHistory = 4;
    public static final int PageReadingReport = 68;
    public static final int PageRegister = 3;
    public static final int PageSearchChn = 13;
    public static final int PageSearchChnForGroup = 16;
    public static final int PageSettings = 2;
    public static final int PageSlideView = 44;
    public static final int PageSubscribe = 70;
    public static final int PageUserGuide = 6;
    public static final int PageVideoPlay = 46;
    public static final int PageVideoTopic = 69;
    /**
     * Codes 1000 to 1009 are each used once, by the constants whose names start with PageWap.
     */
    public static final int PageWapChannel = 1003;
    public static final int PageWapComment = 1004;
    public static final int PageWapCommentMb = 1005;
    public static final int PageWapCommentOppo = 1006;
    public static final int PageWapDocument = 1000;
    public static final int PageWapDocumentMbwap = 1001;
    public static final int PageWapDocumentOppo = 1002;
    public static final int PageWapDocumentQq = 1008;
    public static final int PageWapDocumentWeibo = 1009;
    public static final int PageWapDocumentWeixin = 1007;
    public static final int PageWebView = 27;
    public static final int PageWeiboEdit = 1;
    public static final int PageWelcome = 20;
    public static final int PageWemediaApply = 73;
    public static final int PageWemediaInvite = 75;
    public static final int PageWemediaNormalDetail1 = 74;
    public static final int PageWemediaNormalDetail2 = 76;
    public static final int PageWemediaNormalDetail3 = 77;
    public static final int PageWemediaProfile = 78;
    public static final int PageXiaomiLogin = 63;
    public static final int PageYdWenViewFragment = 53;
    public static final int pageGifPlayer = 28;
    /**
     * 0 is the unknown code, the same value a Java int field holds by default.
     */
    public static final int pageUnknown = 0;
    /**
     * By value, uiWebViewChannel sits between PageOfflineDownload (14) and PageSearchChnForGroup
     * (16), despite its place at the end of the list.
     */
    public static final int uiWebViewChannel = 15;
}
