/*
 * Serializable grouping of a nullable list of theme buttons under a category.
 */
package com.wellatro.news.ui.newslist.Insight

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
class InsightRecommendThemeBean(
    var themes: ArrayList<InsightRecommendButtonBean>? = null,
    var category: String? = null
) : Serializable
