/*
 * Adapts the two-argument bind callback of CardViewHolder to a one-argument form, dropping the
 * payload so subclasses override only the data version.
 */
package com.wellatro.terra;

import android.view.View;
import android.view.ViewGroup;

import unnamed.CardViewHolder;

public class BaseViewHolder<Item> extends CardViewHolder<Item, Object> {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public final void onBindViewHolder(Item data, Object payload) {
        onBindViewHolder(data);
    }

    public void onBindViewHolder(Item data) {

    }
}
