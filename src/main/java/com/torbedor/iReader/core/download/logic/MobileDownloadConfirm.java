package com.torbedor.iReader.core.download.logic;

import android.app.Activity;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * Asks, on the screen in front, whether to download over mobile data; yes allows it for the rest
 * of the run (BatchDownloaderManager.allowMobileDownload) and goes on with the download.
 */
public abstract class MobileDownloadConfirm implements Runnable {
    protected final BatchDownloaderManager mManager;

    protected MobileDownloadConfirm(BatchDownloaderManager manager) {
        mManager = manager;
    }

    /** The download to go on with once mobile data is allowed. */
    protected abstract void onConfirmed();

    @Override
    public void run() {
        Activity activity = APP.getCurrActivity();
        if (!(activity instanceof ActivityBase) || activity.isFinishing()) {
            return;
        }
        AlertDialogController dialog = ((ActivityBase) activity).getAlertDialogController();
        dialog.setListenerResult(new IDefaultFooterListener() {
            @Override
            public void onEvent(int what, Object msg) {
                if (what == BUTTON_YES) {
                    BatchDownloaderManager.allowMobileDownload = true;
                    onConfirmed();
                }
            }
        });
        dialog.showDialog(activity, APP.getString(R.string.offline_no_wifi_confirm), APP.getString(R.string.ask_tital),
                APP.getString(R.string.btn_ok), APP.getString(R.string.btn_cancel), true);
    }
}
