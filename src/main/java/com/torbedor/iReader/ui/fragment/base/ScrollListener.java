package com.torbedor.iReader.ui.fragment.base;

import com.torbedor.iReader.app.IreaderApplication;
import unnamed.FragmentScroller;

/** The page slide of the fragment container: the container is busy while it runs; at its end the pages take touches again and a page slid off the screen goes. */
public class ScrollListener implements FragmentScroller.Listener {
    private final FragmentViewContainer container;

    public ScrollListener(FragmentViewContainer container) {
        this.container = container;
    }

    @Override
    public void onStart(FragmentScroller scroller) {
        if (container.stateChangeListener != null) {
            container.stateChangeListener.setAnimating(true);
        }
    }

    @Override
    public void onEnd(FragmentScroller scroller) {
        if (container.stateChangeListener != null) {
            container.stateChangeListener.setAnimating(false);
        }
        container.interactionEnabled = true;
        container.drawShadow = true;
        container.invalidate();
        if (container.scrollEndX != 0 && container.getChildCount() != 0) {
            IreaderApplication.getInstance().getHandler().postAtFrontOfQueue(new ScrollFinishTask(container));
        }
    }
}
