package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Sticky event asking the channel list to refresh when it is shown next, putting the given doc
 * first.
 */
public class NeedRefreshEvent implements IBaseEvent {
    public final String forceDocId;

    public NeedRefreshEvent(String forceDocId) {
        this.forceDocId = forceDocId;
    }
}
