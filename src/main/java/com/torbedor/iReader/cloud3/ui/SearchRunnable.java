/*
 * Runs one keyword search on the cloud shelf page that is current when it runs, and shows that
 * page's loading state first.
 */
package com.torbedor.iReader.cloud3.ui;

/** Searches the cloud shelf's current page for the keyword. */
public class SearchRunnable implements Runnable {
    private final CloudFragment fragment;
    private final String keyword;

    public SearchRunnable(CloudFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // The page is read at run time, not at construction, so a runnable that runs later
        // searches the page shown then.
        int page = fragment.getCurrentPageIndex();
        fragment.showLoading(page);
        fragment.mPresenter.search(page, keyword);
    }
}
