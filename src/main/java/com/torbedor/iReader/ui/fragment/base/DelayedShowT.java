package com.torbedor.iReader.ui.fragment.base;

import com.torbedor.iReader.globalDialog.GlobalDialogMgr;

/** Runs after a resume has settled: shows a global dialog waiting for this page, if still shown. */
public class DelayedShowT implements Runnable {

    public final BaseFragment fragment;

    public DelayedShowT(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isShowing() && !fragment.isFinishing()) {
            GlobalDialogMgr.getInstance().checkToShowDialog(fragment.getClass().getSimpleName(), fragment.getKey());
        }
    }
}
