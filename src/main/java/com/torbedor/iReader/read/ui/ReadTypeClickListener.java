package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.WindowReadType;

/**
 * A page turn effect picked in the read type window (the view's tag is the effect).
 */
public class ReadTypeClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final WindowReadType window;

    public ReadTypeClickListener(BookBrowserFragment fragment, WindowReadType window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        fragment.configChanger.turnBookEffectTo((Integer) v.getTag());
        window.setPageItemSelector(v);
    }
}
