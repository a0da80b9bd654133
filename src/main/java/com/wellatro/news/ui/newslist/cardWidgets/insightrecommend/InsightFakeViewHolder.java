/*
 * A placeholder holder that inflates a layout and marks it INVISIBLE, so it still takes up its
 * space in the list but shows nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.insightrecommend;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.annotations.NonNull;

import unnamed.CardViewHolderBase;

public class InsightFakeViewHolder extends CardViewHolderBase {
    public InsightFakeViewHolder(@NonNull ViewGroup parent) {
        super(null, 2131558871, parent);
        itemView.setVisibility(View.INVISIBLE);
    }
}
