package unnamed;

/**
 * A failed network request; networkResponse is set when the server answered with an error status.
 */
public class VolleyError extends RequestError {

    public final NetResponse networkResponse;

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VolleyError(NetResponse response) {
        super("HTTP status " + response.statusCode);
        networkResponse = response;
    }
}
