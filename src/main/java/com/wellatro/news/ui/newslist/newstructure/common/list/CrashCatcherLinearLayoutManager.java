/*
 * A LinearLayoutManager that runs the normal RecyclerView child layout but keeps any
 * IllegalArgumentException or other Exception from escaping. Only the IllegalArgumentException
 * case is reported to EventTracker.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EventTracker;

/**
 * The sole purpose of this class is to catch the irritating crash of RecyclerView{@link #onLayoutChildren(RecyclerView.Recycler, RecyclerView.State)}
 */
public class CrashCatcherLinearLayoutManager extends LinearLayoutManager {

    public CrashCatcherLinearLayoutManager(Context context) {
        super(context);
    }

    public CrashCatcherLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CrashCatcherLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When a pass throws, that layout pass is abandoned, so children may stay partly laid out
     * until the next pass. Errors still propagate, since only Exception is caught.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IllegalArgumentException e) {
            String simpleInfo = e.getMessage();
            if (simpleInfo != null) {
                // The message is capped at 85 characters: a 200-character message is sent as its
                // first 85, and a 40-character one is sent whole.
                String toUpload = simpleInfo.substring(0, simpleInfo.length() > 85 ? 85 : simpleInfo.length());
                EventTracker.f(null, "NewsRecyclerViewIllegalArgument", toUpload);
            } else {
                // A null message still produces an event, using a fixed placeholder, so each
                // caught IllegalArgumentException is counted.
                EventTracker.f(null, "NewsRecyclerViewIllegalArgument", "crash!!!");
            }
        } catch (Exception e) {
            // other layout failures are swallowed
        }
    }
}
