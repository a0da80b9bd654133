/*
 * Builds a get-vine-ad request whose impid and ad_types parameters come from the setters, called
 * before the task runs. It then turns the response's ads array into advertisement cards, which
 * getAds hands out.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the ads shown between the videos of a vine list, for the given ad types; the impression
 * id tells the list which request the ads answer.
 */
public class VineAdTask extends BaseApiTask {
    private final ArrayList<AdvertisementCard> ads = new ArrayList<>();
    private String impId;

    public VineAdTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("ad/get-vine-ad");
        mApiName = "get-vine-ad";
    }

    public void setImpId(String impId) {
        this.impId = impId;
        mApiRequest.put("impid", impId);
    }

    public String getImpId() {
        return impId;
    }

    /**
     * The types go as one comma-separated value; for example, [1, 3] becomes "1,3".
     */
    public void setAdTypes(List<Integer> adTypes) {
        mApiRequest.put("ad_types", TextUtils.join(",", adTypes));
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        // A null body, a missing ads array, a non-object entry, or an entry fromJSON turns into
        // null adds nothing. Cards are appended without clearing those from an earlier parse.
        JSONArray result = data == null ? null : data.optJSONArray("ads");
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            AdvertisementCard card = item == null ? null : AdvertisementCard.fromJSON(item);
            if (card != null) {
                ads.add(card);
            }
        }
    }

    /**
     * This is the task's own list, not a copy.
     */
    public ArrayList<AdvertisementCard> getAds() {
        return ads;
    }
}
