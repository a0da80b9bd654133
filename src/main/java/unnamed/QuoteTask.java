package unnamed;

import com.wellatro.news.tasks.TaskExecuteException;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Posts a quote request (as JSON) to the quote server and reads the quotes of the reply.
 */
public class QuoteTask extends ApiTask {
    private final QuoteRequest request;
    private QuoteResponse result;

    public QuoteTask(QuoteRequest request, TaskListener listener) {
        super(listener);
        this.request = request;
        mApiRequest = new ApiRequest("http://sjhq.itougu.jrj.com.cn/hq/summary", true);
        mApiRequest.setMethod("POST");
        mApiName = "hq-summary";
        mHasContentToPost = true;
    }

    @Override
    public int writePostContent(OutputStream out) throws TaskExecuteException {
        byte[] body = request.toJSON().toString().getBytes();
        try {
            out.write(body);
        } catch (IOException e) {
            throw new TaskExecuteException("cannot write the quote request");
        }
        return body.length;
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        result = QuoteResponse.fromJSON(json);
    }

    /** The reply, or null when the call failed. */
    public QuoteResponse getResult() {
        return result;
    }
}
