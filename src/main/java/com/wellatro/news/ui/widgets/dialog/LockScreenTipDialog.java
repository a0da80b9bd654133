/*
 * Builds, but does not show, an AlertDialog with a message and two buttons. The builder holds an
 * optional listener. The positive button opens the permission settings page through
 * LockScreenManager and then reports onSettings; the negative button only reports onClose.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.wellatro.news.R;
import com.wellatro.news.lockscreen.base.LockScreenManager;

/**
 * Tells the user that the lock-screen news needs a permission: "settings" opens the permission
 * page (the listener hears onSettings), "close" gives up (onClose).
 */
public class LockScreenTipDialog {

    public interface LockScreenTipListener {
        void onClose(Dialog dialog);

        void onSettings(Dialog dialog);
    }

    public static class LockScreenTipBuilder {
        private LockScreenTipListener listener;

        public LockScreenTipBuilder setListener(LockScreenTipListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * activity is final because the positive click handler captures it. The handlers read the
         * builder's listener field when a button is clicked, so a setListener made after build
         * still takes effect.
         */
        public Dialog build(final Activity activity) {
            return new AlertDialog.Builder(activity)
                    .setMessage(R.string.lock_screen_tip_message)
                    .setPositiveButton(R.string.lock_screen_tip_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings page opens whether or not a listener is set, and always
                            // before onSettings is called.
                            LockScreenManager.getInstance().goToSettingPage(activity);
                            if (listener != null) {
                                listener.onSettings((Dialog) dialog);
                            }
                        }
                    })
                    .setNegativeButton(R.string.lock_screen_tip_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without a listener the close button does nothing beyond the
                            // AlertDialog's own dismissal.
                            if (listener != null) {
                                listener.onClose((Dialog) dialog);
                            }
                        }
                    })
                    .create();
        }
    }
}
