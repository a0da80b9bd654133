package com.torbedor.iReader.ui.view.widget.editor;

/**
 * Back from pause in sticker mode: the sticker panel shows again.
 */
public class EmotShowRunnable implements Runnable {
    public final ZyEditorView editorView;

    public EmotShowRunnable(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void run() {
        editorView.switchInputMode(ZyEditorView.INPUT_MODE_EMOT);
    }
}
