/*
 * A RecyclerView that adds no behaviour of its own. Its three constructors pass straight to
 * RecyclerView's, so it can be built in code or inflated from XML, with or without a style.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of the immersive video page. */
public class ImmerseInfoRecyclerViewV2 extends RecyclerView {

    public ImmerseInfoRecyclerViewV2(Context context) {
        super(context);
    }

    public ImmerseInfoRecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmerseInfoRecyclerViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
