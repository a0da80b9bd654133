package com.torbedor.iReader.ui.view.widget.editor;

import unnamed.EditorSpan;

/**
 * A tap on an inserted item (picture or book) of the editor: it becomes the selected one.
 */
public class EditorSpanCallbackImpl implements EditorSpan.EditorSpanCallback {
    public final ZyEditText text;

    public EditorSpanCallbackImpl(ZyEditText text) {
        this.text = text;
    }

    @Override
    public void onSpanClick(EditorSpan span) {
        ZyEditText.clearShadowOf(text);
        span.setSelected(true);
        text.invalidate();
    }
}
