package unnamed;

/**
 * Progress of a whole-book chapter download: the chapter being fetched, the chapter count and
 * how many are done.
 */
public class ChapDownloadEvent {
    public int index;
    public int total;
    public int progress;

    public ChapDownloadEvent(int index, int total, int progress) {
        this.index = index;
        this.total = total;
        this.progress = progress;
    }
}
