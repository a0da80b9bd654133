package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.ui.window.WindowCartoonRead;

/**
 * The page slider of the cartoon menu: letting go jumps to that page of the chapter.
 */
public class ReadSeekListener implements ListenerSeek {
    private final ActivityCartoon mActivity;

    public ReadSeekListener(ActivityCartoon activity, WindowCartoonRead window, String positionKey) {
        mActivity = activity;
    }

    @Override
    public void onSeek(View v, int progress, int skip) {
        if (mActivity.mCartoonReader != null) {
            mActivity.openChapter(mActivity.mCartoonReader.getBookId(), mActivity.mCartoonReader.getChapterId(), progress);
        }
    }

    @Override
    public void adjust(View v, int progress, int skip) {
    }
}
