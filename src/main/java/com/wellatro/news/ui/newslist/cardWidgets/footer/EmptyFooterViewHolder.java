/*
 * View holder for EmptyFooterCard items that inflates a fixed layout and adds no binding or click
 * code of its own.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.EmptyFooterCard;
import com.wellatro.terra.BaseViewHolder;

public class EmptyFooterViewHolder extends BaseViewHolder<EmptyFooterCard> {
    public EmptyFooterViewHolder(ViewGroup parent) {
        super(parent, 2131559294);
    }
}
