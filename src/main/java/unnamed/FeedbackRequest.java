/*
 * Posts user feedback as a form-encoded body to proxy/feedback and, when the request fails, queues
 * the same body through ArticleCache for a later retry. Callers set the text, the username and the
 * optional document and channel ids before the request runs. The body is built when data is
 * written and built again on failure.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FeedbackRequest extends BaseRequest {
    String feedback = null;
    String username = null;
    String docId = null;
    String channelId = null;
    String requestBody = null;

    public FeedbackRequest(ApiResponseListener listener) {
        super(listener);
        this.request = new HttpRequest("proxy/feedback");
        this.apiName = "feedback";
        this.request.setMethod("POST");
        this.request.setHasBody(true);
        this.hasPostBody = true;
        // Makes onFailed queue the request instead of dropping it.
        this.saveOnFailure = true;
    }

    public void setFeedbackAndUsername(String feedback, String username) {
        this.feedback = feedback;
        this.username = username;
    }

    public void setDocAndChannel(String docId, String channelId) {
        this.docId = docId;
        this.channelId = channelId;
    }

    @Override // unnamed.BaseRequest
    protected int writePostData(OutputStream outputStream) {
        this.requestBody = buildRequestBody();
        // getBytes uses the platform default charset. Encoded values are ASCII, but docid and
        // channel_id are appended as given.
        return writeBytes(outputStream, this.requestBody.getBytes());
    }

    private String buildRequestBody() {
        StringBuilder sb = new StringBuilder();
        // A null feedback or username gives null from encodeFormValue, which the builder appends
        // as the text null, e.g. feedback=null.
        sb.append("feedback=").append(encodeFormValue(this.feedback));
        sb.append("&username=").append(encodeFormValue(this.username));
        AccountStore accountStore = AppManager.getInstance().getAccountStore();
        sb.append("&userid=").append(accountStore.userId);
        // docid and channel_id are sent only when non-empty and are not URL-encoded.
        if (!TextUtils.isEmpty(this.docId)) {
            sb.append("&docid=").append(this.docId);
        }
        if (!TextUtils.isEmpty(this.channelId)) {
            sb.append("&channel_id=").append(this.channelId);
        }
        String buildName = ReportVersionUtil.getAppVersion();
        // The version string is appended directly after android, with no separator.
        sb.append("&source=android").append(buildName);
        sb.append("&appid=xiaomi");
        return sb.toString();
    }

    private static String encodeFormValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this raw fallback is not
            // reached in practice.
            return value;
        }
    }

    @Override // unnamed.BaseRequest
    protected void parseResponse(JSONObject event) {
        Logger.logVerbose("feedback", "feedback response:" + event.toString());
    }

    @Override // unnamed.BaseRequest
    protected void onFailed() {
        if (this.saveOnFailure) {
            // The body is rebuilt rather than taken from requestBody, so it reflects the fields
            // and the user id at failure time.
            ArticleCache.addPendingOperation("proxy/feedback", this.request.getMethod(), buildRequestBody(), false);
        }
    }
}
