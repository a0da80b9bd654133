package unnamed;

/** Shrinking of videos before upload. */
public class VideoCompressor {
    /** A transcode of one video that is running; cancel stops it and drops its output. */
    public interface TranscodeTask {
        void cancel();
    }
}
