package unnamed;

/**
 * Told (on the main thread) how the queued video uploads of the picker go: a step of progress, or
 * the end of one request (success or failure, see its states).
 */
public interface PickerUpdateListener {
    void updateProgress(CreateVideoRequest request);

    void updateResult(CreateVideoRequest request);
}
