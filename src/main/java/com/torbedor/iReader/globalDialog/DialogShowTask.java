package com.torbedor.iReader.globalDialog;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.globalDialog.bean.GlobalDialogBean;

/**
 * On the main thread: keeps a shown dialog that still fits the page, else shows the pop-up meant
 * for the page, when the page is still the one in front (the last page that asked).
 */
public class DialogShowTask implements Runnable {
    private final GlobalDialogMgr mMgr;
    private final String mTargetClass;

    public DialogShowTask(GlobalDialogMgr mgr, String targetClass) {
        mMgr = mgr;
        mTargetClass = targetClass;
    }

    @Override
    public void run() {
        String params = mMgr.buildTargetKey();
        if (mMgr.dismissIfNotMatching(params)) {
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing() || !mTargetClass.equals(mMgr.target)) {
            return;
        }
        GlobalDialogBean bean = mMgr.findPopBean(params);
        if (bean != null) {
            mMgr.showPopDialog(activity, bean);
        }
    }
}
