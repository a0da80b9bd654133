/*
 * Scroll listener for the news list. On each scroll event it passes the list's view and the
 * reporter's visible and disappeared item maps to ExposureTracker.collectItems, then has the
 * reporter act on those maps.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import unnamed.ExposureTracker;

@RefreshScope
public class AdvertisementReport implements INewsListV2.OnScrollListener {

    private final AdvertisementScrollReporter reporter = new AdvertisementScrollReporter();

    @Inject
    public AdvertisementReport() {
    }

    @Override
    public void onScroll(INewsListV2 view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int x, int y) {
        // Collection must come before doScrollReport, which reads only these two maps. The scroll
        // position arguments are not used.
        ExposureTracker.collectItems(view.getView(), reporter.getVisibleItems(), reporter.getDisappearItems(), 0.0);
        reporter.doScrollReport();
    }

    @Override
    public void onScrollStateChanged(INewsListV2 view, int newState) {
    }
}
