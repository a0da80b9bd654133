package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.APIException;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskException;
import com.wellatro.news.tasks.TaskExecuteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An api call run in the background: subclasses set mApiRequest (and a body for POST), dispatch
 * sends it, the reply is read into getAPIResult and, for a successful JSON reply, handed to
 * parseResponseContent; the listener then hears onAllFinish on the main thread.
 */
public abstract class ApiTask extends BaseTask {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    protected ApiRequest mApiRequest;
    protected ApiResult mApiResult;
    protected String mApiName = "unknown";
    /**
     * The body comes from writePostContent instead of the request parameters.
     */
    protected boolean mHasContentToPost;
    protected boolean mIsJSONResult = true;
    /**
     * One more try after a network failure.
     */
    protected boolean mbNeedRetry;
    /**
     * The reply has no body worth reading.
     */
    protected boolean mbEmptyResponse;
    protected long apiStartTime;
    protected long apiEndTime;
    private volatile boolean cancelled;

    public ApiTask(TaskListener listener) {
        super(listener);
    }

    public ApiResult getAPIResult() {
        return mApiResult;
    }

    /**
     * Runs the call in the background.
     */
    public void dispatch() {
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                ApiTask.this.run();
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Runs the call on this thread, then reports to the listener on the main thread.
     */
    public void run() {
        try {
            execute(mbNeedRetry ? 2 : 1);
            mResult = new TaskResult();
        } catch (TaskException e) {
            mResult = new TaskResult(e);
        }
        AsyncTaskHelper.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (cancelled) {
                    mListener.onCancel();
                } else {
                    mListener.onAllFinish(ApiTask.this);
                }
            }
        });
    }

    private void execute(int attempts) throws TaskException {
        if (mApiRequest == null) {
            throw new TaskExecuteException("no request");
        }
        Request.Builder builder = new Request.Builder().url(mApiRequest.getUrlWithHostName());
        String cookie = UserManager.getInstance().getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        if (mApiRequest.isPost()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            MediaType type = FORM;
            if (mHasContentToPost) {
                writePostContent(body);
                type = OCTET;
            } else {
                byte[] form = mApiRequest.getBody().getBytes();
                body.write(form, 0, form.length);
            }
            if (mHasContentToPost && mApiRequest.isGzip()) {
                builder.header("Content-Encoding", "gzip");
            }
            builder.post(RequestBody.create(type, body.toByteArray()));
        }
        apiStartTime = System.currentTimeMillis();
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new APIException(response.code());
            }
            if (mbEmptyResponse) {
                apiEndTime = System.currentTimeMillis();
                mApiResult = new ApiResult(new JSONObject());
                return;
            }
            readAndParseResponse(response.body().byteStream());
        } catch (IOException e) {
            if (attempts > 1) {
                execute(attempts - 1);
                return;
            }
            throw new APIException(3);
        }
    }

    /**
     * Reads the reply; a JSON reply with code 0 or status "success" counts as success.
     */
    public void readAndParseResponse(InputStream is) throws APIException {
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            char[] buf = new char[2048];
            int length;
            while ((length = reader.read(buf)) > -1) {
                sb.append(buf, 0, length);
            }
            is.close();
        } catch (IOException e) {
            throw new APIException(4);
        }
        apiEndTime = System.currentTimeMillis();
        String result = sb.toString();
        if (mIsJSONResult) {
            JSONObject json = createJSONObject(result);
            if (json == null) {
                throw new APIException(5);
            }
            int code = json.optInt("code", -1);
            if (code == 0 || "success".equalsIgnoreCase(json.optString("status"))) {
                parseResponseContent(json);
                mApiResult = new ApiResult(json);
            } else {
                mApiResult = new ApiResult(code, json.optString("reason"), json, result.length());
            }
        } else {
            try {
                mApiResult = new ApiResult(handleNonJsonResult(result), "", null, result.length());
            } catch (TaskExecuteException e) {
                throw new APIException(5);
            }
        }
    }

    /**
     * The JSON object between the first '{' and the last '}', or null.
     */
    public JSONObject createJSONObject(String text) {
        if (text == null) {
            return null;
        }
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        if (start < 0 || end < start) {
            return null;
        }
        try {
            return new JSONObject(text.substring(start, end + 1));
        } catch (JSONException e) {
            return null;
        }
    }

    public String handleNonJsonResult(String result) throws TaskExecuteException {
        return result;
    }

    /**
     * Reads the data of a successful JSON reply.
     */
    public void parseResponseContent(JSONObject json) {
    }

    /**
     * Writes the POST body when mHasContentToPost is set; returns the bytes written.
     */
    public int writePostContent(OutputStream out) throws TaskExecuteException {
        return 0;
    }

    /**
     * Writes the data gzipped; returns the compressed size, or 0 when writing failed.
     */
    public int postZippedContent(OutputStream out, byte[] data) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(data);
            gzip.close();
            byte[] bytes = zipped.toByteArray();
            out.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
