package unnamed;

/**
 * Callback types of the network requests.
 */
public class NetworkRequests {

    /** Gets the result of a successful request (a request's ResponseListener). */
    public interface Listener<T> extends ParsedResponse.ResponseListener<T> {
    }
}
