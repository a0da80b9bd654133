package unnamed;

/**
 * Reports clicks on the feedback entry of the comic home's refresh header.
 */
public class FeedbackReporter {
    private static final FeedbackReporter instance = new FeedbackReporter();

    public static FeedbackReporter getInstance() {
        return instance;
    }

    public void reportClick() {
        EventTracker.trackEvent(null, "comicHomeFeedbackClick");
    }
}
