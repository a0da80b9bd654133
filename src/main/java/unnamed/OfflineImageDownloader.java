/*
 * Collects image download requests, holds them until they are started, and lets a caller block
 * until its own count of outstanding work reaches zero. enqueue drops any request URL it has seen
 * before and keeps the new request pending. startPendingRequests passes the valid ones to the
 * shared ImageLoader. Each response or error calls the progress listener, then the request's
 * callback, and then notifies the lock. waitForRequests wakes on each notify, checks the caller's
 * counter again, and cancels every request with this tag once it returns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineImageDownloader {

    public interface PendingCounter {
        int getPendingCount();
    }

    public interface ProgressListener {
        void onComplete(String imgUrl, String referer, boolean success);
    }

    /**
     * The default listener ignores all events, so the requests never have to check for a null
     * listener.
     */
    ProgressListener listener = NO_OP_LISTENER;

    private final String TAG = "OFFLINE";

    private List<ImageRequest> pendingRequests;
    private ImageLoader queue;
    private Object lock = new Object();
    private RetryPolicy retryPolicy = null;
    /**
     * Request URLs are added here and never removed. Once queued, a URL is refused for the life of
     * this downloader.
     */
    private List<String> queuedUrls;

    public interface DownloadCallback {
        public void onSuccess(byte[] data);
        public void onFailure();
    }

    boolean useCookies = true;

    NetRequest.Priority priority = NetRequest.Priority.LOW;

    public OfflineImageDownloader(Context ctx) {
        pendingRequests = new ArrayList<ImageRequest>();
        queuedUrls = new ArrayList<String>();
        queue = ImageLoader.getInstance();

        // Volley's policy arguments are a 2000 ms timeout, 1 retry and a backoff multiplier of 1.
        retryPolicy = new DefaultRetryPolicy(
                2 * 1000,
                1,
                1f);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    static ProgressListener NO_OP_LISTENER = new ProgressListener() {
        @Override
        public void onComplete(String imgUrl, String referer, boolean success) {

        }
    };

    /**
     * Returns false without creating a request when requestUrl was queued before. Otherwise the
     * request waits in the pending list until startPendingRequests.
     */
    public boolean enqueue(String requestUrl, String imgUrl, final String referer, final DownloadCallback cb) {
        synchronized(lock) {
            if (queuedUrls.contains(requestUrl))
                return false;
            queuedUrls.add(requestUrl);
        }

        ImageRequest request = new CookieImageRequest(this, requestUrl, imgUrl, referer, cb);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }

        request.setTag(TAG);

        synchronized(lock) {
            pendingRequests.add(request);
        }
        return true;
    }

    /**
     * lock.wait releases the lock, so the responses can take it to notify. An interrupt ends the
     * wait early, and the tagged requests are cancelled in either case.
     */
    public void waitForRequests(PendingCounter counter) {
        synchronized (lock) {
            try {
                while (counter.getPendingCount() != 0)
                    lock.wait();
            } catch (InterruptedException e) {
            }
            cancelAll();
        }
    }

    public void startPendingRequests() {
        // Requests without a URL or callback are dropped without any callback. Clearing the list
        // means each request is started at most once.
        for (ImageRequest request : pendingRequests) {
            if (request.isValid()) {
                queue.add(request);
            }
        }
        pendingRequests.clear();
    }

    public void cancelAll() {
        synchronized(lock) {
            queue.cancelByTag(TAG);
        }
    }

    public class ImageRequest extends NetRequest {

        private String requestUrl = null;
        private String imageUrl = null;
        private String referer = null;
        private DownloadCallback callback;

        public ImageRequest(String requestUrl, String imgUrl, final String referer, DownloadCallback cb) {
            super(0, requestUrl, null);
            this.requestUrl = requestUrl;
            imageUrl = imgUrl;
            callback = cb;
            this.referer = referer;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(requestUrl) && callback != null;
        }

        @Override
        protected ParsedResponse parseNetworkResponse(NetResponse response) {
            // Both 200 and 304 count as success, and the listener hears the result before the
            // callback does.
            if (response.statusCode == 200 || response.statusCode == /* NOT MODIFIED */304) {
                listener.onComplete(imageUrl, referer, true);
                callback.onSuccess(response.data);
            } else {
                listener.onComplete(imageUrl, referer, false);
                callback.onFailure();
            }

            synchronized (lock) {
                lock.notify();
            }

            // All work happens during parsing, so a null result is returned and deliverResponse
            // does nothing.
            return null;
        }

        @Override
        protected void deliverResponse(Object response) {
        }

        /**
         * Network errors report failure and wake waiters just as a bad status does, so
         * waitForRequests can re-check after every outcome.
         */
        @Override
        protected VolleyError parseNetworkError(VolleyError volleyError) {
            listener.onComplete(imageUrl, referer, false);
            callback.onFailure();

            synchronized (lock) {
                lock.notify();
            }
            return volleyError;
        }

    }
}
