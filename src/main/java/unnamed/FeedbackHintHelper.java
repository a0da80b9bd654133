package unnamed;

/**
 * The feedback guide under its helper name (see FeedbackHintTips).
 */
public class FeedbackHintHelper extends FeedbackHintTips {
}
