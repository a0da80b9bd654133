package com.torbedor.iReader.ui.view.widget.editor;

/**
 * Runs after the editor came back from pause: it follows the window's layout again.
 */
public class ChannelTabSelectListener implements Runnable {
    public final ZyEditorView editorView;

    public ChannelTabSelectListener(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void run() {
        if (editorView.getVisibility() == android.view.View.VISIBLE) {
            editorView.addLayoutListener();
        }
    }
}
