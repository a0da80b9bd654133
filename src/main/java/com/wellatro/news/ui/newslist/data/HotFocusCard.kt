/*
 * Builds a scrollable hot-event card from JSON. fromJSON takes the items from
 * hot_event_focus_list.doc_infos and reads the play mode and url. It then runs the shared
 * ComplexListCard parsing. The parseContentCard override keeps only items of type news,
 * video_live, zhibo_video or hotevent, and makes this card the parent of each one.
 */
package com.wellatro.news.ui.newslist.data

import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ComplexListCard
import com.wellatro.yd_annotations.card.CreateByFactory
import java.io.Serializable
import kotlin.jvm.JvmStatic
import org.json.JSONObject

@CreateByFactory(contentType = "hotevent", createBy = "CardFactoryForHotEvent")
class HotFocusCard : ComplexListCard<Card>(), Serializable {
    var playMode: String? = null

    private fun isSupportCard(card: Card?): Boolean {
        return card!!.cTypeIs("news", "video_live", "zhibo_video", "hotevent")
    }

    override fun createFrom(json: JSONObject): Card? {
        return fromJSON(json)
    }

    override fun parseContentCard(card: Card?, pos: Int) {
        if (!isSupportCard(card)) return
        if (card != null) {
            card.parentCard = this
        }
        this.contentList.add(card)
    }

    /**
     * Makes this card the parent of every item in contentList. Items added through
     * parseContentCard already have it as parent.
     */
    fun setParentCard() {
        val iterator = contentList.iterator()
        while (iterator.hasNext()) {
            iterator.next().parentCard = this
        }
    }

    override fun canScroll(): Boolean {
        return true
    }

    override fun canShowCard(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject?): HotFocusCard? {
            json ?: return null
            val hotFocusCard = HotFocusCard()
            // If hot_event_focus_list is missing, contentArray becomes null.
            val jsonObject = json.optJSONObject("hot_event_focus_list")
            hotFocusCard.contentArray = jsonObject?.optJSONArray("doc_infos")
            // A fresh list must exist before parsing, because parseContentCard adds accepted items
            // to it.
            hotFocusCard.contentList = ArrayList()
            hotFocusCard.playMode = json.optString("focus_video_play_mode")
            hotFocusCard.url = json.optString("url")
            ComplexListCard.fromJSON(hotFocusCard, json)
            hotFocusCard.parseContentCards()
            // Returns null instead of an empty card when no item is accepted, for example when
            // doc_infos holds only unsupported types.
            return if (hotFocusCard.contentList.size == 0) null else hotFocusCard
        }
    }
}
