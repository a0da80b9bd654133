package unnamed;

/**
 * Told how the paike uploads go: a new item (accepted or not), its progress and its end (see its
 * status).
 */
public interface UploadListener {
    boolean startUpdate(UploadInfo info);

    void updateProgress(UploadInfo info);

    void updateResult(UploadInfo info);
}
