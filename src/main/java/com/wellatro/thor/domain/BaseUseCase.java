package com.wellatro.thor.domain;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/**
 * A use case of the thor framework; the work is done by unnamed.UseCase.
 */
public abstract class BaseUseCase<Request, Response> extends unnamed.UseCase<Request, Response> {

    public BaseUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    public BaseUseCase(LifecycleOwner lifecycleOwner, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(lifecycleOwner, threadScheduler, postThreadScheduler);
    }
}
