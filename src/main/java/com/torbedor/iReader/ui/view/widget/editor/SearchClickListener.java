package com.torbedor.iReader.ui.view.widget.editor;

import android.view.ViewTreeObserver;

/**
 * The window's layout changed (the keyboard opened or closed): the editor lays its panels out again.
 */
public class SearchClickListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ZyEditorView editorView;

    public SearchClickListener(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onGlobalLayout() {
        editorView.onGlobalLayoutChanged();
    }
}
