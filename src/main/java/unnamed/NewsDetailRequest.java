package unnamed;

/**
 * The document-content request as the article page starts it: with a plain response listener.
 */
public class NewsDetailRequest extends DocContentRequest {

    public NewsDetailRequest(ApiResponseListener listener) {
        super(null);
        setListener(listener);
    }
}
