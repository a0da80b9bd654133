package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

/**
 * The edit title bar has slid out: it is taken away (made again next time) and the shelf is
 * shown again.
 */
public class TitleHideAnimListener implements Animation.AnimationListener {
    private final BookShelfFragment fragment;

    public TitleHideAnimListener(BookShelfFragment fragment, boolean immediately) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BookShelfFragment.accessSetTransitioning(fragment, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BookSHUtil.removeFromParent(BookShelfFragment.accessTopBarContainer(fragment));
        BookShelfFragment.accessSetTopBarContainer(fragment, null);
        BookShelfFragment.accessSetTransitioning(fragment, false);
        fragment.refreshShelfData();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
