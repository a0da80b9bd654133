package com.torbedor.iReader.tools;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Asks once more for the soft keyboard on the view (the first request may come too early). */
public class ShowInputRetry implements Runnable {

    public final InputMethodManager inputMgr;
    public final View view;

    public ShowInputRetry(InputMethodManager inputMgr, View view) {
        this.inputMgr = inputMgr;
        this.view = view;
    }

    @Override
    public void run() {
        inputMgr.showSoftInput(view, 0);
    }
}
