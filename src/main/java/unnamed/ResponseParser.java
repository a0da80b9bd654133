package unnamed;

/**
 * Turns a response body into the object handed to the success listener.
 */
public interface ResponseParser {
    Object parseResponse(String response);
}
