package com.torbedor.iReader.cloud3.ui;

import android.content.DialogInterface;

/** The filter menu closed: the next menu press opens it anew. */
public class MenuDismissListener implements DialogInterface.OnDismissListener {
    private final CloudFragment fragment;

    public MenuDismissListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.menuDialog = null;
    }
}
