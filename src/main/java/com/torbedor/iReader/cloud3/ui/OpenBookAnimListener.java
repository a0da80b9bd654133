/*
 * Opens a cloud book once its opening animation has played to the end.
 */
package com.torbedor.iReader.cloud3.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.torbedor.iReader.cloud3.vo.CloudItem;
import unnamed.BookOpener;

/** The opening animation of a cloud book has played: the book opens. */
public class OpenBookAnimListener extends AnimatorListenerAdapter {
    private final CloudFragment fragment;
    private final CloudItem item;

    public OpenBookAnimListener(CloudFragment fragment, CloudItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // BookOpener.open takes the item, the fragment's activity and the value 4.
        BookOpener.open(item, fragment.getActivity(), 4);
    }
}
