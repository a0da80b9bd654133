package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/** The top bar's menu button: handed to the bar's action listener (right action). */
public class TopTabMenuClickListener implements View.OnClickListener {

    public final TopTabLayout layout;

    public TopTabMenuClickListener(TopTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onRightClick(v);
        }
    }
}
