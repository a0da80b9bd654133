package unnamed;

/**
 * The presenter of a user's friends page: the follow list of the user whose token it is given,
 * reported under the page's id.
 */
public class UserFriendPresenter extends FollowFeedPresenter {

    public UserFriendPresenter(FollowFeedView view) {
        super(view);
    }

    public void setPageEnumId(int pageEnumId) {
        setPageId(pageEnumId);
    }
}
