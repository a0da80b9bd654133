package unnamed;

/**
 * Called with the reason the user picked in a feedback (dislike) menu.
 */
public interface FeedbackReasonListener<T> {
    void onReason(T reason);
}
