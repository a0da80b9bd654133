/*
 * Groups the string tags that record where the user entered a channel page from. With source
 * retention the annotation exists only at compile time and serves to mark String values that
 * should hold one of these constants.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NormalChannelSourceFrom {
    /**
     * 我的-关注-微认知
     */
    String SOURCE_MY_INSIGHT = "insight_pin";

    /**
     * 我的-收藏-礼包
     */
    String SOURCE_MY_PURCHASE = "MyPurchase";

    /**
     * 点击头部 图标
     */
    String SOURCE_TOP_ICON = "TopIcon";

    /**
     * 点击底部bar 图标
     */
    String SOURCE_BOTTOM_ICON = "BottomIcon";

    /**
     * 点击频道tab
     */
    String SOURCE_TAB = "Tab";

    /**
     * 推荐微认知课程 专栏频道
     */
    String SOURCE_RECOMMEND_INSIGHT = "insight_reco";
}
