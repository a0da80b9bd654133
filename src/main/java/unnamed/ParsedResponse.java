package unnamed;

import java.util.Map;

/**
 * Outcome of parsing a network response: a result (with the response headers a cache would keep)
 * or an error.
 */
public class ParsedResponse<T> {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    /** Implementations override either method; a listener written for RequestError gets it too. */
    public interface ErrorListener {
        default void onErrorResponse(VolleyError error) {
            onErrorResponse((RequestError) error);
        }

        default void onErrorResponse(RequestError error) {
        }
    }

    public final T result;
    public final Map<String, String> cacheHeaders;
    public final VolleyError error;

    private ParsedResponse(T result, Map<String, String> cacheHeaders, VolleyError error) {
        this.result = result;
        this.cacheHeaders = cacheHeaders;
        this.error = error;
    }

    public static <T> ParsedResponse<T> success(T result, Map<String, String> cacheHeaders) {
        return new ParsedResponse<T>(result, cacheHeaders, null);
    }

    public static <T> ParsedResponse<T> error(VolleyError error) {
        return new ParsedResponse<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
