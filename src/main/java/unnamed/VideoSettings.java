package unnamed;

/**
 * The video play mode of the running app (0: not chosen yet); a push that opens a video may set
 * it for the session.
 */
public final class VideoSettings {
    private static final VideoSettings INSTANCE = new VideoSettings();

    public int mode;

    private VideoSettings() {
    }

    public static VideoSettings getInstance() {
        return INSTANCE;
    }
}
