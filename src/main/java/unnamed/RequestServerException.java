package unnamed;

/**
 * The server answered a request with an error.
 */
public class RequestServerException extends RequestException {

    public RequestServerException(int errorCode) {
        super(errorCode);
    }
}
