package unnamed;

/**
 * Readies a GET url for a stats ping: adds the time of the request (t, in ms) so that no cache or
 * proxy answers it from an earlier ping.
 */
public class RequestUrlWrapper {

    public static String wrap(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "t=" + System.currentTimeMillis();
    }
}
