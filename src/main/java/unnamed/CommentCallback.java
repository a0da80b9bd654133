package unnamed;

/**
 * Told when a request finishes: an ApiResponseListener under the name these callers use.
 */
public interface CommentCallback extends ApiResponseListener {
}
