package unnamed;

/**
 * A request callback that gets the finished request itself.
 */
public interface RequestListener extends RequestCallback {

    void onRequestFinished(BaseRequest request);

    @Override
    default void onResult(RequestResult result) {
        Object request = result;
        if (request instanceof BaseRequest) {
            onRequestFinished((BaseRequest) request);
        }
    }
}
