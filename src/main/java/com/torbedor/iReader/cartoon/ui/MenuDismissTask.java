package com.torbedor.iReader.cartoon.ui;

/**
 * After the menu closed without animation in immersive mode, the bars hide again.
 */
public class MenuDismissTask implements Runnable {
    private final ActivityCartoon mActivity;

    public MenuDismissTask(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.applyImmersive();
    }
}
