/*
 * Builds a publish-joke request that carries the token, and setParams then adds the text and a
 * JSON array of image urls; parseResponseContent reads nothing from the reply.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Publishes a joke post (text and the uploaded pictures' urls) with a publish token.
 */
public class JokePublishTask extends BaseApi {

    public JokePublishTask(String token, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/publish-joke");
        mApiName = "publish-joke";
        mApiRequest.addParam("token", token);
    }

    public void setParams(String content, List<TuWenPublishData> data) {
        JSONArray images = new JSONArray();
        if (data != null) {
            for (TuWenPublishData item : data) {
                // Null entries and pictures without a remote url are skipped, so the images param
                // can be the empty array "[]".
                if (item != null && item.remoteUrl != null) {
                    images.put(item.remoteUrl);
                }
            }
        }
        mApiRequest.addParam("content", content);
        mApiRequest.addParam("images", images.toString());
    }

    @Override
    public void parseResponseContent(JSONObject json) {
    }
}
