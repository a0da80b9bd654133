package com.torbedor.iReader.ui.view.widget.editor;

import android.view.View;

/**
 * Long presses in the editor: the text view passes an unmoved long press to its listener; the editor view itself lets the system's text menu open.
 */
public class EditorLongClickListener implements View.OnLongClickListener, ZyEditText.LongClickListener {
    public final ZyEditText text;
    public final ZyEditorView editorView;

    public EditorLongClickListener(ZyEditText text) {
        this.text = text;
        this.editorView = null;
    }

    public EditorLongClickListener(ZyEditorView editorView) {
        this.text = null;
        this.editorView = editorView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (text == null || ZyEditText.isMovedOf(text)) {
            return false;
        }
        ZyEditText.LongClickListener listener = ZyEditText.longClickListenerOf(text);
        return listener != null && listener.onViewLongClick(v);
    }

    @Override
    public boolean onViewLongClick(View v) {
        return false;
    }
}
