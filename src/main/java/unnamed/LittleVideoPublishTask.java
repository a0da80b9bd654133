package unnamed;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Publishes an uploaded little video: its video and cover URLs with the title, size, duration,
 * topics and place the user gave (and extra parameters of the caller). The reply's "result" is the
 * card of the new video.
 */
public class LittleVideoPublishTask extends ApiTask {
    private JSONObject resultJson;

    public LittleVideoPublishTask(String coverPath, PublishVideoInfo info, String videoUrl, String coverUrl, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("ugcvideo/publish-little-video");
        mApiRequest.setMethod("POST");
        mApiName = "publish-little-video";
        mApiRequest.addParam("video_url", videoUrl);
        mApiRequest.addParam("cover_url", coverUrl);
        mApiRequest.addParam("title", info.getTitle());
        mApiRequest.addParam("width", String.valueOf(info.getWidth()));
        mApiRequest.addParam("height", String.valueOf(info.getHeight()));
        mApiRequest.addParam("duration", String.valueOf(info.getDurationInSecond()));
        mApiRequest.addParam("original", info.isOriginal() ? "1" : "0");
        if (info.getTopicInfoList() != null && !info.getTopicInfoList().isEmpty()) {
            JSONArray topics = new JSONArray();
            for (TopicInfo topic : info.getTopicInfoList()) {
                topics.put(topic.getName());
            }
            mApiRequest.addParam("topics", topics.toString());
        }
        LocationInfo location = info.getLocationInfo();
        if (location != null) {
            mApiRequest.addParam("location_id", location.getId());
            mApiRequest.addParam("location_name", location.getLocationName());
        }
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        if (extraParams == null) {
            return;
        }
        for (Map.Entry<String, Object> param : extraParams.entrySet()) {
            if (param.getValue() != null) {
                mApiRequest.addParam(param.getKey(), String.valueOf(param.getValue()));
            }
        }
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        resultJson = json.optJSONObject("result");
    }

    /** The card of the published video, null before a successful reply. */
    public JSONObject getResultJson() {
        return resultJson;
    }
}
