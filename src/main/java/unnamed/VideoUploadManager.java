package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads the video file of a CreateVideoRequest to the address of the VideoAuthInfo (multipart,
 * the token as Authorization header). The task's result is the request itself from the start, so
 * callbacks can find it; on success the request holds the video URL the server answered ("url" of
 * the JSON reply, or of its "result") and the cover URL uploaded before.
 */
public class VideoUploadManager {
    private static final VideoUploadManager INSTANCE = new VideoUploadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static VideoUploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(VideoAuthInfo authInfo, String token, CreateVideoRequest request,
                       UploadTask.UploadTaskCallback callback) {
        VideoTask task = new VideoTask(authInfo, token);
        task.setInput(request);
        task.setResult(request);
        task.setCallback(callback);
        request.setUploadTask(task);
        task.start();
    }

    private class VideoTask extends UploadTask<CreateVideoRequest, CreateVideoRequest> {
        private final VideoAuthInfo authInfo;
        private final String token;

        VideoTask(VideoAuthInfo authInfo, String token) {
            this.authInfo = authInfo;
            this.token = token;
        }

        @Override
        public void execute() {
            CreateVideoRequest request = getInput();
            File file = request.videoPath == null ? null : new File(request.videoPath);
            if (authInfo == null || TextUtils.isEmpty(authInfo.uploadUrl) || file == null || !file.exists()) {
                fail(request, null);
                return;
            }
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            new ProgressBody(RequestBody.create(MediaType.parse("video/*"), file), file.length()))
                    .build();
            Request.Builder builder = new Request.Builder().url(authInfo.uploadUrl).post(body);
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", token);
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                if (isCanceled()) {
                    return;
                }
                JSONObject json = response.isSuccessful() && response.body() != null
                        ? new JSONObject(response.body().string()) : null;
                String url = json == null ? null : json.optString("url", null);
                if (TextUtils.isEmpty(url) && json != null && json.optJSONObject("result") != null) {
                    url = json.optJSONObject("result").optString("url", null);
                }
                if (TextUtils.isEmpty(url)) {
                    fail(request, null);
                    return;
                }
                request.videoUrl = url;
                if (TextUtils.isEmpty(request.coverUrl)) {
                    request.coverUrl = request.uploadedCoverUrl;
                }
                request.videoState = CreateVideoRequest.STATE_DONE;
                request.coverState = CreateVideoRequest.STATE_DONE;
                complete();
            } catch (Exception e) {
                fail(request, e);
            }
        }

        private void fail(CreateVideoRequest request, Exception e) {
            request.videoState = CreateVideoRequest.STATE_FAILED;
            onFail(e);
        }

        /** Counts the bytes written to report the upload's progress. */
        private class ProgressBody extends RequestBody {
            private final RequestBody delegate;
            private final long total;

            ProgressBody(RequestBody delegate, long total) {
                this.delegate = delegate;
                this.total = total;
            }

            @Override
            public MediaType contentType() {
                return delegate.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return delegate.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;
                    private int lastPercent = -1;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        if (isCanceled()) {
                            throw new IOException("canceled");
                        }
                        super.write(source, byteCount);
                        written += byteCount;
                        int percent = total <= 0 ? 100 : (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            updateProgress(percent);
                        }
                    }
                });
                delegate.writeTo(counting);
                counting.flush();
            }
        }
    }
}
