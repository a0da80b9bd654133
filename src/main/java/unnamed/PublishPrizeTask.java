/*
 * Sends the get-prizes request with the post type. In parseResponseContent each object of the
 * reply's data array becomes a PublishItem wrapping a PrizeInfo, and the results are kept for
 * getPrizeItems.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for the prize activities open to a post of the given type ("video"); the reply's "data"
 * lists them.
 */
public class PublishPrizeTask extends ApiTask {
    private final ArrayList<PublishItem> prizeItems = new ArrayList<>();

    public PublishPrizeTask(TaskListener listener, String type) {
        super(listener);
        mApiRequest = new ApiRequest("ugcvideo/get-prizes");
        mApiRequest.addParam("type", type);
        mApiName = "get-prizes";
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        JSONArray data = json.optJSONArray("data");
        // A missing data array leaves the list empty, and entries that are not objects are skipped
        // rather than failing the parse.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject prize = data.optJSONObject(i);
                if (prize != null) {
                    prizeItems.add(new PublishItem(new PrizeInfo(prize)));
                }
            }
        }
    }

    public ArrayList<PublishItem> getPrizeItems() {
        return prizeItems;
    }
}
