/*
 * Names the integer codes for feed, search, media and web page cards as compile-time int constants
 * grouped under one annotation type. Each name maps to a distinct value, and the values fall into
 * numeric bands by family rather than running in one sequence. The names are listed in
 * case-sensitive alphabetical order, not by value, so a new constant needs a value checked against
 * the whole list.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler discards this annotation after checking. The fields are
 * compile-time constants that callers inline, so changing a value means recompiling every class
 * that uses it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Card {
    /**
     * The three Card-prefixed constants take 63, 64 and 66, among the low codes below 80; 65
     * belongs to recommend_appcard_add_newslike.
     */
    public static final int CardCreateMoreYidianhao = 63;
    public static final int CardReadingReport = 64;
    public static final int CardSearchSuggestion = 66;
    /**
     * The CardWap constants fill every value from 5001 to 5035, but their alphabetical order hides
     * that, for example CardWapBottom 5002 before CardWapTop 5001.
     */
    public static final int CardWapBottom = 5002;
    public static final int CardWapChannel = 5022;
    public static final int CardWapCreateChannel = 5018;
    public static final int CardWapDislike = 5033;
    public static final int CardWapDocApp = 5035;
    public static final int CardWapDocList = 5003;
    public static final int CardWapDocument = 5010;
    public static final int CardWapDownloadGuide = 5034;
    public static final int CardWapImedia = 5005;
    public static final int CardWapKeyword = 5006;
    public static final int CardWapMoreChannel = 5019;
    public static final int CardWapMoreComments = 5014;
    public static final int CardWapPicture = 5030;
    public static final int CardWapPictureGallery = 5020;
    public static final int CardWapRelateChn = 5007;
    public static final int CardWapRelatedDoc = 5021;
    public static final int CardWapRelatedDocApp = 5015;
    public static final int CardWapRelatedDocAppAll = 5031;
    public static final int CardWapRelatedDocBannerA = 5027;
    public static final int CardWapRelatedDocBannerB = 5028;
    public static final int CardWapRelatedDocBannerC = 5029;
    public static final int CardWapReplyComment = 5013;
    public static final int CardWapReplyDoc = 5016;
    /**
     * Although named like the CardWap family, this one takes 67 in the low band, not a 5000-range
     * value.
     */
    public static final int CardWapShareDialog = 67;
    public static final int CardWapSource = 5004;
    public static final int CardWapTestA = 5008;
    public static final int CardWapTestB = 5009;
    public static final int CardWapTop = 5001;
    public static final int CardWapTopA = 5011;
    public static final int CardWapTopB = 5012;
    public static final int CardWapTopC = 5023;
    public static final int CardWapTopD = 5024;
    public static final int CardWapTopE = 5025;
    public static final int CardWapTopF = 5026;
    public static final int CardWapVideoDownload = 5017;
    public static final int CardWapWatchVideoApp = 5032;
    /**
     * Part of the 53-55 run, which also holds appcard_view at 55.
     */
    public static final int GroupAppChnsHeaderView = 53;
    public static final int GroupChnsHeaderView = 54;
    /**
     * Joins my_channels 400 and group_channel_edit_rec_chns 401 in the 400-402 band.
     */
    public static final int ListNaviTabCardView = 402;
    public static final int anti_ambiguity = 37;
    public static final int appcard = 47;
    public static final int appcard_view = 55;
    public static final int appcard_with_news = 61;
    public static final int audio = 31;
    /**
     * Codes 101 to 118 form one band with none missing, covering audio, video, content, comment
     * and share entries such as this one at 106.
     */
    public static final int audio_enter_fm = 106;
    public static final int audio_player_content = 114;
    public static final int audio_recommed = 102;
    public static final int audio_related = 101;
    public static final int baike = 25;
    public static final int beauty = 59;
    public static final int beauty_content = 111;
    public static final int car_quoted_price = 77;
    public static final int card58 = 29;
    /**
     * Zero is the protobuf default for an int, so a nano message int field set to this code is not
     * written at all.
     */
    public static final int cardUnknown = 0;
    public static final int card_share = 115;
    public static final int card_widget_bottom = 116;
    /**
     * The 500-505 band holds the five olympic_ codes plus this one at 505.
     */
    public static final int champion_navigation = 505;
    public static final int channel_card = 73;
    public static final int channellist = 15;
    public static final int city_activity = 117;
    public static final int closePushDialog = 78;
    public static final int column = 50;
    public static final int comment = 113;
    public static final int externalsearch = 26;
    public static final int feature_browser = 23;
    public static final int feature_explore = 21;
    public static final int feature_group = 22;
    public static final int fenda = 75;
    public static final int floatingDlg = 58;
    public static final int forum = 36;
    public static final int gallery = 51;
    /**
     * The 601-606 band holds the four movie_ codes plus videolist 605 and this one at 606.
     */
    public static final int gallerylist = 606;
    public static final int group_channel_edit_rec_chns = 401;
    public static final int guessmore_newslist = 17;
    public static final int individualstock = 30;
    public static final int interest_graph_content = 109;
    public static final int interest_navigation = 35;
    public static final int invitation_score = 72;
    public static final int itinerary = 42;
    public static final int joke = 41;
    public static final int joke_content = 110;
    public static final int knowledge = 45;
    public static final int listquestion = 19;
    public static final int logincard_home = 68;
    public static final int more_audio = 76;
    public static final int movie_description = 604;
    public static final int movie_meta = 603;
    public static final int movie_navigation = 601;
    public static final int movie_review = 602;
    public static final int music_card = 48;
    public static final int my_channels = 400;
    /**
     * The number in a news_ name does not match its value: the fourteen news_ codes take 1 to 14,
     * with news_41 at 5 and news_4 at 9, so order them by value, not by suffix.
     */
    public static final int news_0 = 1;
    public static final int news_1 = 2;
    public static final int news_10 = 12;
    public static final int news_2 = 3;
    public static final int news_20 = 13;
    public static final int news_3 = 4;
    public static final int news_30 = 14;
    public static final int news_4 = 9;
    public static final int news_41 = 5;
    public static final int news_43 = 6;
    public static final int news_47 = 7;
    public static final int news_48 = 8;
    public static final int news_5 = 10;
    public static final int news_6 = 11;
    public static final int news_source = 108;
    public static final int newslist = 16;
    public static final int no_pic_mode = 69;
    public static final int olympic_gold = 503;
    public static final int olympic_navigation = 502;
    public static final int olympic_newslist = 501;
    public static final int olympic_tally = 500;
    public static final int olympic_thumbup = 504;
    /**
     * 79 is the highest code below 100, and nothing uses 80 to 100, so the low band and the
     * 101-118 band do not touch.
     */
    public static final int openPushDialog = 79;
    public static final int picture = 24;
    public static final int picture_gallery = 71;
    public static final int qa = 33;
    public static final int qalist = 32;
    public static final int recommed_chn_no_search_result = 204;
    public static final int recommend_appcard = 56;
    public static final int recommend_appcard_add_newslike = 65;
    public static final int recommend_appcard_view = 57;
    public static final int recommend_appcard_view_left = 60;
    public static final int recommend_appcard_view_newslike = 62;
    public static final int recommend_channellist = 34;
    public static final int red_envelope_home = 70;
    public static final int refresh_position = 38;
    public static final int related_channel_news = 105;
    public static final int related_news = 104;
    public static final int search_bar_buttion = 205;
    /**
     * The search page and suggestion codes fill 200 to 209, one value each.
     */
    public static final int search_page_historial_queries = 201;
    public static final int search_page_hot_channels = 202;
    public static final int search_page_hot_keywords = 203;
    public static final int search_page_search_btn = 200;
    public static final int search_result_view = 302;
    public static final int search_sug_baidu = 207;
    public static final int search_sug_channel = 209;
    public static final int search_sug_key = 206;
    public static final int search_sug_wemedia = 208;
    public static final int searchchannellist = 27;
    public static final int searchlist = 20;
    public static final int sports_matchlist = 44;
    public static final int stock_list = 74;
    public static final int stockindex = 28;
    /**
     * The 300-302 band holds this one with web_view_discover 300 and search_result_view 302.
     */
    public static final int sub_floating_bar = 301;
    public static final int top_channel_list = 52;
    public static final int video = 40;
    public static final int video_enter_video_channel = 107;
    public static final int video_live = 49;
    public static final int video_recommend = 103;
    public static final int videolist = 605;
    public static final int weather = 46;
    public static final int web_content = 112;
    public static final int web_view_discover = 300;
    public static final int weibo = 39;
    /**
     * The wemedia_profile codes fill 701 to 704, with pinfo at 701 ahead of this one.
     */
    public static final int wemedia_profile_1info = 702;
    public static final int wemedia_profile_gallery = 704;
    public static final int wemedia_profile_pictures = 703;
    public static final int wemedia_profile_pinfo = 701;
    public static final int wholenet_navigation = 43;
    public static final int yesnoquestion = 18;
    /**
     * Takes 118, the last value in the 101-118 band, so a new code there would need 119 or another
     * unused value.
     */
    public static final int yidianhao_author_name = 118;
}
