package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The DRM error answer (the account may not read the chapter): yes signs in, then the chapter is
 * loaded again; cancel leaves it.
 */
public class DrmDialogListener implements IDefaultFooterListener {
    private final ActivityCartoon mActivity;
    private final int mChapterId;

    public DrmDialogListener(ActivityCartoon activity, int chapterId, int arg) {
        mActivity = activity;
        mChapterId = chapterId;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES) {
            PluginRely.login(mActivity, new Runnable() {
                @Override
                public void run() {
                    mActivity.loadPaint(mChapterId, 11);
                }
            });
        }
    }
}
