package com.torbedor.iReader.ui.fragment.base;

/** Closes the fragment (with its animation) through its cover manager. */
public class FinishRunnable implements Runnable {

    public final BaseFragment fragment;

    public FinishRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getCoverFragmentManager() != null) {
            fragment.getCoverFragmentManager().finishFragment(fragment, true);
        }
    }
}
