package unnamed;

import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/** Loads who owns a profile page, for its header. */
public class UserInfoUseCase extends com.wellatro.thor.domain.BaseUseCase<FollowRequest, UserInfoUseCase.Result> {

    /** The profile's owner, the page's tabs and the index of the tab to open first. */
    public static class Result {
        public final ProfileUserItem userItem;
        public final List<FullContentNaviItem> tabs;
        public final int extra;

        public Result(ProfileUserItem userItem, List<FullContentNaviItem> tabs, int extra) {
            this.userItem = userItem;
            this.tabs = tabs;
            this.extra = extra;
        }
    }

    private final MyProfileRepository repository;

    public UserInfoUseCase(MyProfileRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(threadScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Result> buildUserCaseObservable(FollowRequest request) {
        return repository.fetchUserInfo(request.utk);
    }
}
