package com.torbedor.iReader.ui.view.widget.editor;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The enter key of the editor: swallowed while enter is disabled (single-line input).
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
    public final ZyEditText text;

    public EditorActionListener(ZyEditText text) {
        this.text = text;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return ZyEditText.isKeyEnterDisabledOf(text) && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
