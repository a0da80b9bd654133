/*
 * Base class of a request: it keeps the method, URL, tag, retry policy, cache flag and cancel
 * flag, and builds a form body from getParams. Subclasses supply parsing and delivery, and errors
 * reach the optional error listener.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A request run by RequestQueue. Method 0 is GET, 1 is POST (params sent form-encoded in UTF-8).
 * parseNetworkResponse runs on a worker thread, deliverResponse and the error listener on the
 * main thread.
 */
public abstract class NetRequest<T> {

    /**
     * Priorities in ascending order; getPriority returns NORMAL unless a subclass overrides it.
     */
    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    private final int method;
    private final String url;
    private final ParsedResponse.ErrorListener errorListener;
    private Object tag;
    /**
     * Each request gets its own default policy unless setRetryPolicy replaces it.
     */
    private RetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    private boolean shouldCache = true;
    /**
     * Volatile so that a cancel on one thread is seen by a worker thread that reads isCanceled.
     */
    private volatile boolean canceled;

    public NetRequest(int method, String url, ParsedResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /**
     * A cancelled request is not sent if still queued, and nothing is delivered for it.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() throws AuthError {
        return Collections.emptyMap();
    }

    /**
     * Null by default, so getBody sends no body.
     */
    protected Map<String, String> getParams() throws AuthError {
        return null;
    }

    public byte[] getBody() throws AuthError {
        Map<String, String> params = getParams();
        // A null or empty map gives a null body, not an empty array.
        if (params == null || params.isEmpty()) return null;
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Pairs are joined with '&' in the map's iteration order, with key and value
                // URL-encoded, e.g. {q: "a b"} becomes q=a+b; a null value is encoded as the text
                // "null".
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform supports, so this branch is not expected; it
            // is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    protected abstract ParsedResponse<T> parseNetworkResponse(NetResponse response);

    /**
     * Hook for subclasses to replace or refine a network error; the default returns it unchanged.
     */
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        // Without an error listener, the error is dropped.
        if (errorListener != null) errorListener.onErrorResponse(error);
    }
}
