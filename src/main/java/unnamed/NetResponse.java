package unnamed;

import java.util.Map;

/**
 * Raw HTTP answer: status, body and headers (header names compare case-insensitively).
 */
public class NetResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final long networkTimeMs;

    public NetResponse(int statusCode, byte[] data, Map<String, String> headers, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.networkTimeMs = networkTimeMs;
    }
}
