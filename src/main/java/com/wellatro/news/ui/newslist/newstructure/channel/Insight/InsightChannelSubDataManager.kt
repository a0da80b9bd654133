/*
 * Keeps process-wide records of theme ids in three sets (subscribed, unsubscribed and removed)
 * plus two string fields. Callers add ids with subThemeId and removeThemeId, query them with the
 * has and unSub methods, and empty the sets with clearSubAndUnSubInfo.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight

object InsightChannelSubDataManager {
    var themeIdsForRefresh = ""
    var popTipThemeIds = ""
    private val subscribeIds = HashSet<Int>()
    private val unSubscribeIds = HashSet<Int>()
    private val removeIds = HashSet<Int>()
    /**
     * Leaves themeIdsForRefresh and popTipThemeIds unchanged.
     */
    fun clearSubAndUnSubInfo() {
        subscribeIds.clear()
        unSubscribeIds.clear()
        removeIds.clear()
    }

    fun hasRemoveThemeId(themeId: Int): Boolean {
        return if (removeIds.isEmpty()) {
            false
        } else removeIds.contains(themeId)
    }

    fun hasSubThemeId(themeId: Int): Boolean {
        return if (subscribeIds.isEmpty()) {
            false
        } else subscribeIds.contains(themeId)
    }

    fun removeThemeId(themeId: Int) {
        removeIds.add(themeId)
    }

    /**
     * The sets are independent, so an id sent first with true and later with false sits in both.
     */
    fun subThemeId(themeId: Int, hasNotify: Boolean) {
        if (hasNotify) {
            subscribeIds.add(themeId)
        } else {
            unSubscribeIds.add(themeId)
        }
    }

    fun unSubThemeId(themeId: Int): Boolean {
        return if (unSubscribeIds.isEmpty()) {
            false
        } else unSubscribeIds.contains(themeId)
    }
}
