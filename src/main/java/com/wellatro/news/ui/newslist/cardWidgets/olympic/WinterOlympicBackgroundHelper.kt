/*
 * Holds one WinterOlympicBackgroundCard for the whole process in a companion object. It is null
 * until setCard runs, and both accessors synchronize on the companion.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import com.wellatro.news.ui.newslist.data.WinterOlympicBackgroundCard

class WinterOlympicBackgroundHelper {
    companion object {
        private var mCard : WinterOlympicBackgroundCard? = null

        @JvmStatic
        @Synchronized fun getCard(): WinterOlympicBackgroundCard? {
            return mCard
        }

        @JvmStatic
        @Synchronized fun setCard(card: WinterOlympicBackgroundCard) {
            mCard = card
        }
    }
}
