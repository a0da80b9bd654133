package com.torbedor.iReader.globalDialog;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Whether a global dialog (or the phone-time dialog) is on screen. A page that resumes has come
 * back to the front, so no global dialog covers it any more.
 */
public class GlobalDialogMonitor {

    public static volatile boolean isShowing;
    public static volatile boolean showingPhoneTimeDialog;

    public static void onFragmentResume(BaseFragment fragment) {
        isShowing = false;
    }
}
