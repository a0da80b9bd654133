package unnamed;

import java.util.Map;

public class HttpHeaderParser {

    /**
     * Charset named in Content-Type, else HTTP's default ISO-8859-1.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) return pair[1].trim();
            }
        }
        return "ISO-8859-1";
    }

    /**
     * There is no response cache: the entry kept with a result is the response's headers.
     */
    public static Map<String, String> parseCacheHeaders(NetResponse response) {
        return response.headers;
    }
}
