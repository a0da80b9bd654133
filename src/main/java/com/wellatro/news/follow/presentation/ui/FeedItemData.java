/*
 * Wraps a payload together with an int card kind for a feed list. Cloning copies the wrapper and
 * also clones a UserFriend payload, so the copy can change without touching the original. Equality
 * compares the card kind and then the payload's equals.
 */
package com.wellatro.news.follow.presentation.ui;

import com.wellatro.news.ui.follow.UserFriend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeedItemData<T> implements Cloneable {
    public int displayCard = -1;
    public T data;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayCard {
    }

    public FeedItemData(int displayCard, T data) {
        this.displayCard = displayCard;
        this.data = data;
    }

    @Override // java.lang.Object
    public FeedItemData clone() {
        try {
            FeedItemData feedItemData = (FeedItemData) super.clone();
            // After super.clone the copy shares this.data, so this tests the original payload;
            // payloads of other types stay shared between both objects.
            if (feedItemData.data instanceof UserFriend) {
                feedItemData.data = (T) ((UserFriend) this.data).clone();
            }
            return feedItemData;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Requires an exact class match, so a subclass instance never equals a FeedItemData.
        if (obj == null || FeedItemData.class != obj.getClass()) {
            return false;
        }
        FeedItemData feedItemData = (FeedItemData) obj;
        if (this.displayCard != feedItemData.displayCard) {
            return false;
        }
        T t = this.data;
        Object t2 = feedItemData.data;
        // Two null payloads count as equal.
        return t != null ? t.equals(t2) : t2 == null;
    }
}
