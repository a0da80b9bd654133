/*
 * Builds one ViewHolderGenerateHelper over the primary, secondary and tertiary card factory lists,
 * in that order, and forwards view holder creation and item type lookup to it. A shared instance
 * is created when the class loads, though the public constructor also lets callers build others.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewHolder;
import unnamed.PrimaryCardFactories;
import unnamed.SecondaryCardFactories;
import unnamed.TertiaryCardFactories;
import unnamed.ViewHolderCreator;
import unnamed.ViewHolderGenerateHelper;

public class AllCardViewHolderGenerateHelper implements ViewHolderCreator {
    private final ViewHolderGenerateHelper viewHolderGenerateHelper;
    private static final AllCardViewHolderGenerateHelper instance = new AllCardViewHolderGenerateHelper();

    public AllCardViewHolderGenerateHelper() {
        // Each constructor call reads the three factory lists again into a fresh list.
        List<Object> factories = new ArrayList<>();
        factories.addAll(PrimaryCardFactories.getFactories());
        factories.addAll(SecondaryCardFactories.getFactories());
        factories.addAll(TertiaryCardFactories.getFactories());
        viewHolderGenerateHelper = new ViewHolderGenerateHelper(factories);
    }

    public static AllCardViewHolderGenerateHelper getInstance() {
        return instance;
    }

    @Override
    public CardViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return viewHolderGenerateHelper.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemType(Object item) {
        return viewHolderGenerateHelper.getItemType(item);
    }
}
