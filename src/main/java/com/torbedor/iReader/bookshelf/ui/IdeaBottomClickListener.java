package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * The shared click listener of the bottom bar's buttons: hands the button's tag (its action code)
 * to the bar's action listener.
 */
public class IdeaBottomClickListener implements View.OnClickListener {
    private final BottomRelativeLayout bar;

    public IdeaBottomClickListener(BottomRelativeLayout bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.actionListener != null && v.getTag() instanceof Integer) {
            bar.actionListener.onMenuClick((Integer) v.getTag());
        }
    }
}
