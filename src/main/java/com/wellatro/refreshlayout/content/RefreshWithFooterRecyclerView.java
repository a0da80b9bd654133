/*
 * A RecyclerView that passes header and footer calls on to its adapter, but only when that adapter
 * is a BaseListAdapter. Header and footer views set before such an adapter is attached are parked
 * in two fields. setAdapter hands them over and clears them, so each parked view is delivered
 * once. setLayoutManager tells the adapter about the new layout manager so it can adjust to it.
 */
package com.wellatro.refreshlayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseListAdapter;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;

public class RefreshWithFooterRecyclerView extends RecyclerView {
    /**
     * Non-null only between a setFooterView call made with no BaseListAdapter attached and the
     * later attachment of one; refreshHeader follows the same rule.
     */
    private RefreshFooter refreshFooter;
    private RefreshHeader refreshHeader;

    public RefreshWithFooterRecyclerView(Context context) {
        super(context);
    }

    public RefreshWithFooterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWithFooterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Show, hide and remove calls are dropped when there is no adapter or it is not a
     * BaseListAdapter; unlike set calls they are not saved for a later adapter.
     */
    public void hideFooterView() {
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).hideFooterView();
        }
    }

    public void hideHeaderView() {
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).hideHeaderView();
        }
    }

    public void removeFooterView() {
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).removeFooterView();
        }
    }

    public void removeHeaderView() {
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).removeHeaderView();
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // super runs first so that getAdapter() below returns the new adapter; a
        // non-BaseListAdapter leaves any parked views waiting for the next setAdapter.
        super.setAdapter(adapter);

        // Apply any header/footer set before the adapter was attached
        if (adapter instanceof BaseListAdapter) {
            if (refreshFooter != null) {
                ((BaseListAdapter) getAdapter()).setFooterView(refreshFooter);
                // Clearing after handing over keeps a later setAdapter with another adapter from
                // receiving the same footer again.
                refreshFooter = null;
            }
            if (refreshHeader != null) {
                ((BaseListAdapter) getAdapter()).setHeaderView(refreshHeader);
                refreshHeader = null;
            }
        }
    }

    public void setFooterView(RefreshFooter refreshFooter) {
        // Stored first and cleared once delivered, so the field stays set only while no
        // BaseListAdapter is attached; a second call before attachment replaces the first view.
        this.refreshFooter = refreshFooter;
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).setFooterView(refreshFooter);
            this.refreshFooter = null;
        }
    }

    public void setHeaderView(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).setHeaderView(refreshHeader);
            this.refreshHeader = null;
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Only an adapter already attached is told here; setting the adapter after the layout
        // manager makes no such call from this class.
        super.setLayoutManager(layout);
        Adapter adapter = getAdapter();
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter) adapter).onLayoutManagerSet(this);
        }
    }

    public void showFooterView() {
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).showFooterView();
        }
    }

    public void showHeaderView() {
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).showHeaderView();
        }
    }
}
