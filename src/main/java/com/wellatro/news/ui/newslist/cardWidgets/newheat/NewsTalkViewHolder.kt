/*
 * Binds a news talk card through BaseViewHolder's card_news_talk_item layout; its bind method is
 * empty, so card data never reaches the views.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat

import android.view.ViewGroup

import com.wellatro.news.R
import com.wellatro.news.ui.newslist.data.NewsTalkCard
import com.wellatro.terra.BaseViewHolder

class NewsTalkViewHolder constructor(parent: ViewGroup?) : BaseViewHolder<NewsTalkCard>(parent, R.layout.card_news_talk_item) {
    override fun onBindViewHolder(card: NewsTalkCard?) {
    }
}
