package com.torbedor.iReader.ui.view.widget.titlebar;

import android.view.View;

/** Click on a ImageMenu's view: passes the view to the menu's item listener. */
public class ImageMenuClickListener implements View.OnClickListener {
    public final ImageMenu menu;

    public ImageMenuClickListener(ImageMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.mOnMenuItemListener != null) {
            menu.mOnMenuItemListener.onMenuItemClick(v);
        }
    }
}
