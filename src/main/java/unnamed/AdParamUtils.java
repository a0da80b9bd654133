/*
 * Builds the query string of an ad request and parses query strings into a map, encoding and
 * decoding keys and values as UTF-8.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

public class AdParamUtils {

    /**
     * The query an ad request carries: publisher id and app package.
     */
    public static String buildQuery(Context context, String publisherId) {
        try {
            // For example, publisher id "a b" becomes pid=a+b, because URLEncoder turns a space
            // into a plus sign.
            return "pid=" + URLEncoder.encode(publisherId, "UTF-8")
                    + "&pkg=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run, and
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the pairs of a query string (a=1&b=2) into map.
     */
    public static void putParams(Map<String, String> map, String parameter) {
        if (TextUtils.isEmpty(parameter)) {
            return;
        }
        for (String pair : parameter.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty key are skipped. For "a=1&=2&b", only a→1 goes in, and
            // "c=" puts c with an empty value.
            if (eq > 0) {
                try {
                    // A pair whose escapes fail to decode is dropped and later pairs still go in.
                    // A repeated key keeps its last value.
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                }
            }
        }
    }
}
