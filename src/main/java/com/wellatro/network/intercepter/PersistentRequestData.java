/*
 * Serializable snapshot of an OkHttp Request holding the URL, method, headers as a multimap, the
 * ApiName header, the body bytes with their media type, and a retry counter. fromRequest copies a
 * live request into this form. toRequest rebuilds an equivalent request from the stored fields, so
 * the request can be kept and sent again. hashCode covers url, method, headers, media type and
 * body, but not apiName or retryCount.
 */
package com.wellatro.network.intercepter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

import okio.Buffer;

public class PersistentRequestData implements Serializable {
    private static final long serialVersionUID = 356500723035998088L;
    /**
     * Each header name maps to every value sent under it, so repeated headers survive the round
     * trip.
     */
    private Map<String, List<String>> headers;
    private byte[] body;
    private String url;
    private String method;
    private String mediaType;
    private String apiName;
    private int retryCount;


    private PersistentRequestData(Request request) {
        this.url = request.url().toString();
        this.method = request.method();
        this.headers = request.headers().toMultimap();
        // OkHttp returns null for an absent header, so apiName is null when the request carried no
        // ApiName header.
        this.apiName = request.header("ApiName");
        // Bodies with unknown (-1) or zero length are not captured, so body and mediaType stay
        // null and the request is rebuilt with an empty body where its method needs one.
        if (hasRequestBody(request)) {
            try {
                this.mediaType = request.body().contentType().toString();
                this.body = readBody(request);
            } catch (IOException e) {
                // mediaType is assigned before the body is read, so if the read fails, mediaType
                // may be set while body stays null.
                e.printStackTrace();
            }
        }
    }

    public static PersistentRequestData fromRequest(Request request) {
        return new PersistentRequestData(request);
    }

    /**
     * contentLength() returns -1 when the length is unknown. A length of -1, a length of zero and
     * an IO error all count as having no body.
     */
    private boolean hasRequestBody(Request request) {
        try {
            RequestBody requestBody = request.body();
            return requestBody != null && requestBody.contentLength() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the body into an okio Buffer and returns its bytes, or an empty array when there is
     * no body to capture.
     */
    private byte[] readBody(Request request) throws IOException {
        if (!hasRequestBody(request)) {
            return new byte[0];
        }

        Request req = request.newBuilder().build();
        final Buffer buffer = new Buffer();

        req.body().writeTo(buffer);

        return buffer.readByteArray();
    }

    public String getApiName() {
        return apiName;
    }

    /**
     * retryCount is not taken from the request: it starts at zero and changes only through
     * increaseRetryCount.
     */
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        result = prime * result + ((method == null) ? 0 : method.hashCode());
        result = prime * result + ((headers == null) ? 0 : headers.hashCode());
        result = prime * result + ((mediaType == null) ? 0 : mediaType.hashCode());
        result = prime * result + ((body == null) ? 0 : Arrays.hashCode(body));
        return result;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public Request toRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(url)
                .method(method, (body == null) ? (HttpMethod.requiresRequestBody(method) ? RequestBody.create(null, new byte[0]) : null)
                        : RequestBody.create(MediaType.parse(mediaType), body));
        if (headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                for (String iter : entry.getValue()) {
                    // addHeader appends rather than replaces, so each stored value becomes its own
                    // header line.
                    builder.addHeader(entry.getKey(), iter);
                }
            }
        }
        return builder.build();
    }
}
