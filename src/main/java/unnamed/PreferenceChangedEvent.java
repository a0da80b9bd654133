package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel's search hint changed (pushed by the server).
 */
public class PreferenceChangedEvent implements IBaseEvent {
    public final String channelId;
    public final String hint;

    public PreferenceChangedEvent(String channelId, String hint) {
        this.channelId = channelId;
        this.hint = hint;
    }
}
