/*
 * Turns the server's reply about a shared link into the id, title and image that the share page
 * shows.
 */
package unnamed;

import org.json.JSONObject;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** The server read the link's page: the share page shows its title and picture. */
public class UrlInfoCallback implements ApiResponseListener {
    private final PublishURLToCircleActivity activity;

    public UrlInfoCallback(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        CircleRequest request = (CircleRequest) response;
        // On a failed request an empty object is used, so showUrlInfo gets null for all three
        // fields.
        JSONObject json = request.isSuccess() ? request.getJson() : new JSONObject();
        PublishURLToCircleActivity.showUrlInfo(activity, json.optString("id", null), json.optString("title", null),
                json.optString("image", null));
    }
}
