/*
 * Builds one multipart POST in execute: the optional token, then the params from addParam, then
 * the picture streamed from its content Uri, sent with the user's cookie to the upload-image path.
 * The JSON reply becomes a list stored as the task's result; success, failure and KB progress go
 * to the optional callback, and the task ends through complete() or onFail. dispatch starts it
 * through start(), and the shared client's 10 s connect and 30 s read timeouts apply to every
 * upload.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads one picture of a post to the server (multipart, with the upload token when there is
 * one and the user's cookie). The server answers the uploaded entries ("result": url, text...),
 * which become getUploadedData; the callback hears the progress (KB sent) and the end.
 */
public class PicUploadTask extends UploadTask<Uri, List<TuWenPublishData>> {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /** The reply's code when the server rejects the request; BasePublishActivity knows 38 (token expired). */
    private static final int ERROR_UNKNOWN = -1;

    private final String fileId;
    private final long size;
    private final String token;
    private final Callback callback;
    /**
     * Insertion-ordered, so form fields follow the order of the addParam calls; a repeated key
     * keeps its first position but takes the last value, and only params added before execute runs
     * are sent.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PicUploadTask(Uri uri, String fileId, long size, String token, Callback callback) {
        this.fileId = fileId;
        this.size = size;
        this.token = token;
        this.callback = callback;
        setInput(uri);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void dispatch() {
        start();
    }

    public boolean hasBeenCanceled() {
        return isCanceled();
    }

    /** The entries the server made of the picture, null before success. */
    public List<TuWenPublishData> getUploadedData() {
        return getResult();
    }

    @Override
    public void execute() {
        final Uri uri = getInput();
        // The part's file name is the callback's tag for this Uri, or "image.jpg" when there is no
        // callback or the tag is empty.
        String name = callback == null ? null : callback.getFileTag(this, uri);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(token)) {
            body.addFormDataPart("token", token);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        body.addFormDataPart("file", TextUtils.isEmpty(name) ? "image.jpg" : name, new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/*");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The Uri is opened only when OkHttp writes the body, and the try-with-resources
                // closes the stream with its Source after the last chunk.
                InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                try (Source source = Okio.source(in)) {
                    long sent = 0;
                    long n;
                    while ((n = source.read(sink.buffer(), 8192)) != -1) {
                        // Cancellation is checked after each chunk of up to 8192 bytes; the
                        // IOException aborts the call and ends in the catch below, reported with
                        // ERROR_UNKNOWN.
                        if (isCanceled()) {
                            throw new IOException("canceled");
                        }
                        sink.emitCompleteSegments();
                        sent += n;
                        if (callback != null) {
                            // Progress in whole KB sent: after three full chunks, sent is 24576
                            // and the callback gets 24.
                            callback.onProgress(fileId, (int) (sent / 1024));
                        }
                        // Percent of the expected size, capped at 100, and 0 when size is 0 or
                        // less: size 200000 and sent 24576 give 2457600 / 200000 = 12.
                        updateProgress(size <= 0 ? 0 : (int) Math.min(100, sent * 100 / size));
                    }
                }
            }
        });
        Request.Builder request = new Request.Builder().url(HttpRequest.getBaseUrl() + "upload/upload-image").post(body.build());
        String cookie = UserManager.getInstance().getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            request.header("Cookie", cookie);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            JSONObject json = response.body() == null ? null : new JSONObject(response.body().string());
            // Fails on a non-2xx status, a missing body or a JSON code other than 0 (a missing
            // code counts as ERROR_UNKNOWN). Without JSON the HTTP code and message are reported;
            // with it, the JSON code and "reason", so {"code":38,"reason":"x"} gives fail(38,
            // "x"). A body that is not JSON throws and goes to the catch.
            if (!response.isSuccessful() || json == null || json.optInt("code", ERROR_UNKNOWN) != 0) {
                fail(json == null ? response.code() : json.optInt("code", ERROR_UNKNOWN),
                        json == null ? response.message() : json.optString("reason"));
                return;
            }
            List<TuWenPublishData> uploaded = new ArrayList<>();
            JSONArray result = json.optJSONArray("result");
            for (int i = 0; result != null && i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                if (item != null) {
                    TuWenPublishData data = new TuWenPublishData();
                    data.json = item;
                    data.remoteUrl = item.optString("url");
                    // Entries that are not objects are skipped; url defaults to "" and text to the
                    // url when either is absent.
                    data.text = item.optString("text", data.remoteUrl);
                    uploaded.add(data);
                }
            }
            // The list is stored before onSuccess runs, which gets the first entry's url, or null
            // for an empty list.
            setResult(uploaded);
            if (callback != null) {
                callback.onSuccess(this, fileId, uploaded.isEmpty() ? null : uploaded.get(0).remoteUrl);
            }
            complete();
        } catch (Exception e) {
            fail(ERROR_UNKNOWN, e.getMessage());
        }
    }

    /**
     * Tells the callback first, then ends the task through onFail with no cause.
     */
    private void fail(int code, String desc) {
        if (callback != null) {
            callback.onFailure(this, fileId, code, desc);
        }
        onFail(null);
    }
}
