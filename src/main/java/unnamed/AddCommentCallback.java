package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.AddCommentActivity;

/** Hears the comment page's send request: the page takes its progress down and handles the result. */
public class AddCommentCallback implements CommentCallback {
    private final AddCommentActivity activity;

    public AddCommentCallback(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        activity.progressBar.setVisibility(View.GONE);
        activity.sendButton.setEnabled(true);
        activity.processSendResult((CommentRequest) response);
    }
}
