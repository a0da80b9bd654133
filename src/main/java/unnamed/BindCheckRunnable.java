package unnamed;

import com.wellatro.news.ui.guide.GuideWeiboTagsActivity;

/**
 * One poll of the Weibo guide's bind status; each poll uses up one retry.
 */
public class BindCheckRunnable implements Runnable {
    private final GuideWeiboTagsActivity activity;

    public BindCheckRunnable(GuideWeiboTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.retryCount--;
        GuideWeiboTagsActivity.checkBindStatus(activity);
    }
}
