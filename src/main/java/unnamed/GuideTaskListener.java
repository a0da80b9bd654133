package unnamed;

import com.wellatro.news.ui.guide.UsageGuideActivity;

/**
 * Hands the loaded role sections to the usage guide's role page.
 */
public class GuideTaskListener implements CommentCallback {
    private final UsageGuideActivity activity;

    public GuideTaskListener(UsageGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(ApiResponse response) {
        UsageGuideActivity.getRolePage(activity).setSections(((RoleChannelLoader) response).getSections());
    }
}
