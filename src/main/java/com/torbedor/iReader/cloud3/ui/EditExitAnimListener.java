/*
 * Ends edit mode once the edit bar's exit animation has finished. The top bar and bottom
 * navigation are hidden, the adapter drops edit mode and redraws its rows, and the pager may be
 * turned again; a long press had held it still. Nothing runs when the animation starts or repeats.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.view.animation.Animation;

/** The edit bar has slid away: the page leaves edit mode and may be turned again. */
public class EditExitAnimListener implements Animation.AnimationListener {
    private final CloudFragment fragment;
    private final CloudBaseAdapter adapter;

    public EditExitAnimListener(CloudFragment fragment, CloudBaseAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.topEditLayout.setVisibility(View.GONE);
        fragment.bottomNavigation.setVisibility(View.GONE);
        // The flag is cleared before the redraw, so rows are drawn in normal mode before the
        // adapter's exitEditMode is called.
        adapter.isEditMode = false;
        adapter.notifyDataSetChanged();
        fragment.viewPager.setCanScroll(true);
        adapter.exitEditMode();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
