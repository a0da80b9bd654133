package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator of the news card lists. */
public class CardItemAnimator extends DefaultItemAnimator {
}
