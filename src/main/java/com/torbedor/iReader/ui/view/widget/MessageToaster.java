/*
 * Static helpers that show a short toast through the application context, from a plain string, a
 * string resource or styled text; show and showToast both end up in showTextRes.
 */
package com.torbedor.iReader.ui.view.widget;

import android.text.Spanned;
import android.widget.Toast;

import com.torbedor.iReader.app.APP;

/**
 * Shows the reader's short messages as toasts.
 */
public class MessageToaster {

    public static void showText(String text) {
        Toast.makeText(APP.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        showTextRes(resId);
    }

    public static void showTextRes(int resId) {
        Toast.makeText(APP.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showSpanned(Spanned text) {
        Toast.makeText(APP.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
