package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Publishes a comment on a document, a reply to a comment, or (with a publish token) a topic post
 * with pictures or a video. The reply holds the published comment or reply.
 */
public class TopicPublishTask extends BaseApi {
    private Comment text;
    private Comment reply;

    public TopicPublishTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/add-comment");
        mApiName = "add-comment";
    }

    public TopicPublishTask(String token, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("contents/publish-topic");
        mApiName = "publish-topic";
        mApiRequest.addParam("token", token);
    }

    /** A comment on the document docId. */
    public void setParams(String docId, String comment, String logMeta, String impId, boolean showWemedia,
                          int titleSn, double longitude, double latitude, String pageId) {
        addCommon(docId, comment, logMeta, impId, showWemedia, longitude, latitude);
        mApiRequest.addParam("title_sn", String.valueOf(titleSn));
        mApiRequest.addParam("page_id", pageId);
    }

    /** A reply to the comment commentId of the document docId. */
    public void setParams(String docId, String comment, String commentId, String logMeta, String impId,
                          boolean showWemedia, double longitude, double latitude) {
        mApiRequest = new ApiRequest("contents/add-comment-reply");
        mApiName = "add-comment-reply";
        addCommon(docId, comment, logMeta, impId, showWemedia, longitude, latitude);
        mApiRequest.addParam("comment_id", commentId);
    }

    private void addCommon(String docId, String comment, String logMeta, String impId, boolean showWemedia,
                           double longitude, double latitude) {
        mApiRequest.addParam("docid", docId);
        mApiRequest.addParam("comment", comment);
        mApiRequest.addParam("log_meta", logMeta);
        mApiRequest.addParam("impid", impId);
        mApiRequest.addParam("show_wemedia", String.valueOf(showWemedia));
        mApiRequest.addParam("longitude", String.valueOf(longitude));
        mApiRequest.addParam("latitude", String.valueOf(latitude));
    }

    public void setType(String type) {
        mApiRequest.addParam("type", type);
    }

    /** A topic post with pictures: the uploaded pictures' urls go along in order. */
    public void setImageParams(String docId, String content, List<TuWenPublishData> data, int titleSn) {
        JSONArray images = new JSONArray();
        if (data != null) {
            for (TuWenPublishData item : data) {
                if (item != null && item.remoteUrl != null) {
                    images.put(item.remoteUrl);
                }
            }
        }
        setTopic(docId, content, titleSn);
        mApiRequest.addParam("images", images.toString());
    }

    /** A topic post with a video: the uploaded video's url. */
    public void setVideoParams(String docId, String content, List<TuWenPublishData> data, int titleSn, String videoUrl) {
        setImageParams(docId, content, data, titleSn);
        mApiRequest.addParam("video_url", videoUrl);
    }

    private void setTopic(String docId, String content, int titleSn) {
        mApiRequest.addParam("docid", docId);
        mApiRequest.addParam("content", content);
        mApiRequest.addParam("title_sn", String.valueOf(titleSn));
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        text = Comment.fromJSON(json.optJSONObject("comment"));
        reply = Comment.fromJSON(json.optJSONObject("reply"));
    }

    /** The published comment, or null. */
    public Comment getText() {
        return text;
    }

    /** The published reply, or null. */
    public Comment getReply() {
        return reply;
    }
}
