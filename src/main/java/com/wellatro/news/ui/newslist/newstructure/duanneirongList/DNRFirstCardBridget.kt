package com.wellatro.news.ui.newslist.newstructure.duanneirongList

import com.wellatro.news.ui.newslist.data.JikeCard

/**
 * Holds the first card shown by [DNRListActivity] while it is open.
 */
object DNRFirstCardBridget {

    /**
     * Set by DNRListActivity before it builds its fragment, and cleared in its onDestroy. Outside
     * that window it is null.
     */
    var card: JikeCard? = null
}
