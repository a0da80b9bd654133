/*
 * Pairs a payload of any type with an integer card type; the constructor always replaces the -1
 * field default with its argument.
 */
package com.wellatro.news.profile.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeedItemData<T> {
    public T data;
    public int cardType = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayCard {

    }

    public FeedItemData(@DisplayCard int cardType, T data) {
        this.cardType = cardType;
        this.data = data;
    }
}
