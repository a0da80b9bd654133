package unnamed;

import com.wellatro.news.ui.guide.GuideWeiboTagsActivity;

/**
 * The Weibo guide's channel load: once it answers, the account counts as bound.
 */
public class GuideBindListener implements CommentCallback {
    private final GuideWeiboTagsActivity activity;

    public GuideBindListener(GuideWeiboTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(ApiResponse response) {
        RequestResult2 result = ((BaseRequest) response).getResponse();
        activity.bindSuccess = result != null && result.isSuccess();
    }
}
