/*
 * Binds the same rank row as ReBangCardViewHolder, using a different layout resource.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang

import android.view.ViewGroup

class ReBangCardBottomViewHolder(parent: ViewGroup?) : ReBangCardViewHolder(parent, 2131559023)
