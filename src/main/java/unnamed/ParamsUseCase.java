package unnamed;

import io.reactivex.Scheduler;

/**
 * A use case run with a parameter object of its own.
 */
public abstract class ParamsUseCase<Params, Response> extends com.wellatro.thor.domain.BaseUseCase<Params, Response> {

    public ParamsUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }
}
