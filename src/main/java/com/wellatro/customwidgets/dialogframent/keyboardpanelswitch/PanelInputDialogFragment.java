/*
 * Keeps one state value for the bottom area and applies each change to the keyboard and the panel
 * in a fixed order. It then reports the change to the subclass. init must run first to bind the
 * panel and the input box. Until then the keyboard and panel steps are skipped, though the state
 * and the callback still change.
 */
package com.wellatro.customwidgets.dialogframent.keyboardpanelswitch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog with an input box whose bottom area switches between nothing (state 0), the keyboard
 * (state 1) and the subclass's panels (states 2 and up) shown in a PanelFrameLayout.
 */
public abstract class PanelInputDialogFragment extends DialogFragment {
    public static final int STATE_NONE = 0;
    public static final int STATE_KEYBOARD = 1;

    private PanelFrameLayout panel;
    private EditText editText;
    private int state = STATE_NONE;

    protected void init(View root, PanelFrameLayout panel, EditText editText) {
        this.panel = panel;
        this.editText = editText;
        if (panel != null) {
            panel.setShowing(false);
            if (panel.getPanelHeight() <= 0) {
                // The default height is two fifths of the screen height, in integer math: 2400 px
                // gives 960 px.
                panel.setPanelHeight(root.getResources().getDisplayMetrics().heightPixels * 2 / 5);
            }
        }
    }

    public int getState() {
        return state;
    }

    public void changeState(int newState) {
        int oldState = state;
        // Setting the current state again does nothing and fires no callback.
        if (oldState == newState) {
            return;
        }
        state = newState;
        // The panel is hidden before the keyboard is asked for, so the two never share the space.
        if (newState == STATE_KEYBOARD) {
            if (panel != null) {
                panel.setShowing(false);
            }
            showKeyboard();
        } else {
            hideKeyboard();
            if (panel != null) {
                // Every state from 2 up shows the same panel; which content it holds is left to
                // onStateChange.
                panel.setShowing(newState != STATE_NONE);
            }
        }
        onStateChange(oldState, newState);
    }

    /** Called after the bottom area changed from oldState to newState. */
    public abstract void onStateChange(int oldState, int newState);

    private void showKeyboard() {
        if (editText == null) {
            return;
        }
        // The box needs focus for the input method to show the keyboard for it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
