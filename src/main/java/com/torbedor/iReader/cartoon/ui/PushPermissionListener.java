/*
 * Dialog footer listener that starts the system's application details settings for this app on the
 * yes button. Every other button does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The "allow notifications?" answer: yes opens the app's system settings page.
 */
public class PushPermissionListener implements IDefaultFooterListener {
    private final ActivityCartoon mActivity;

    public PushPermissionListener(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES) {
            // The data URI names this app by its package, as this settings action needs, so the
            // page that opens is this app's own.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + mActivity.getPackageName()));
            mActivity.startActivity(intent);
        }
    }
}
