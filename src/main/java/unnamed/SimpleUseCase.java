package unnamed;

import com.wellatro.thor.domain.BaseUseCase;

import io.reactivex.Scheduler;

/**
 * A use case that makes one request and hands back its result: the subclass builds the stream,
 * which runs on the first scheduler and delivers on the second.
 */
public abstract class SimpleUseCase<Request, Response> extends BaseUseCase<Request, Response> {

    public SimpleUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }
}
