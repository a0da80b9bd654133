package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.cartoon.view.CartoonPageView;

/**
 * Retries from a page view: a page without its chapter loads the chapter (the view's position is
 * the chapter), a page asks for its picture again.
 */
public class DrmFileFilter implements CartoonPageView.PageListener {
    private final ActivityCartoon mActivity;

    public DrmFileFilter(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        mActivity.loadPaint(position, 11);
    }

    @Override
    public void onPageRequest(CartoonPageItem item) {
        if (mActivity.mCartoonReader != null) {
            mActivity.mCartoonReader.loadPage(item, 11);
        }
    }
}
