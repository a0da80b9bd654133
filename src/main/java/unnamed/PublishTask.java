package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.newslist.data.CardFactoryForJike;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Publishes a short post (duanneirong: text and the uploaded pictures' urls, optionally a place and
 * the page's parameter) with a publish token. The reply's "card" is the published post as a list card.
 */
public class PublishTask extends BaseApi {
    private Card card;

    public PublishTask(String token, TaskListener<PublishTask> listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/publish-duanneirong");
        mApiName = "publish-duanneirong";
        mApiRequest.addParam("token", token);
    }

    public void setContent(String content, List<TuWenPublishData> data) {
        JSONArray images = new JSONArray();
        if (data != null) {
            for (TuWenPublishData item : data) {
                if (item != null && item.remoteUrl != null) {
                    images.put(item.remoteUrl);
                }
            }
        }
        mApiRequest.addParam("content", content);
        mApiRequest.addParam("images", images.toString());
    }

    public void setLocation(LocationInfo location) {
        mApiRequest.addParam("location_id", location.getId());
    }

    public void setParam(String param) {
        if (param != null) {
            mApiRequest.addParam("param", param);
        }
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        JSONObject cardJson = json.optJSONObject("card");
        card = cardJson == null ? null : CardFactoryForJike.fromJson(cardJson);
    }

    /** The published post, or null. */
    public Card getCard() {
        return card;
    }
}
