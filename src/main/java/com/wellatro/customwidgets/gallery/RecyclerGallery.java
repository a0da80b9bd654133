package com.wellatro.customwidgets.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that pages like a gallery: a fling or drag settles on one whole item, and the listeners
 * hear the page change (from and to) each time it settles on another.
 */
public class RecyclerGallery extends RecyclerView {
    /** Told when the gallery settles on another page. */
    public interface OnPageChangeListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private int currentPosition;

    public RecyclerGallery(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerGallery(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && getLayoutManager() != null) {
                    android.view.View page = snapHelper.findSnapView(getLayoutManager());
                    int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
                    if (position != NO_POSITION && position != currentPosition) {
                        int old = currentPosition;
                        currentPosition = position;
                        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
                            listener.onPageChanged(old, position);
                        }
                    }
                }
            }
        });
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
    }
}
