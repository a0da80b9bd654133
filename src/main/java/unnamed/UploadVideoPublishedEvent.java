package unnamed;

/**
 * Posted when an uploaded short video has been published.
 */
public class UploadVideoPublishedEvent implements UploadVideoEvent {
}
