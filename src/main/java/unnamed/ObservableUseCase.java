package unnamed;

import io.reactivex.Scheduler;

/**
 * A use case that runs one observable per request on the thread scheduler and delivers on the post
 * thread scheduler.
 */
public abstract class ObservableUseCase<Request, Response>
        extends com.wellatro.thor.domain.BaseUseCase<Request, Response> {

    public ObservableUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }
}
