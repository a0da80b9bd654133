package com.torbedor.iReader.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ReadHelper;

/**
 * Tells the read helper when a finger is on the list (no auto actions meanwhile).
 */
public class ListTouchListener implements View.OnTouchListener {
    public ListTouchListener(ActivityCartoon activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ReadHelper.onTouchDown();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ReadHelper.onTouchUp();
        }
        return false;
    }
}
