/*
 * Forwards any click on the post page's send button to FeedDetailActivity.onSend, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** The post page's send button. */
public class SendClickListener implements View.OnClickListener {
    private final FeedDetailActivity activity;

    public SendClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSend();
    }
}
