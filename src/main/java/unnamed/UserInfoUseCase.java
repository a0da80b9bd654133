package unnamed;

import com.wellatro.news.profile.data.ProfileUserItem;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/** Loads who owns a profile page, for its header. */
public class UserInfoUseCase extends com.wellatro.thor.domain.BaseUseCase<FollowRequest, UserInfoUseCase.Result> {

    /** The profile's owner. */
    public static class Result {
        public final ProfileUserItem userItem;

        public Result(ProfileUserItem userItem) {
            this.userItem = userItem;
        }
    }

    private final MyProfileRepository repository;

    public UserInfoUseCase(MyProfileRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Result> buildUserCaseObservable(FollowRequest request) {
        return repository.fetchUserInfo(request.utk).map(new Function<ProfileUserItem, Result>() {
            @Override
            public Result apply(ProfileUserItem item) {
                return new Result(item);
            }
        });
    }
}
