/*
 * Each tap opens the login screen over the held feed detail activity, with its request code, the
 * COMMENT entrance type and null as the second argument.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

/** A guest's tap on the comment input: log in first. */
public class InputClickListener implements View.OnClickListener {
    private final FeedDetailActivity activity;

    public InputClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NormalLoginActivity.launchWithListener(activity, null, FeedDetailActivity.getRequestCode(), EntranceType.COMMENT);
    }
}
