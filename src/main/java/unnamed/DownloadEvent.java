package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * The download of an ad's app changed (status, percent); sticky when it should reach views that
 * appear later. Without arguments: the downloads should be shown again.
 */
public class DownloadEvent implements IBaseAdEvent {
    public final long aid;
    public final int status;
    public final int progress;
    public final boolean sticky;
    /** The status again, under the name the download manager rows read (102: installed). */
    public final int type;
    /** The package of the ad's app, when the sender knows it. */
    public final String packageName;

    public DownloadEvent() {
        this(0, 0, 0, false);
    }

    public DownloadEvent(long aid, int status, int progress) {
        this(aid, status, progress, false);
    }

    public DownloadEvent(long aid, int status, int progress, boolean sticky) {
        this(aid, status, progress, sticky, null);
    }

    public DownloadEvent(long aid, int status, int progress, boolean sticky, String packageName) {
        this.aid = aid;
        this.type = status;
        this.packageName = packageName;
        this.status = status;
        this.progress = progress;
        this.sticky = sticky;
    }
}
