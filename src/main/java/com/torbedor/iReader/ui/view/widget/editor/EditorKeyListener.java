package com.torbedor.iReader.ui.view.widget.editor;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key while the sticker panel is open: the keyboard comes back instead of the editor closing.
 */
public class EditorKeyListener implements View.OnKeyListener {
    public final ZyEditorView editorView;

    public EditorKeyListener(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && editorView.inputMode == ZyEditorView.INPUT_MODE_EMOT) {
            editorView.switchInputMode(ZyEditorView.INPUT_MODE_KEYBOARD);
            return true;
        }
        return false;
    }
}
