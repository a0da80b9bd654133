/*
 * Base view holder for comic list rows. It keeps the bound item, its related data and an optional
 * action helper, and offers shortcuts to the item view's context, resources and child views.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

import unnamed.BaseCommentViewHolder;

public class ComicBaseHolder<Item, ActionHelper extends IActionHelper<Item>> extends BaseCommentViewHolder{
    public ActionHelper actionHelper;
    public Item card;
    public ActionHelperRelatedData relatedData;

    public ComicBaseHolder(ViewGroup parent, int layoutId, @Nullable ActionHelper actionHelper) {
        super(parent, layoutId);
        this.actionHelper = actionHelper;
    }

    /**
     * Stores the item and related data on every bind. The helper is refreshed only when both it
     * and relatedData are non-null, so binding with null relatedData leaves the helper's earlier
     * data in place.
     */
    public void onBindViewHolder(Item item, @Nullable ActionHelperRelatedData relatedData){
        this.card = item;
        this.relatedData = relatedData;
        if (actionHelper != null && relatedData != null) {
            actionHelper.updateRelatedData(relatedData);
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }
}
