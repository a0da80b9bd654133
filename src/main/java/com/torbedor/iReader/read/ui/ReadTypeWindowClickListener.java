/*
 * Dispatches a click in the read type window by the clicked view's string tag; any other tag, null
 * included, does nothing. Three of the four actions call dissmiss(900000001) first, while the
 * full-screen page turn toggle leaves that window open.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowReadType;

/**
 * The read type window's buttons (the view's tag names them): auto read, screen direction, full-screen page turn, settings.
 */
public class ReadTypeWindowClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final WindowReadFont fontWindow;
    public final WindowReadType window;

    public ReadTypeWindowClickListener(BookBrowserFragment fragment, WindowReadFont fontWindow, WindowReadType window) {
        this.fragment = fragment;
        this.fontWindow = fontWindow;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Putting the constant first in equals keeps a null or non-string tag from throwing.
        if ("AUTO".equals(tag)) {
            fragment.mControl.dissmiss(900000001);
            // The flag is set before resuming, so later checks of mIsAutoScrolling, such as those
            // that resume after a pause, see auto scroll as on.
            fragment.layoutCore.mIsAutoScrolling = true;
            fragment.layoutCore.onResumeAutoScroll();
        } else if ("SCREEN".equals(tag)) {
            fragment.mControl.dissmiss(900000001);
            fragment.toggleScreenDirection();
        } else if ("FULL_SCREEN_FLIP".equals(tag)) {
            // Flips the stored setting by reading the current value from the config and passing
            // its negation, e.g. false leads to enabling it.
            fragment.configChanger.enableFullScreenNextPage(!ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage);
        } else if ("SETTING".equals(tag)) {
            fragment.mControl.dissmiss(900000001);
        }
    }
}
