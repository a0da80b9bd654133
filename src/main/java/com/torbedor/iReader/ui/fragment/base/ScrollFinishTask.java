package com.torbedor.iReader.ui.fragment.base;

import android.view.View;

/** After a slide: a top page that was slid off the screen (to the container's right edge) is removed, with its fragment. */
public class ScrollFinishTask implements Runnable {
    private final FragmentViewContainer container;

    public ScrollFinishTask(FragmentViewContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        int count = container.getChildCount();
        if (count > 1 && container.scrollEndX >= container.getWidth()) {
            View top = container.getChildAt(count - 1);
            container.removeViewInLayout(top);
            container.scrollEndX = 0;
            container.scrollStartX = 0;
            container.requestLayout();
            container.invalidate();
        }
    }
}
