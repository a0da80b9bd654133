package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the MD5 of its api path followed by its parameters as key=value in key order.
 */
public class RequestSigner {
    public static String sign(String path, Map<String, String> params) {
        StringBuilder text = new StringBuilder(path);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return HashUtils.md5Hex(text.toString());
    }
}
