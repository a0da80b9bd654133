package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the video news mode of a page is switched on or off.
 */
public class VideoNewsModeEvent implements IBaseEvent {
    public final int type;
    public final boolean enabled;

    public VideoNewsModeEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
