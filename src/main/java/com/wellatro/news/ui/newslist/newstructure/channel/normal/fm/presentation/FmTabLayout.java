/*
 * A TabLayout subclass. Each of its three constructors calls the matching TabLayout constructor
 * and then init, which has an empty body, so it behaves as a plain TabLayout.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class FmTabLayout extends TabLayout {

    public FmTabLayout(Context context) {
        super(context);
        init();
    }

    public FmTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FmTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
}
