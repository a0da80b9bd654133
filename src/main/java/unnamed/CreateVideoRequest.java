package unnamed;

/**
 * One video the user picked for publishing: its local video and cover files, the URLs they got
 * once uploaded, the upload progress (0..100) and the state of each part (STATE_*).
 */
public class CreateVideoRequest {
    public static final int STATE_NONE = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_DONE = 3;

    public String videoPath;
    public String coverPath;
    /** URL of the uploaded cover, set when the cover upload succeeded. */
    public String uploadedCoverUrl;
    public String videoUrl;
    public String coverUrl;
    public int progress;
    public int videoState;
    public int coverState;
    private volatile UploadTask<?, ?> uploadTask;

    public CreateVideoRequest(String videoPath, String coverPath) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }

    /** The video upload running for this request, null before it starts. */
    public UploadTask<?, ?> uploadTask() {
        return uploadTask;
    }

    void setUploadTask(UploadTask<?, ?> task) {
        uploadTask = task;
    }
}
