/*
 * Callback on dismissal that passes the dialog and an untyped result.
 */
package com.torbedor.iReader.ui.view.widget.dialog;

import android.content.DialogInterface;

public interface IDismissListener {
	public void onDismiss(DialogInterface dialog, Object result);
}
