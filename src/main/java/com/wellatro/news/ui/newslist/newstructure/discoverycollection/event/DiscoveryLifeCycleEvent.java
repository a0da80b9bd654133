package com.wellatro.news.ui.newslist.newstructure.discoverycollection.event;

import com.wellatro.rxlifecycle.LifecycleEvent;

/**
 * Posted on the EventBus when the discovery page pauses or resumes, so its cards can follow.
 */
public class DiscoveryLifeCycleEvent {

    private final LifecycleEvent event;

    public DiscoveryLifeCycleEvent(LifecycleEvent event) {
        this.event = event;
    }

    public LifecycleEvent getEvent() {
        return event;
    }
}
