package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Contract for a view holder that drives its own item animations: the pre methods set the starting
 * state for an add or remove, and the animate methods run the animation with the supplied
 * ViewPropertyAnimatorListener.
 */
public interface AnimateViewHolder {

    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder);

    void animateAddImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener update);

    void animateRemoveImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener update);
}
