package unnamed;

/**
 * Thrown while building a request's headers or params when they can't be supplied.
 */
public class AuthError extends VolleyError {

    public AuthError(String message) {
        super(message);
    }
}
