package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Download progress of an ad's app (status and percent) for the ad cards showing it.
 */
public class AdDownloadEvent implements IBaseAdEvent {
    public final long aid;
    public final int status;
    public final int progress;

    public AdDownloadEvent(long aid, int status, int progress) {
        this.aid = aid;
        this.status = status;
        this.progress = progress;
    }
}
