package unnamed;

/**
 * Chapter download of serialized epubs: the progress it reports (listeners are kept per book
 * by ActivityResultHandler).
 */
public class ChapDownloadManager {

    public interface ProgressListener {
        void onEventProgress(Progress progress, boolean ended);
    }

    /** The chapter being fetched, the chapter count, and the count of chapters handled (from 1). */
    public static class Progress {
        public int index;
        public int total;
        public int count;

        public Progress(int index, int total, int count) {
            this.index = index;
            this.total = total;
            this.count = count;
        }
    }
}
