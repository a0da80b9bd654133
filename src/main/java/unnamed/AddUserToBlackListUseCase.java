package unnamed;

import com.wellatro.thor.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Puts the user of a profile (by utk) on the signed-in user's blacklist; emits true once the
 * server has done it.
 */
public class AddUserToBlackListUseCase extends BaseUseCase<FollowRequest, Boolean> {

    public AddUserToBlackListUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest request) {
        return ApiFactory.create(BlacklistApi.class).updateBlacklist("block", request.utk)
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object blacklist) {
                        return Boolean.TRUE;
                    }
                });
    }
}
