package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A request whose answer is the response body as text, handed to its listener when there is one.
 */
public class HttpGetRequest extends NetRequest<String> {
    private final ParsedResponse.ResponseListener<String> listener;

    public HttpGetRequest(int method, String url, ParsedResponse.ResponseListener<String> listener,
            ParsedResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected ParsedResponse<String> parseNetworkResponse(NetResponse response) {
        return ParsedResponse.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
