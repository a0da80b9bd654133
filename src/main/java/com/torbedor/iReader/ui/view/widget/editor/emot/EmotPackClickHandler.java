package com.torbedor.iReader.ui.view.widget.editor.emot;

import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

/**
 * A pack tapped in the pack bar: the pages jump to that pack's first page.
 */
public class EmotPackClickHandler implements EmotPackAdapter.EmotPackClickListener {
    public final ZyEditorEmotView view;

    public EmotPackClickHandler(ZyEditorEmotView view) {
        this.view = view;
    }

    @Override
    public void onPackClick(int index, EmotPackInfo pack) {
        if (view.pageAdapter != null) {
            view.viewPager.setCurrentItem(view.pageAdapter.getPackStartPage(index), false);
        }
    }
}
