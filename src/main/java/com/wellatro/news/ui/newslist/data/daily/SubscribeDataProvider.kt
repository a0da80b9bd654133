/*
 * Keeps the latest subscribe card in one shared provider and pushes each update to a single
 * listener.
 */
package com.wellatro.news.ui.newslist.data.daily

class SubscribeDataProvider private constructor() {

    companion object {
        val instance: SubscribeDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SubscribeDataProvider()
        }
    }

    private var cardCache: DailySubscribeCard? = null
    private var dataChange: ((DailySubscribeCard) -> Unit)? = null

    /**
     * Registering replaces any earlier listener, and a card already stored is delivered to the new
     * listener at once.
     */
    fun setOnSubscribeDataChangeListener(dataChange: (DailySubscribeCard) -> Unit) {
        this.dataChange = dataChange
        this.cardCache?.let {
            dataChange.invoke(it)
        }
    }

    /**
     * Caching before notifying lets a listener that registers later still receive this card.
     */
    fun updateData(card: DailySubscribeCard) {
        cardCache = card
        dataChange?.invoke(card)
    }
}

val subscribeDataProvider: SubscribeDataProvider by lazy {
    SubscribeDataProvider.instance
}
