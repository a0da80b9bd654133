package com.torbedor.iReader.online.ui;

import android.view.View;

/** The fee dialog's back button: goes back in the page's history, or closes like the back key. */
public class BackClickListener implements View.OnClickListener {

    public final ActivityReFee activity;

    public BackClickListener(ActivityReFee activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }
}
