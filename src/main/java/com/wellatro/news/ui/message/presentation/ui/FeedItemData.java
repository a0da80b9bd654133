/*
 * Pairs a list view type with the payload shown in that row; itemType stays -1 until the
 * constructor sets it.
 */
package com.wellatro.news.ui.message.presentation.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeedItemData<T> implements Cloneable {

    public int itemType = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayCard {

    }

    /**
     * data
     */
    public T payload;

    public FeedItemData(int viewType, T payload) {
        this.itemType = viewType;
        this.payload = payload;
    }

}
