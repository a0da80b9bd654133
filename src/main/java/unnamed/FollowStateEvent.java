package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on the EventBus while a follow or unfollow of a user (utk) or channel id runs and when
 * it ends, with the follow state it leads to.
 */
public class FollowStateEvent implements IBaseEvent {
    public final String utk;
    public final String id;
    /** True while the request is still running. */
    public final boolean inProgress;
    public final boolean followed;
    private final boolean showToast;

    public FollowStateEvent(String utk, boolean inProgress, boolean followed) {
        this(utk, inProgress, followed, false);
    }

    public FollowStateEvent(String utk, boolean inProgress, boolean followed, boolean showToast) {
        this.utk = utk;
        this.id = utk;
        this.inProgress = inProgress;
        this.followed = followed;
        this.showToast = showToast;
    }

    public String getId() {
        return id;
    }

    public boolean isFollowed() {
        return followed;
    }

    /** True once the request has ended (the state is final). */
    public boolean isSuccess() {
        return !inProgress;
    }

    public boolean shouldShowToast() {
        return showToast;
    }
}
