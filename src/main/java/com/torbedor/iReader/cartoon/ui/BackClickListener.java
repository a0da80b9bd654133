package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.view.EdgeListener;

/**
 * Scrolling past the start shows that this is the first chapter; past the end, that the loaded
 * chapters are read.
 */
public class BackClickListener implements EdgeListener {
    private final ActivityCartoon mActivity;

    public BackClickListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onReachStart() {
        mActivity.showFirstChapter();
    }

    @Override
    public void onReachEnd() {
        mActivity.onChapterReadOver(true);
    }
}
