package unnamed;

import org.json.JSONObject;

/**
 * Adds a page outside the app's documents (named by url and title) to the user's favourites
 * ("interact/like-url").
 */
public class FavoriteExternalDocApi extends BaseApi {

    public FavoriteExternalDocApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("interact/like-url");
        mApiName = "like-url";
    }

    public void setParams(String url, String title) {
        mApiRequest.addParam("url", url);
        mApiRequest.addParam("title", title);
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        // The reply carries only the status.
    }
}
