package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the ads to play with a doc's video, by ad type. Ads fetched for a doc are kept for the
 * rest of the run, so the doc's next play needs no request.
 */
public class FetchVideoAdTask extends BaseApiTask {
    private static final Map<String, Map<Integer, AdvertisementCard>> CACHE = new HashMap<>();
    private String docId;

    public FetchVideoAdTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("ad/get-video-ad");
        mApiName = "get-video-ad";
    }

    public static synchronized boolean hasCachedAd(String docId) {
        Map<Integer, AdvertisementCard> ads = CACHE.get(docId);
        return ads != null && !ads.isEmpty();
    }

    public void setDocId(String docId) {
        this.docId = docId;
        mApiRequest.put("docid", docId);
    }

    public void setSourceChannel(String sourceChannel) {
        mApiRequest.put("source_channel", sourceChannel);
    }

    public void setAdTypes(List<Integer> adTypes) {
        mApiRequest.put("ad_types", TextUtils.join(",", adTypes));
    }

    /** The ad of type {@code adType} for this doc, or null. */
    public AdvertisementCard getAdCard(int adType) {
        synchronized (FetchVideoAdTask.class) {
            Map<Integer, AdvertisementCard> ads = CACHE.get(docId);
            return ads == null ? null : ads.get(adType);
        }
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        JSONArray result = data == null ? null : data.optJSONArray("ads");
        Map<Integer, AdvertisementCard> ads = new HashMap<>();
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            AdvertisementCard card = item == null ? null : AdvertisementCard.fromJSON(item);
            if (card != null) {
                ads.put(item.optInt("ad_type", 6), card);
            }
        }
        if (!ads.isEmpty() && docId != null) {
            synchronized (FetchVideoAdTask.class) {
                CACHE.put(docId, ads);
            }
        }
    }
}
