/*
 * Builds a card from JSON. It takes content text from cardExtend and keeps at most three items
 * from the items array. fromJSON is an instance method: it fills and returns a new card and leaves
 * the receiver unchanged.
 */
package com.wellatro.news.ui.newslist.data

import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ComplexListCard
import com.wellatro.yd_annotations.card.CreateByFactory
import org.json.JSONObject

@CreateByFactory(contentType = "major_hot_spot", createBy = "CardFactoryForThemeNews")
class MajorHotSpotCard : ComplexListCard<Card>() {
    var majorHotSpotCardContent = ""
    var action = ""
    var actionParams = ""
    var canShow = true


    fun fromJSON(jsonObj: JSONObject?): MajorHotSpotCard? {
        jsonObj ?: return null
        val card = MajorHotSpotCard()
        fromJson(card, jsonObj)
        val cardExtend: JSONObject? = jsonObj.optJSONObject("cardExtend")
        // A missing cardExtend or content key gives an empty string.
        val content: String = cardExtend?.optString("content") ?: ""
        card.majorHotSpotCardContent = content
        card.contentList = ArrayList()
        card.contentArray = jsonObj.optJSONArray("items")
        card.parseContentCards()
        return card
    }

    override fun parseContentCard(card: Card?, pos: Int) {
        // Null items and items after the third are dropped. For example, five items keep the first
        // three.
        if (card != null && this.contentList.size < 3) {
            this.contentList.add(card)
        }
        // Recomputed on every call, so it becomes true as soon as any item has been kept.
        canShow = !(this.contentList == null || this.contentList!!.isEmpty())
    }

    override fun canShowCard(): Boolean {
        return true
    }


}
