/*
 * Builds the bookshelf's platform AlertDialogs and turns each button press into one onEvent call
 * on the caller's IDefaultFooterListener. The create-folder dialog is the input dialog with a
 * fixed title. The clear dialog is a plain message whose button texts come from the caller. Each
 * builder returns without showing anything when the activity is null or finishing, and the
 * listener then gets no call.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The bookshelf's small dialogs. The answer goes to the listener: BUTTON_YES (with the text typed
 * for an input dialog) or BUTTON_CANCEL.
 */
public class ShelfDialogHelper {

    public static void showInputDialog(Activity activity, String title, final IDefaultFooterListener listener) {
        // On this early return the listener hears nothing, so callers must not wait for an answer.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The OK handler captures this field and reads its text only when OK is pressed.
        final EditText edit = new EditText(activity);
        edit.setSingleLine(true);
        new AlertDialog.Builder(activity).setTitle(title).setView(edit)
                .setPositiveButton(APP.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed name is trimmed, so input of only spaces arrives as an empty
                        // string rather than null; callers must check for empty themselves.
                        listener.onEvent(IDefaultFooterListener.BUTTON_YES, edit.getText().toString().trim());
                    }
                })
                .setNegativeButton(APP.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel always passes null as the text.
                        listener.onEvent(IDefaultFooterListener.BUTTON_CANCEL, null);
                    }
                }).show();
    }

    public static void showCreateFolderDialog(Activity activity, IDefaultFooterListener listener) {
        showInputDialog(activity, APP.getString(R.string.add_new_folder_name), listener);
    }

    public static void showClearDialog(Activity activity, String title, String message, String cancelText, String okText,
                                       final IDefaultFooterListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onEvent(IDefaultFooterListener.BUTTON_YES, null);
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onEvent(IDefaultFooterListener.BUTTON_CANCEL, null);
                    }
                }).show();
    }
}
