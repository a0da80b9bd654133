package unnamed;

import io.reactivex.Scheduler;

/**
 * Use case a refresh presenter runs to bring its list up to date with changes made elsewhere; it
 * emits the changed list.
 */
public abstract class DataUpdateUseCase<Item>
        extends com.wellatro.thor.domain.BaseUseCase<UpdateRequest, CardUpdateRequest<Item>> {

    public DataUpdateUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }
}
