package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.PickChannelByRoleActivity;

/**
 * The end of adding a role's channel group: the page closes once the group is saved, or lets the
 * user try again.
 */
public class RoleSaveCallback implements ChannelManager.ChannelCreateCallback {
    private final PickChannelByRoleActivity activity;
    private final ChannelSectionItem section;

    public RoleSaveCallback(PickChannelByRoleActivity activity, ChannelSectionItem section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onCreated(int errorCode, ChannelGroup group) {
        if (errorCode == 0) {
            ToastUtil.showToast(activity.getString(R.string.role_channels_added, section.name), true);
            activity.finish();
        } else {
            activity.onRoleSaveFailed();
        }
    }
}
