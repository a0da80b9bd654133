package unnamed;

/**
 * Request about one user, named by the user's utk: follow, unfollow, follow state, black list or
 * user info.
 */
public class FollowRequest {
    public final String utk;

    public FollowRequest(String utk) {
        this.utk = utk;
    }
}
