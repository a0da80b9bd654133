package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 频道页视频来源
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NormalChannelVideoSourceFrom {

    /**
     * 其他
     */
    String SOURCE_OTHER = "other";

    /**
     * 底部导航
     */
    String SOURCE_BOTTOM_NAVIGATION_BAR = "bottom_navigation_bar";

    /**
     * 推送
     */
    String SOURCE_PUSH = "push";

    /**
     * 服务端下行deeplink
     */
    String SOURCE_DEEPLINK = "deeplink";

    /**
     * 首页
     */
    String SOURCE_HOME_PAGE = "home_page";

    /**
     * 频道
     */
    String SOURCE_CHANNEL = "channel";

    /**
     * 搜索
     */
    String SOURCE_SEARCH = "search";
}
