package unnamed;

/**
 * A request could not be built or sent; the code is one of ErrorCodes. Unchecked, like ApiException:
 * callers start requests with execute() or send() without handling it.
 */
public class RequestException extends ApiException {

    public RequestException(int errorCode) {
        super(errorCode);
    }
}
