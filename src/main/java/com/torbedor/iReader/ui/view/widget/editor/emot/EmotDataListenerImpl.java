package com.torbedor.iReader.ui.view.widget.editor.emot;

import com.torbedor.iReader.ui.view.widget.editor.EmotDataLoader;

/**
 * The sticker data was (re)loaded: the panel shows the new packs (or the error view).
 */
public class EmotDataListenerImpl implements EmotDataLoader.EmotDataListener {
    public final ZyEditorEmotView view;

    public EmotDataListenerImpl(ZyEditorEmotView view) {
        this.view = view;
    }

    @Override
    public void onEmotDataChanged(boolean success) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.pendingReload = true;
                view.packs = null;
                view.updateView();
            }
        });
    }
}
