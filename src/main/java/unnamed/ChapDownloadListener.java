package unnamed;

/**
 * Follows a whole-book chapter download; ended is true on the last event.
 */
public interface ChapDownloadListener {
    void onEventProgress(ChapDownloadEvent event, boolean ended);
}
