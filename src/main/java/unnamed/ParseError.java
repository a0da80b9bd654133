package unnamed;

/**
 * The response body could not be parsed into the request's result type.
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
