package com.torbedor.iReader.ui.fragment.base;

/** Closes the fragment at once, with no animation, through its cover manager. */
public class FinishWithoutAnimationRunnable implements Runnable {

    public final BaseFragment fragment;

    public FinishWithoutAnimationRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getCoverFragmentManager() != null) {
            fragment.getCoverFragmentManager().finishFragment(fragment, false);
        }
    }
}
