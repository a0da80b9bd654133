/*
 * Holds the context, card, refresh data and lifecycle owner that a card interaction needs, and
 * fills them in onBindData from the related data the caller passes. Subclasses override onBindData
 * and call it first, as it is marked CallSuper, so these public fields are set before they are
 * used.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshAdapter;

import unnamed.FeedRecyclerAdapter;

public abstract class BaseInteraction {
    public Context context;
    public LifecycleOwner lifecycleOwner;
    public Card card;
    public RefreshData refreshData;
    public ActionHelperRelatedData relatedData;

    public String getFormatCount(int count){
        return ViewHolderTextViewUtil.formatCount(count);
    }

    @CallSuper
    public void onBindData(Card card,ActionHelperRelatedData relatedData){
        this.card = card;
        this.relatedData = relatedData;
        refreshData = relatedData.refreshData;
        IRefreshAdapter adapter = relatedData.adapter;
        // The lifecycle owner is taken from the adapter's presenter only for these two adapter
        // types. For any other adapter the field keeps its previous value, which is null until
        // first set.
        if (adapter instanceof INewsAdapter) {
            INewsAdapter iNewsAdapter = (INewsAdapter) adapter;
            this.lifecycleOwner = iNewsAdapter.getPresenter().getLifecycleOwner();
        }else if (adapter instanceof FeedRecyclerAdapter) {
            FeedRecyclerAdapter feedRecyclerAdapter = (FeedRecyclerAdapter) adapter;
            this.lifecycleOwner = feedRecyclerAdapter.getPresenter().getLifecycleOwner();
        }
        this.context = relatedData.context;
    }
}
