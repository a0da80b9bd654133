/*
 * Paired callbacks invoked before and after a ZYDialog is shown.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

public interface OnZYShowListener {
    public void onBeforeShow(ZYDialog ui);

    public void onAfterShow(ZYDialog ui);
}
