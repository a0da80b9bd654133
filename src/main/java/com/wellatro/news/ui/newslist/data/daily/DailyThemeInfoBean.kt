/*
 * Carries one daily theme's data as nullable fields, plus a local flag for whether its description
 * is unfolded; @Keep stops build-time shrinking from removing or renaming the class.
 */
package com.wellatro.news.ui.newslist.data.daily

import androidx.annotation.Keep

@Keep
data class DailyThemeInfoBean(
    var daily_theme_id: String?,
    var daily_theme_docid: String?,
    var follower_count: String?,//订阅数
    var publish_date: String?,//发布时间
    var daily_docid: String?,
    var author_info: AuthorInfo?,
    var bg_image: String?,
    var field_info: String?,
    var daily_theme_summary: String?,
    var daily_theme_title: String?,
    var is_subscribed: Boolean? = false,//是否订阅
    var isUnfold: Boolean = false//主题描述是否展开
) {
    /**
     * The nested author record is kept from shrinking in the same way.
     */
    @Keep
    data class AuthorInfo(
        var nickname: String?,
        var profile: String?,//头像
    )
}
