/*
 * Turns Android lifecycle callbacks into an RxJava stream. Once this object is registered as an
 * observer of a Lifecycle, each annotated method pushes the matching LifecycleEvent into one
 * shared subject. getObservable exposes that subject to subscribers.
 */
package com.wellatro.rxlifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class LifecycleAwareSubject implements LifecycleObserver {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a late subscriber
     * learns the current state at once; before the first callback it emits nothing until an event
     * arrives.
     */
    private final BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        subject.onNext(LifecycleEvent.CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        subject.onNext(LifecycleEvent.DESTROY);
    }

    public Observable<LifecycleEvent> getObservable() {
        // The subject itself is returned, typed as an Observable, so every caller shares the same
        // stream.
        return subject;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        subject.onNext(LifecycleEvent.RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        subject.onNext(LifecycleEvent.START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        subject.onNext(LifecycleEvent.STOP);
    }
}
