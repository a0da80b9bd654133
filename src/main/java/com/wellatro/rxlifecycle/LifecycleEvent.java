package com.wellatro.rxlifecycle;

/**
 * Lifecycle steps of an activity, fragment or view, as {@link LifecycleAwareSubject} emits them.
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
