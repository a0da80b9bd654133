/*
 * A generic card holder that stores the bound item, the adapter-related data and an optional
 * action helper. Binding records the item and the related data and passes non-null related data on
 * to the helper. getLifecycleOwner then uses the stored adapter's presenter to obtain a lifecycle
 * owner.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import unnamed.CardViewHolder;
import unnamed.FeedRecyclerAdapter;

/**
 * FeedRecyclerAdapter 和 INewsAdapter 会有一个统一的逻辑，要把 action helper 存进这里
 */
public class BaseItemViewHolderWithExtraData<Item, ActionHelper extends IActionHelper<Item>> extends CardViewHolder<Item, ActionHelperRelatedData> {

    public Item card;
    public ActionHelperRelatedData relatedData;
    public ActionHelper actionHelper;

    /**
     * The action helper may be null; binding then skips the helper update.
     */
    public BaseItemViewHolderWithExtraData(ViewGroup parent, int layout, @Nullable ActionHelper actionHelper) {
        super(parent, layout);
        this.actionHelper = actionHelper;
    }

    public BaseItemViewHolderWithExtraData(View itemView, @Nullable ActionHelper actionHelper) {
        super(itemView);
        this.actionHelper = actionHelper;
    }

    /**
     * Subclasses must call super so that card and relatedData are set. A null extraData still
     * replaces relatedData but does not reach the helper.
     */
    @Override
    @CallSuper
    public void onBindViewHolder(Item item, @Nullable ActionHelperRelatedData extraData) {
        this.card = item;
        this.relatedData = extraData;
        if (actionHelper != null && extraData != null) {
            actionHelper.updateRelatedData(extraData);
        }
    }

    /**
     * Returns null before the first bind with data, and also when the adapter is neither an
     * INewsAdapter nor a FeedRecyclerAdapter.
     */
    public LifecycleOwner getLifecycleOwner() {
        if (relatedData == null) {
            return null;
        }
        if (relatedData.adapter instanceof INewsAdapter) {
            return ((INewsAdapter) relatedData.adapter).getPresenter().getLifecycleOwner();
        } else if (relatedData.adapter instanceof FeedRecyclerAdapter) {
            return ((FeedRecyclerAdapter) relatedData.adapter).getPresenter().getLifecycleOwner();
        } else {
            return null;
        }
    }
}
