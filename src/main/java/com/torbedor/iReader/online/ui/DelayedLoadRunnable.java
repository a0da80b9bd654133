/*
 * Loads ActivityReFee's url into its web view when run.
 */
package com.torbedor.iReader.online.ui;

/** Loads the fee page's url, posted by scheduleDelayedLoad. */
public class DelayedLoadRunnable implements Runnable {

    public final ActivityReFee activity;

    public DelayedLoadRunnable(ActivityReFee activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checked when it runs, not when posted: a finishing activity, or a view or url not yet
        // set, makes the run do nothing.
        if (activity.webView != null && activity.url != null && !activity.isFinishing()) {
            activity.webView.loadUrl(activity.url);
        }
    }
}
