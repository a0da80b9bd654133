/*
 * Shows a toast when a share from the comment page ends, using the share success or share failure
 * string from resources. The start of a share shows nothing, and the failure message passed in is
 * not displayed.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.AddCommentActivity;
import com.wellatro.share2.YdSocialMedia;

/** Tells the comment page's user how a share of the document went. */
public class ShareCallback implements ShareListener {
    private final AddCommentActivity activity;

    public ShareCallback(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareStart(YdSocialMedia media) {
    }

    @Override
    public void onShareSuccess(YdSocialMedia media) {
        ToastUtil.showToast(activity.getString(R.string.share_success), true);
    }

    @Override
    public void onShareFailed(YdSocialMedia media, String message) {
        ToastUtil.showToast(activity.getString(R.string.share_failed), false);
    }
}
