package unnamed;

import com.wellatro.news.ui.guide.UsageGuideActivity;

/**
 * Closes the usage guide once the role page saved the picked role's channels.
 */
public class RolePageListener implements RolePageCallback {
    private final UsageGuideActivity activity;

    public RolePageListener(UsageGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoleSaved(boolean success) {
        if (success) {
            activity.finish();
        }
    }
}
