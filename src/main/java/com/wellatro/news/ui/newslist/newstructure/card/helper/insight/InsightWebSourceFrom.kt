/*
 * String constants for web source values; goToInsightDetail appends one as the web_action_src URL
 * parameter.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.insight

class InsightWebSourceFrom {
    companion object{
        const val insightListView = "insightListView"
        const val relatedNews = "relatedNews"
        const val relatedVideos = "relatedVideos"
        const val detailPageCrad = "detailPageCrad"
    }
}
