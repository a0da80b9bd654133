/*
 * Lets a page that failed to load try again: it shows the page's loading view and asks the
 * presenter to load that page again with its current filter.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;

/** A page that failed to load tries again. */
public class RetryClickListener implements View.OnClickListener {
    private final CloudFragment fragment;
    private final View container;
    private final int position;
    private final View loadingView;
    private final MaterialProgressBar progress;

    public RetryClickListener(CloudFragment fragment, View container, int position, View loadingView, MaterialProgressBar progress) {
        this.fragment = fragment;
        this.container = container;
        this.position = position;
        this.loadingView = loadingView;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading(position);
        // The filter depends on the page: 0 uses purchaseFilter, 1 uses sortIndex, and any other
        // uses shelfIndex. For example, a retry on page 2 reloads with shelfIndex.
        int filter = position == 0 ? fragment.purchaseFilter : position == 1 ? fragment.sortIndex : fragment.shelfIndex;
        fragment.mPresenter.reloadPage(position, filter);
    }
}
