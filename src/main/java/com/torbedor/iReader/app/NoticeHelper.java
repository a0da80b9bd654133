package com.torbedor.iReader.app;

import android.app.Activity;

import com.torbedor.iReader.globalDialog.GlobalDialogMgr;

/**
 * Shows the notices (global pop-up dialogs) meant for the screen in front.
 */
public class NoticeHelper {
    public static void showNotice() {
        Activity activity = APP.getCurrActivity();
        if (activity != null) {
            GlobalDialogMgr.getInstance().checkToShowDialog(activity.getClass().getName(), null);
        }
    }
}
