/*
 * Carries report values for media playback: where the action came from, the play method, mode and
 * type, and a source type, each held as a string. The class only defines named string values and
 * mutable public fields with defaults. No method reads or checks the fields, so any string may be
 * assigned.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class MediaOnlineReportData implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String ACTION_SRC_NEWS_LIST_VIEW = "newsListView";
    public static final String ACTION_SRC_FORM_INSIGHT = "insightListView";
    public static final String ACTION_SRC_TOP_NEWS_LIST_VIEW = "topNewsListView";
    public static final String ACTION_SRC_RELATED_NEWS = "relatedNews";
    public static final String ACTION_SRC_RELATED_VIDEO = "relatedVideos";
    /**
     * ACTION_SRC_FROM_HOT and ACTION_SRC_HOT_LIST hold the same string, so a comparison on the
     * stored value cannot tell them apart.
     */
    public static final String ACTION_SRC_FROM_HOT = "HotListView";

    public static final String ACTION_SRC_HOT_LIST = "HotListView";
    public static final String ACTION_SRC_FROM_PUSH = "fromPush";
    public static final String ACTION_SRC_FROM_WEB_THEME_LIST = "themeListView";
    public static final String ACTION_SRC_SEARCH_PAGE = "search_page";
    public static final String ACTION_SRC_INSIGHT_COLLECTION = "insight_collection_page";

    public static final String PLAY_METHOD_MANUAL_SWITCH = "manual_switch";
    public static final String PLAY_METHOD_AUTO_SWITCH = "auto_switch";
    public static final String PLAY_METHOD_AUTO_REPEAT = "auto_repeat";

    public static final String PLAY_MODE_SILENT = "silent";
    public static final String PLAY_MODE_DEFAULT = "default";

    public static final String PLAY_TYPE_FULL_IMMERSIVE = "full_immersive";
    public static final String PLAY_TYPE_IMMERSIVE = "immersive";
    public static final String PLAY_TYPE_INPAGE = "inpage";
    public static final String PLAY_TYPE_INLINE = "inline";

    public static final String SRC_TYPE_INSIGHT_COLLECTION = "insight_collection";
    public static final String SRC_TYPE_VIDEO_COLLECTION = "video_collection";

    /**
     * With these defaults, a fresh instance reports the news list source, the manual switch method
     * and the default mode. playType stays null and srcType stays an empty string until they are
     * assigned.
     */
    public String actionSrc = ACTION_SRC_NEWS_LIST_VIEW;
    public String playMethod = PLAY_METHOD_MANUAL_SWITCH;
    public String playType;
    public String playMode = PLAY_MODE_DEFAULT;
    public String srcType = "";
}
