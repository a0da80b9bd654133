/*
 * Shows a non-cancellable, untitled progress dialog while a background task sends one empty
 * Message through the Messenger that came in the launching intent. It then dismisses the dialog
 * and finishes with a fade. The sent message is this screen's only output: the handler behind the
 * Messenger treats its arrival as the signal to go on. Back presses are swallowed, so the screen
 * closes only when the task completes.
 */
package com.wellatro.news.multidex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.view.Window;

public class DexLoadActivity extends Activity {
    private Messenger messenger;
    private ProgressDialog mProgessDialog;

    private void initProgressDialog() {
        mProgessDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mProgessDialog.setMessage("正在加载，请稍后...");
        mProgessDialog.setCancelable(false);
        mProgessDialog.setCanceledOnTouchOutside(false);
        // The no-title feature is requested before the dialog is first shown in onResume, because
        // a window feature cannot be requested once content has been added.
        mProgessDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mProgessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        messenger = getIntent().getParcelableExtra("MESSENGER");
        initProgressDialog();
        new DexLoadTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking isShowing stops a resume after a pause from showing the dialog a second time.
        if (mProgessDialog != null && !mProgessDialog.isShowing()) {
            mProgessDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity if it is destroyed
        // before the task ends.
        if (mProgessDialog != null && mProgessDialog.isShowing()) {
            mProgessDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
    }

    public class DexLoadTask extends AsyncTask<Void, Integer, Void> {

        private DexLoadTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                Message msg = Message.obtain();
                // If the intent carried no Messenger or the send fails, the exception is printed
                // and onPostExecute still closes the screen without the signal having been
                // delivered.
                messenger.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (mProgessDialog != null && mProgessDialog.isShowing()) {
                mProgessDialog.dismiss();
            }
            DexLoadActivity.this.finish();
            DexLoadActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
