/*
 * Holds one insight theme's category, id, name, description, link, tag image and subscription
 * state. subscribed starts at -1.
 */
package com.wellatro.news.ui.newslist.data

import java.io.Serializable

data class InsightThemeBean(
    var categoryName: String? = null,
    var themeId: String? = null,
    var themeName: String? = null,
    var themeDesc: String? = null,
    var subscribed: Int = -1,
    var themeUrl: String? = null,
    var tagImage: String? = null
): Serializable
