package com.torbedor.iReader.ui.view.widget.titlebar;

import android.view.View;

/** Click on a TextMenu's view: passes the view to the menu's item listener. */
public class TextMenuClickListener implements View.OnClickListener {
    public final TextMenu menu;

    public TextMenuClickListener(TextMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.mOnMenuItemListener != null) {
            menu.mOnMenuItemListener.onMenuItemClick(v);
        }
    }
}
