package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Bytes downloaded so far (progress of total) of an ad's app.
 */
public class DownloadProgressEvent implements IBaseAdEvent {
    public final long aid;
    public final long adId;
    public final int progress;
    public final int total;

    public DownloadProgressEvent(long aid, int progress, int total) {
        this.aid = aid;
        this.adId = aid;
        this.progress = progress;
        this.total = total;
    }
}
