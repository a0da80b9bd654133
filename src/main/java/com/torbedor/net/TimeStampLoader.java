/*
 * Runs an HTTP GET or POST on the application's executor and posts the outcome back to the main
 * looper. Every public entry point leads into start. start takes the answer from the cache or the
 * network, stores it when the request is cacheable, and decodes it to a UTF-8 String unless bytes
 * were asked for. deliver reports first to the event listener and then to the OnNetListener. It
 * drops the report if cancel was called in the meantime. The request listener is consulted on the
 * worker thread; the other two listeners are called only on the main thread.
 */
package com.torbedor.net;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The reader's http request: GET or POST in the background, the answer as text or bytes on the
 * main thread to the listeners (HttpEventListener: event 5 with the answer, 0 on error;
 * OnNetListener: onFinish or onError). Answers of cacheable requests (type 11) are kept under the
 * cache folder; the request listener decides whether a kept answer is used.
 */
public class TimeStampLoader extends HttpChannel {
    /** Request type whose answer may be taken from, and is written to, the cache. */
    public static final int TYPE_CACHE = 11;
    /**
     * Used for both connecting and reading, in milliseconds. A server slower than 15 seconds
     * raises an exception, which takes the error path.
     */
    private static final int TIMEOUT = 15000;
    /**
     * Static, so all loaders share it. It is bound to the main looper, so listener calls run on
     * the UI thread.
     */
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private HttpEventListener mListener;
    private OnNetListener mNetListener;
    private OnNetRequestListener mRequestListener;

    /** Makes the loader ready for a new request. */
    public void prepare() {
        // start also clears this flag, so a load works without calling prepare first.
        mCancelled = false;
    }

    public void setListener(HttpEventListener listener) {
        mListener = listener;
    }

    public void setOnNetListener(OnNetListener listener) {
        mNetListener = listener;
    }

    public void setOnRequestListener(OnNetRequestListener listener) {
        mRequestListener = listener;
    }

    public void load(String url) {
        start(url, null, 0, false);
    }

    public void loadUrl(String url) {
        load(url);
    }

    public void request(String url) {
        load(url);
    }

    public void getUrlString(String url) {
        load(url);
    }

    public void getUrlString(String url, int type, int cacheMode) {
        // Only type 11 turns on the cache path; the answer is delivered as a String.
        start(url, null, type, false);
    }

    public void getUrlByteArray(String url, int type, int cacheMode) {
        // Like getUrlString, but the listeners receive the raw byte[] instead of decoded text.
        start(url, null, type, true);
    }

    public void post(String url, byte[] body) {
        start(url, body, 0, false);
    }

    public void postUrlString(String url, byte[] body, int type, int cacheMode) {
        start(url, body, type, false);
    }

    private void start(final String url, final byte[] body, final int type, final boolean bytes) {
        // Cleared here so that a loader cancelled earlier can run a new request and have it
        // reported.
        mCancelled = false;
        IreaderApplication.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The file name is the MD5 of the url exactly as given. The same string always
                // maps to the same file, while urls that differ in any character map to different
                // files.
                String cachePath = PATH.getCacheDir() + MD5.getMD5(url);
                try {
                    byte[] data;
                    // All four conditions must hold to read from disk. With no request listener, a
                    // cacheable request always goes to the network. A missing file skips asking
                    // the listener.
                    if (type == TYPE_CACHE && mRequestListener != null && FILE.isExist(cachePath)
                            && mRequestListener.isCacheAvailable(cachePath)) {
                        data = readCache(cachePath);
                    } else {
                        data = fetch(url, body);
                        if (type == TYPE_CACHE) {
                            // Reached only after fetch returned, because fetch throws on a failed
                            // request; error answers are therefore never cached.
                            FILE.writeFile(data, cachePath);
                        }
                    }
                    // -1 tells deliver that this is a success. Bytes that are not valid UTF-8 are
                    // replaced during decoding rather than raising an error.
                    deliver(bytes ? data : new String(data, "UTF-8"), -1);
                } catch (Exception e) {
                    LOG.e("request failed: " + url, e);
                    // Any exception lands here, including the status check in fetch and cache read
                    // failures. It is reported as code 0 with a null result.
                    deliver(null, EVENT_ERROR);
                }
            }
        });
    }

    private static byte[] readCache(String path) throws Exception {
        InputStream in = new java.io.FileInputStream(path);
        try {
            return readAll(in);
        } finally {
            // Closing in finally releases the file even when reading fails.
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8 KB chunks until end of stream; an empty body yields an empty array, not
        // null.
        while ((n = in.read(buffer)) != -1) {
            data.write(buffer, 0, n);
        }
        return data.toByteArray();
    }

    private static byte[] fetch(String url, byte[] body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new java.net.URL(com.torbedor.iReader.app.URL.toServer(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // A non-null body makes the request a POST, and an empty array still sends a POST with
            // no content. A null body leaves the default GET.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            // Any status of 400 or above becomes an exception, so the caller's catch reports it as
            // an error instead of decoding an error page.
            if (conn.getResponseCode() >= 400) {
                throw new java.io.IOException("http " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            byte[] data = readAll(in);
            in.close();
            return data;
        } finally {
            // Runs after both success and failure, so the connection is always released.
            conn.disconnect();
        }
    }

    /** Reports on the main thread: the result, or the error code when error >= 0. */
    private void deliver(final Object result, final int error) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the report runs. A cancel issued while the
                // request was in flight therefore still silences both listeners.
                if (mCancelled) {
                    return;
                }
                if (mListener != null) {
                    // error is -1 on success, so error >= 0 selects the failure event; on failure
                    // the result is null.
                    mListener.onHttpEvent(TimeStampLoader.this, error >= 0 ? EVENT_ERROR : EVENT_FINISH, result);
                }
                if (mNetListener != null) {
                    if (error >= 0) {
                        mNetListener.onError(TimeStampLoader.this, error);
                    } else {
                        // Only the result is passed; the varargs list stays empty.
                        mNetListener.onFinish(result);
                    }
                }
            }
        });
    }
}
