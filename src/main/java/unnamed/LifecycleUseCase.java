package unnamed;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

/**
 * A use case bound to the lifecycle of its owner (when one is given): its work is dropped when
 * the owner ends.
 */
public abstract class LifecycleUseCase<Request, Response> extends com.wellatro.thor.domain.BaseUseCase<Request, Response> {

    public LifecycleUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    public LifecycleUseCase(LifecycleOwner owner, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(owner, threadScheduler, postThreadScheduler);
    }
}
