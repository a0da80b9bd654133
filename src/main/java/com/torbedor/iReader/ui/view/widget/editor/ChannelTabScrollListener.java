package com.torbedor.iReader.ui.view.widget.editor;

/**
 * Retries opening the keyboard (it did not open on the first try).
 */
public class ChannelTabScrollListener implements Runnable {
    public final ZyEditorView editorView;

    public ChannelTabScrollListener(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void run() {
        if (editorView.inputMethodManager != null) {
            editorView.editText.requestFocus();
            editorView.inputMethodManager.showSoftInput(editorView.editText, 0);
        }
    }
}
