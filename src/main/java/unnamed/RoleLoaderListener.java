package unnamed;

import com.wellatro.news.ui.guide.PickChannelByRoleActivity;

/**
 * Hands the loaded role sections to the role page.
 */
public class RoleLoaderListener implements CommentCallback {
    private final PickChannelByRoleActivity activity;

    public RoleLoaderListener(PickChannelByRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(ApiResponse response) {
        RoleChannelLoader loader = (RoleChannelLoader) response;
        activity.onRoleChannelsLoaded(loader.getSections());
    }
}
