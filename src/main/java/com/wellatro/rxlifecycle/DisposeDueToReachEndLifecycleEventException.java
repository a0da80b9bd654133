package com.wellatro.rxlifecycle;

/**
 * Ends a stream whose owner reached the end of its lifecycle (e.g. was destroyed), so subscribers
 * can tell this apart from a real failure and ignore it.
 */
public class DisposeDueToReachEndLifecycleEventException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DisposeDueToReachEndLifecycleEventException() {
        super("Disposed because the lifecycle reached its end");
    }
}
