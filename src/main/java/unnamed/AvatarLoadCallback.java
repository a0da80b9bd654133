/*
 * Receives the result of an image download and passes the saved file path to the guide screen, but
 * only when the download succeeded and the screen is not finishing.
 */
package unnamed;

import com.wellatro.news.ui.guide.GuideWeiboTagsActivity;

/**
 * Shows the Weibo guide's avatar once it is downloaded.
 */
public class AvatarLoadCallback implements ImageDownloadTask.Callback {
    private final GuideWeiboTagsActivity activity;

    public AvatarLoadCallback(GuideWeiboTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(String path, boolean success) {
        if (success && !activity.isFinishing()) {
            GuideWeiboTagsActivity.showAvatar(activity, path);
        }
    }
}
