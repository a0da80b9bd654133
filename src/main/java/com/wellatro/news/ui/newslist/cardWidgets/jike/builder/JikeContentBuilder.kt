/*
 * Picks the maximum number of content lines for a Jike card from its fold value.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.builder

import com.wellatro.news.ui.newslist.data.JikeCard

class JikeContentBuilder {
    companion object {

        fun getContentMaxLine(
            card: JikeCard?
        ): Int {
            return when {
                // fold 1 allows 5 lines when the image list exists but is empty, and 2 lines
                // otherwise, including when the list is null. fold 2 allows 5 lines. A null card
                // or any other fold value is unlimited.
                card?.fold == 1 -> {
                    if (card != null && card.jikeImgItemInfos != null && card.jikeImgItemInfos.size == 0) {
                        5
                    } else {
                        2
                    }
                }
                card?.fold == 2 -> 5
                else -> Int.MAX_VALUE
            }
        }
    }

}
