// Stand-in for Android-PullToRefresh's LoadingLayoutProxy (com.handmark.pulltorefresh.library, not
// served by any registry): only what this app calls, written from its callers.
package com.handmark.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

/** Hands each setting on to every loading layout it holds (the header, the footer or both). */
public class LoadingLayoutProxy {

    private final List<PullToRefreshBase.LoadingLayout> layouts = new ArrayList<>();

    void addLayout(PullToRefreshBase.LoadingLayout layout) {
        if (layout != null && !layouts.contains(layout)) {
            layouts.add(layout);
        }
    }

    public void setHeaderTextColor(int color) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.label.setTextColor(color);
        }
    }

    /** The header colour (e.g. the current tab's); also used behind a header picture. */
    public void setColor(int color) {
        setHeaderBackGroundColor(color);
    }

    /** Shows a picture over the whole header. */
    public void setRootDrawable(android.graphics.drawable.Drawable drawable) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.rootDrawable = drawable;
            layout.setRootDrawable(drawable);
        }
    }

    /** Removes the header picture; the header colour shows again. */
    public void disableRootDrawable() {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.rootDrawable = null;
            layout.setRootDrawable(null);
            layout.setBackgroundColor(layout.color);
        }
    }

    public void setHeaderBackGroundColor(int color) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.color = color;
            if (layout.rootDrawable == null) {
                layout.setBackgroundColor(color);
            }
        }
    }

    /** A one-off message shown in the layout (e.g. how many new items a refresh brought), which ends that refresh. */
    public void setRefreshTip(CharSequence tip) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.label.setText(tip);
            ((PullToRefreshBase<?>) layout.getParent()).onRefreshComplete();
        }
    }

    public void setPullLabel(CharSequence label) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.pullLabel = label;
        }
    }

    public void setReleaseLabel(CharSequence label) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.releaseLabel = label;
        }
    }

    public void setRefreshingLabel(CharSequence label) {
        for (PullToRefreshBase.LoadingLayout layout : layouts) {
            layout.refreshingLabel = label;
        }
    }
}
