package com.torbedor.iReader.ui.view.widget.editor.emot;

/**
 * Held down, the delete button keeps deleting: one emoticon now, the next 100 ms later.
 */
public class EmotLongPressTask implements Runnable {
    public final ZyEditorEmotView view;

    public EmotLongPressTask(ZyEditorEmotView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.sendDelete();
        view.postDelayed(this, 100L);
    }
}
