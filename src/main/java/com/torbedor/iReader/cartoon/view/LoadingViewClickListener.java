package com.torbedor.iReader.cartoon.view;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;

/**
 * A tap on a page that failed to load asks for it again (the page's item, or its position when it
 * has none), with the progress shown meanwhile.
 */
public class LoadingViewClickListener implements View.OnClickListener {
    private final CartoonPageView mPage;

    public LoadingViewClickListener(CartoonPageView page) {
        mPage = page;
    }

    @Override
    public void onClick(View v) {
        CartoonPageView.PageListener listener = CartoonPageView.listenerOf(mPage);
        if (listener == null) {
            return;
        }
        CartoonPageView.progressBarOf(mPage).setVisibility(View.VISIBLE);
        Object tag = mPage.getTag(R.id.tag_key);
        if (tag instanceof CartoonPageItem && ((CartoonPageItem) tag).chapter != null) {
            listener.onPageRequest((CartoonPageItem) tag);
        } else {
            listener.onPageSelected(CartoonPageView.positionOf(mPage));
        }
    }
}
