/*
 * Builds each profile page use case from an io and a ui scheduler. Every method returns a new
 * instance, and the module holds no state. The use case factories call these methods and pass the
 * schedulers in io-then-ui order.
 */
package unnamed;

import io.reactivex.Scheduler;

/**
 * The use cases of a profile page: follow, unfollow and follow state, accuse, blacklist, and the
 * recommended we-media.
 */
public class ProfilePageModule {

    /**
     * Same construction as the feed common module's accuse use case.
     */
    public AccuseUserTask getAccuseUserUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new AccuseUserTask(ioScheduler, uiScheduler);
    }

    /**
     * Follow and unfollow are separate tasks, each with its own schedulers.
     */
    public CreateFollowingTask getCreateFollowingUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new CreateFollowingTask(ioScheduler, uiScheduler);
    }

    public DeleteFollowingTask getDeleteFollowingUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new DeleteFollowingTask(ioScheduler, uiScheduler);
    }

    public FollowingStatusUseCase getGetFollowingStatusUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new FollowingStatusUseCase(ioScheduler, uiScheduler);
    }

    /**
     * Adding to and removing from the blacklist are likewise separate instances.
     */
    public AddUserToBlackListUseCase getAddUserToBlackListUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new AddUserToBlackListUseCase(ioScheduler, uiScheduler);
    }

    public RemoveUserFromBlackListUseCase getRemoveUserFromBlackListUseCase(Scheduler ioScheduler, Scheduler uiScheduler) {
        return new RemoveUserFromBlackListUseCase(ioScheduler, uiScheduler);
    }

    /** The recommendations come from the server, not from the user's profile repository. */
    public RecommendedWemediaTask getRecommendedWemediaTask(MyProfileRepository repository,
                                                            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new RecommendedWemediaTask(ioScheduler, uiScheduler);
    }
}
