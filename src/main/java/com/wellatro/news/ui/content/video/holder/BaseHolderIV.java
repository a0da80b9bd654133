/*
 * Common base for the video-page holders, fixing the second bind parameter to Object.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.View;

import unnamed.CardViewHolder;

public abstract class BaseHolderIV<T> extends CardViewHolder<T, Object> {

    public BaseHolderIV(View itemView) {
        super(itemView);
    }
}
