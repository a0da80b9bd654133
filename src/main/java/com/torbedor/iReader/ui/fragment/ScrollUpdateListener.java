package com.torbedor.iReader.ui.fragment;

import android.animation.ValueAnimator;

import com.torbedor.iReader.online.ui.CustomWebView;

/** Scrolls the channel's page from where it was up to the top as the animation runs 1..100. */
public class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BookLibraryFragment fragment;
    public final CustomWebView webView;
    public final int startScrollY;

    public ScrollUpdateListener(BookLibraryFragment fragment, CustomWebView webView, int startScrollY) {
        this.fragment = fragment;
        this.webView = webView;
        this.startScrollY = startScrollY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        webView.scrollTo(webView.getScrollX(), startScrollY * (100 - value) / 99);
    }
}
