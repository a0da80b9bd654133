package com.torbedor.iReader.ui.view.widget.editor.emot;

/**
 * Runs once the sticker panel is laid out: the pack bar shows the pack of the current page.
 */
public class EmotScrollTask implements Runnable {
    public final ZyEditorEmotView view;

    public EmotScrollTask(ZyEditorEmotView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.pageAdapter == null || view.packAdapter == null) {
            return;
        }
        int index = view.pageAdapter.getPackIndexOfPage(view.viewPager.getCurrentItem());
        view.packAdapter.selectPack(index);
        view.packList.scrollToPosition(Math.max(0, index));
    }
}
