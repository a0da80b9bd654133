package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.feed.PublishFeedActivity;

/** The post page once the server answered: sending may start again, the page handles the answer. */
public class SendFeedCallback implements ApiResponseListener {
    private final PublishFeedActivity activity;

    public SendFeedCallback(PublishFeedActivity activity, String comment) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        PublishFeedActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
        PublishFeedActivity.getSendButton(activity).setEnabled(true);
        PublishFeedActivity.onSendFinished(activity, (SendFeedRequest) response);
    }
}
