/*
 * Binds NewsBaseCardViewHelper to InsightPapersCard with no added members, so all behavior is
 * inherited.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.insight

import com.wellatro.news.ui.newslist.Insight.InsightPapersCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper

open class InsightPapersViewHelper : NewsBaseCardViewHelper<InsightPapersCard>() {

}
