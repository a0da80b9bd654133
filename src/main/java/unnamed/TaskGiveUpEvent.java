package unnamed;

/**
 * The user gave up an uploading video; the list drops it.
 */
public class TaskGiveUpEvent implements UploadVideoEvent {
}
