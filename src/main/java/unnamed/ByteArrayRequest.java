/*
 * Downloads a URL as raw bytes with method code 0, a fixed retry policy, HIGH priority and caching
 * off; parseNetworkResponse wraps the body bytes unchanged with cache headers parsed, and
 * deliverResponse passes them to the optional listener.
 */
package unnamed;

public class ByteArrayRequest extends NetRequest<byte[]> {
    private static final Object LOCK = new Object();
    private final ParsedResponse.ResponseListener<byte[]> mListener;

    @Override
    protected void deliverResponse(byte[] response) {
        deliverData(response);
    }

    public ByteArrayRequest(String url, ParsedResponse.ResponseListener<byte[]> listener,
            ParsedResponse.ErrorListener errorListener) {
        super(0, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(2000, 2, 2.0f));
        mListener = listener;
        setShouldCache(false);
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected ParsedResponse<byte[]> parseNetworkResponse(NetResponse response) {
        // One static lock makes parsing run one response at a time across all instances; an
        // OutOfMemoryError while wrapping is logged with the body length and URL and returned as
        // an error result.
        synchronized (LOCK) {
            try {
                return ParsedResponse.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (OutOfMemoryError e) {
                LogUtils.logError("ByteArrayRequest", String.format("Caught OOM for %d download archive, url=%s",
                        response.data.length, getUrl()));
                return ParsedResponse.error(new VolleyError(e));
            }
        }
    }

    protected void deliverData(byte[] response) {
        // A null listener is allowed; the bytes are then dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
