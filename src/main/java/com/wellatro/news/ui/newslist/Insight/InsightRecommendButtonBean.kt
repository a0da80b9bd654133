/*
 * Serializable button entry holding an id, a name and a highlight flag.
 */
package com.wellatro.news.ui.newslist.Insight

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class InsightRecommendButtonBean(
    var id: Int? = null,
    var name: String? = null,
    var highlight: Boolean = false
) : Serializable {

    fun isEquals(otherBean: InsightRecommendButtonBean?): Boolean {
        if (otherBean == null) {
            return false
        }
        // Highlight is left out, so two beans that differ only in it count as equal.
        return otherBean.id == id && otherBean.name == name
    }
}
