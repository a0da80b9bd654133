package com.wellatro.customwidgets.dialogframent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base of the dialogs that slide up from the bottom of the screen. */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private DialogInterface.OnDismissListener dismissListener;

    /** Whether a touch outside the sheet closes it; sheets holding a multi-step form say no. */
    public boolean allowDismissWhenActionDown() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(allowDismissWhenActionDown());
        return dialog;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
