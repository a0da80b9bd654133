package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the scroll to the top has ended, the library's top bar is shown whole again. */
public class DrmFileFilter extends AnimatorListenerAdapter {

    public final BookLibraryFragment fragment;

    public DrmFileFilter(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BookLibraryFragment.applyTopBarOffset(fragment, 0);
    }
}
