/*
 * Declares int codes for the kinds of rows a list can show, held as constants on a
 * source-retention annotation so callers refer to them by name. Values run mostly from 1 upward
 * but not in declaration order, with unused gaps, separate high codes for ads and the footer, and
 * -1 for an unknown kind.
 */
package com.wellatro.news.ui.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time; the constants are compile-time ints
 * copied into every place that uses them.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {

    /**
     * Codes start at 1; no constant here uses 0.
     */
    int JOKE = 1;
    int BEAUTY_PIC = 2;

    int AUDIO = 3;
    int AUDIO_RELATED = 4;

    int AUDIO_MORE_RELATED = 5;

    int AUDIO_RECOMMENDED = 6;

    int AUDIO_ENTER_FM = 7;

    int VIDEO_RECOMMENDED = 8;

    int VIDEO_MORE_RECOMMENDED = 9;

    int VIDEO_CONTENT_HEADER = 10;

    int VIEW_SOURCE = 11;

    int THUMB_ACTION = 12;

    int SHARE_CARD = 13;

    int RELATED_NEWS = 14;
    /**
     * These variants take 47 to 49, away from RELATED_NEWS at 14; every code must stay unique, so
     * a new one needs a value no other constant uses.
     */
    int RELATED_NEWS_MULTI_IMAGE = 47;
    int RELATED_NEWS_BIG_IMAGE_VIDEO = 48;
    int RELATED_NEWS_NEW = 49;
    int RELATED_CHANNEL_NEWS = 15;

    int COMMENT = 16;
    int DIVIDER = 17;
    int DIVIDER_COMMENT = 18;
    int CHANNEL_DIVIDER = 19;
    int EMPTY_COMMENT = 20;
    int LOADING = 21;
    /**
     * 53 sits among the loading codes, while 22 is left unused.
     */
    int COMMENT_IS_GOV_EMPTY = 53;

    int SECOND_COMMENT_SECTION_NEXT_LOADING = 23;

    int LOADING_COMMENT_ERROR = 24;

    int INTEREST_GRAPH = 25;

    int PADDING = 26;

    int VIDEO_CONTENT_FOOTER = 27;

    int OPERATION_BAR = 28;

    int VERTICAL_CARD = 29;

    int JOKE_WITH_PIC = 30;

    int JOKE_WITH_GIF = 31;

    int VIDEO_CONTENT_EMBED = 32;

    int JOKE_WITH_MULTI_PIC = 33;

    //优酷视频
    int VIDEO_YOUKU = 34;

    //快手 跳转页面
    int KUAISHOU_JUMPER = 35;
    //段子
    int JOKE_HEADER = 36;

    //小说
    int NOVEL_DETAIL = 37;

    int AUDIO_DIVIDER = 38;

    int JIKE_WITH_PIC = 39;
    //相关阅读 title
    int RELATED_NEWS_TITLE = 40;
    //第一次评论 下的下载更多
    int FIRST_COMMENT_SECTION_NEXT_LOADING = 41;

    int COMMENT_NOT_ALLOWED = 42;

    //相关图集的信息列表
    int  RELATED_PIC= 43;

    //电台广告
    int  AUDIO_ADINFO = 44;

    //宽的间隔
    int  WIDE_DIVIDE= 45;

    //电台收藏cardView
    int AUDIO_FAVOURITE_CARDVIEW= 46;

    //回到首页视图
    int RETURN_TO_HOMEACTIVITY = 50;

    /**
     * 1905视频
     */
    int VIDEO_1905 = 51;

    int VIDEO_KEEP = 52;

    //喜马拉雅  听友在听
    int XIMA_EVERYONE_LISTENING = 54;

    //漫画详情
    int COMIC_DETAIL = 55;

    int COMIC_WRITE_COMMENT = 56;

    //模版
    int TEMPLATE_3001 = 57;
    int TEMPLATE_3002 = 58;
    int TEMPLATE_3003 = 59;
    int TEMPLATE_3004 = 60;
    int HOT_TRACKING = 61;
    int TEMPLATE_3005 = 62;

    // 点击评论 展示更多
    int COMMENT_CLICK_SHOW_MORE = 64;
    //模拟返回上一页
    int PULL_TO_CLOSE_PAGE = 65;

    //相关新闻
    int RELATED_NEWS_START = 66;
    //合集视频
    int VIDEO_COLLECTION = 67;
    //合集视频结束
    int VIDEO_COLLECTION_END = 68;
    //文章结束推荐阅读
    int ARTICLE_RECOMMEND = 69;
    //喜马拉雅相关专辑卡片
    int XIMA_RELATED_ALBUM_CARD = 63;

    //相关搜索词
    int RELATED_SEARCH = 70;
    //热门评论横幅
    int HOT_COMMENT_BANNER = 74;
    //关注洞察
    int INSIGHT_SUBSCRIBE = 72;
    //洞察收藏器
    int INSIGHT_COLLECTION = 73;

    /**
     * Ad and footer codes stay well above the sequential range up to 74.
     */
    int CONTENT_AD = 1024;

    int FOOTER = 999;

    /**
     * Negative, so it differs from every other code here.
     */
    int UN_KNOW = -1;
}
