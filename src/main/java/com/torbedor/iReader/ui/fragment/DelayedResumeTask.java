package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.app.APP;

/**
 * Runs once the novel page's resume has settled: if the page is still shown, the reader's current
 * page and host fragment point at it again (another screen may have taken them meanwhile).
 */
public class DelayedResumeTask implements Runnable {

    public final NovelFragment fragment;

    public DelayedResumeTask(NovelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isResumed()) {
            return;
        }
        APP.setBaseFragment(fragment);
        if (fragment.contentFragment != null) {
            APP.setCurrentFragment(fragment.contentFragment);
        }
    }
}
