package unnamed;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** A link put into a circle: the server's answer goes to the share page. */
public class PublishUrlCallback implements ApiResponseListener {
    private final PublishURLToCircleActivity activity;

    public PublishUrlCallback(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        PublishURLToCircleActivity.onCollected(activity, ((CircleRequest) response).getCode());
    }
}
