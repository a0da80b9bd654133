/*
 * Decides whether to insert a card for subscribing to the we-media channel of a news item the user
 * just finished reading. newsPageClose stores that card as pending in companion state. The next
 * insertCard call removes an earlier attention card from the list and finds the pending card's
 * docid. If its channel exists and is unsubscribed, it adds an AddAttentionCard right after it,
 * then clears the pending state. Insertion stops once AppSettings counts three shown cards.
 */
package com.wellatro.news.ui.newslist.cardWidgets.attention

import android.text.TextUtils
import com.wellatro.news.data.Channel
import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.data.card.News
import com.wellatro.news.data.card.WeMediaHeaderCard
import com.wellatro.news.ui.newslist.data.AddAttentionCard
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews
import unnamed.AppSettings
import unnamed.ChannelManager
import unnamed.RelatedCardChecker

class AddAttentionHelper {
    companion object {
        private var mCard: Card? = null
        private var canAdd = false
        private const val MIN_STAY_TIME = 100 * 1000

        @JvmStatic
        fun newsPageClose(card: Card, readPercent: Double, stayTime: Long) {
            // Only a full read (readPercent at least 1.0) with stayTime at least 100000 arms the
            // insert. Any other close clears the pending card, so only the latest qualifying close
            // counts.
            if (readPercent >= 1.0 && stayTime >= MIN_STAY_TIME) {
                mCard = card
                canAdd = true
            } else {
                mCard = null
                canAdd = false
            }
        }

        @Synchronized
        fun removeLastAttentionCard(cardList: MutableList<Card>?): Boolean {
            if (cardList.isNullOrEmpty()) {
                return false
            }

            try {
                synchronized(cardList) {
                    var removeAttention: Card? = null
                    // The loop keeps overwriting removeAttention, so only the last
                    // AddAttentionCard in the list is removed and any earlier ones stay.
                    for (i in 0 until cardList.size) {
                        if (cardList[i] is AddAttentionCard) {
                            removeAttention = cardList[i]
                        }
                    }
                    if (removeAttention != null) {
                        cardList.remove(removeAttention)
                        return true
                    }
                }
            } catch (e: Exception) {
                // 出错时按未移除处理
            }
            return false
        }

        /**
         * 在刚读完的那条新闻后面插入一条关注其自媒体的卡片
         */
        @JvmStatic
        @Synchronized
        fun insertCard(localList: MutableList<Card>?): Boolean {
            // Starts as whether an old attention card was removed, so the result is true whenever
            // the list changed.
            var insertCard = removeLastAttentionCard(localList)

            // This early return leaves canAdd and mCard set, so the pending card is tried again on
            // the next call.
            if (localList.isNullOrEmpty() || !canAdd || mCard == null || AppSettings.getInstance().attentionCardShowCount >= 3) {
                return insertCard
            }

            var i = 0
            val length = localList.size
            var realIndex = -1
            //插入的时候判断是否是最后一条新闻
            while (i < length) {
                // A match needs the same docid and no 置顶 label. A WeMediaNews must also have no
                // related card according to RelatedCardChecker.
                if (mCard?.docid == localList[i].docid &&
                        (localList[i].cardLabel == null || !TextUtils.equals("置顶", localList[i].cardLabel.text)) &&
                        (localList[i] !is WeMediaNews ||
                                !RelatedCardChecker.isRelated(WeMediaHeaderCard.create(localList[i] as WeMediaNews, localList[i] as Card).relatedCard))) {
                    val weMediaChannel = getWeMediaChannel(localList[i] as? Card)
                    val isSubscribe = ChannelManager.getInstance().isChannelSubscribed(weMediaChannel)
                    if (weMediaChannel != null && !isSubscribe) {
                        realIndex = i
                    }
                    // 只看第一条匹配的新闻
                    break
                }
                i++
            }

            if (realIndex != -1) {
                val card = generateAttentionCard(localList[realIndex])
                if (card != null) {
                    // Example: list [A, B, C] with pending docid B and an unsubscribed channel
                    // gives realIndex 1, so the new card lands at index 2, directly after B.
                    localList.add(realIndex + 1, card)
                }
                AppSettings.getInstance().increaseAttentionCardShowCount()
                insertCard = true
            }

            canAdd = false
            mCard = null

            return insertCard
        }


        @Synchronized
        private fun getWeMediaChannel(card: Card?): Channel? {
            if (card is ContentCard) {
                if (!TextUtils.isEmpty(card.WeMediaFromId)) {
                    if (card is News) {
                        card.weMediaInfoBean?.let {
                            return it.channel
                        }
                    } else if (card is VideoLiveCard) {
                        return card.weMediaChannel
                    }
                }
            }
            return null
        }

        private fun generateAttentionCard(card: Card): AddAttentionCard {
            return AddAttentionCard(getWeMediaChannel(card))
        }

    }
}
