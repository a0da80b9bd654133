package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Remembers, for this run of the app, the videos whose post ad has already been shown. */
public class VideoAdShowRecorder {
    private static final VideoAdShowRecorder INSTANCE = new VideoAdShowRecorder();

    private final Set<String> shownIds = new HashSet<>();

    public static VideoAdShowRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String videoId) {
        shownIds.add(videoId);
    }

    public synchronized boolean hasShown(String videoId) {
        return shownIds.contains(videoId);
    }
}
