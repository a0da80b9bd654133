/*
 * Downloads an image as a network request and writes the body bytes to a file path instead of
 * decoding them, with caching off and low priority. The constructor adds the request to
 * ImageLoader's queue only when both the URL and the path are non-empty. parseNetworkResponse runs
 * saveResponse under a lock shared by all instances and turns an OutOfMemoryError into an error
 * result. deliverResponse passes the Void result, which is always null, to the listener if one was
 * given.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageSaveRequest extends NetRequest {

    private final ParsedResponse.ResponseListener<Void> listener;
    private final String filePath;
    /**
     * Static, so file writes from all image save requests run one at a time.
     */
    private static final Object LOCK = new Object();


    @Override
    protected void deliverResponse(Object response) {
        notifyListener((Void) response);
    }

    /**
     * Creates a new request.
     *
     * @param url           URL of the request to make
     * @param listener      Listener to receive the {@link Void} response
     * @param errorListener Error listener
     * @param filePath      Path of the file the image is saved to
     */
    public ImageSaveRequest(String url, ParsedResponse.ResponseListener<Void> listener, ParsedResponse.ErrorListener errorListener, String filePath) {
        super(0, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0F));

        this.listener = listener;
        this.filePath = filePath;
        setShouldCache(false);
        //入队列
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(url)) {
            // A request with an empty URL or path is still built but is not queued here.
            ImageLoader.getInstance().add(this);
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    protected ParsedResponse<Void> parseNetworkResponse(NetResponse response) {
        synchronized (LOCK) {
            try {
                return saveResponse(response);
            } catch (OutOfMemoryError e) {
                LogUtils.logError("ImageSaveRequest", String.format("Caught OOM for %d byte image, url=%s", response.data.length, getUrl()));
                return ParsedResponse.error(new VolleyError(e));
            }
        }
    }

    /**
     * The real guts of parseNetworkResponse.
     *
     * @param response The response whose bytes are saved
     */
    private ParsedResponse<Void> saveResponse(NetResponse response) {
        boolean success = false;
        if (response.data != null && response.data.length != 0) {
            File file = new File(filePath);
            // Any old file is deleted before writing, so the old image never survives a failed
            // write.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write(response.data);
                outputStream.flush();
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Random seeded with the current time gives a one-in-100 chance of sampling a response
        // with a positive network time; non-200 status codes are always reported under event 1801.
        boolean shouldLog = (new Random(System.currentTimeMillis()).nextInt(100) == 3) && response.networkTimeMs > 0;
        if (shouldLog || response.statusCode != 200) {
            ContentValues map = new ContentValues();
            map.put("api", "imageDownload");
            map.put("latency", String.valueOf(response.networkTimeMs));
            map.put("response", String.valueOf(response.statusCode));
            ActionReporter.reportWithValues(1801, map);
        }
        if (success) {
            // Success requires a non-empty body that was written without an IOException.
            return ParsedResponse.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return ParsedResponse.error(new VolleyError(response));
        }
    }

    protected void notifyListener(Void response) {
        if (listener != null)
            listener.onResponse(response);
    }
}
