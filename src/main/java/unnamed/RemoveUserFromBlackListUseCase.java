package unnamed;

import com.wellatro.thor.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Takes the user of a profile (by utk) off the signed-in user's blacklist; emits true once the
 * server has done it.
 */
public class RemoveUserFromBlackListUseCase extends BaseUseCase<FollowRequest, Boolean> {

    public RemoveUserFromBlackListUseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(FollowRequest request) {
        return ApiFactory.create(BlacklistApi.class).updateBlacklist("unblock", request.utk)
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object blacklist) {
                        return Boolean.TRUE;
                    }
                });
    }
}
