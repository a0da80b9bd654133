/*
 * Shows a privacy dialog in its own activity and reports the result to the caller through a
 * Messenger taken from the launching Intent's "MESSENGER" extra. A dialog choice goes to onFinish,
 * which sends a Message whose what field is the message type, dismisses the dialog and finishes
 * the activity. For a nonzero type the finish is delayed by 500 ms and the process is ended after
 * DELAY_FINISH_TIME. In onCreate the activity makes itself the default uncaught exception handler,
 * so a crash reports FAIL through the same path before passing the exception on.
 */
package com.wellatro.news.ui.guide.privacy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.ui.guide.newuser.PrivacyDialog;

public class PrivacyWarningActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler {

    /**
     * Delay in milliseconds before delayFinish ends the process: 5000 ms is 5 seconds.
     */
    public static final int DELAY_FINISH_TIME = 5000;
    private Messenger mMessenger;
    private PrivacyDialog mDialog;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Ends the whole process with exit status 0, not just this activity; the Handler posts to the
     * looper of the calling thread.
     */
    private void delayFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, DELAY_FINISH_TIME);
    }

    /**
     * Each dialog choice goes to onFinish with the same SUCCESS type.
     */
    private void iniDialog() {
        mDialog = PrivacyDialog.newInstance();
        mDialog.setDialogListener(new PrivacyDialog.DialogListener() {
            @Override
            public void onDisagree() {
                onFinish(PrivacyWarningManager$MESSAGE_TYPE.SUCCESS);
            }

            @Override
            public void onAgree() {
                onFinish(PrivacyWarningManager$MESSAGE_TYPE.SUCCESS);
            }
        });

        mDialog.show(this);
    }

    /**
     * With SUCCESS (1), the dialog is dismissed, the activity finishes 500 ms later and the
     * process exits 5000 ms after the call; with FAIL (0), the activity finishes at once and no
     * exit is scheduled.
     */
    private void onFinish(@PrivacyWarningManager$MESSAGE_TYPE int messageType) {

        try {
            // The outer finally runs even when sending throws, so the dialog is still dismissed
            // and the activity still finished.
            try {
                Message msg = Message.obtain();
                msg.what = messageType;
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } finally {
            if (mDialog != null) {
                mDialog.dismiss();
            }

            if (messageType != 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        // Passing 0 for both animations suppresses the exit transition.
                        overridePendingTransition(0, 0);
                    }
                }, 500);

                delayFinish();
            } else {
                finish();
                overridePendingTransition(0, 0);
                // Returning here drops any failure raised while sending the message
                return;
            }
        }
    }


    private void showNetworkConnectionWarning() {
        // Shows the dialog again only when one was created and it is not already visible.
        if (mDialog != null && !mDialog.isVisible()) {
            mDialog.show(this);
        }
    }



    /**
     * The handler is replaced before super.onCreate, so exceptions later in setup also reach
     * uncaughtException; FAIL is sent only once mMessenger has been read.
     */
    public void onCreate(Bundle savedInstanceState) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // A recreated page chains to the handler its predecessor replaced, so FAIL is sent once.
        if (mDefaultHandler instanceof PrivacyWarningActivity) {
            mDefaultHandler = ((PrivacyWarningActivity) mDefaultHandler).mDefaultHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        super.onCreate(savedInstanceState);
        mMessenger = getIntent().getParcelableExtra("MESSENGER");
        iniDialog();
    }

    /**
     * Dismisses the dialog so it does not outlive the activity.
     */
    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Runs for an uncaught exception on any thread; the FAIL path schedules no exit, and the
     * finally block hands the exception to the previous handler or, if there is none, exits with
     * status 1.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            if (mMessenger != null) {
                onFinish(PrivacyWarningManager$MESSAGE_TYPE.FAIL);
            }
        } finally {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(t, e);
            } else {
                System.exit(1);
            }
        }
    }

}
