package com.wellatro.news.common;

import android.app.Dialog;
import android.content.Context;

/**
 * Tells the user why a screen needs a permission before it is asked for.
 */
public class PermissionTipDialog extends Dialog {
    public PermissionTipDialog(Context context) {
        super(context);
    }
}
