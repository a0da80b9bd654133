package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the immersive video page hides (clear) or shows its overlays.
 */
public class CleanScreenEvent implements IBaseEvent {
    public final boolean clear;

    public CleanScreenEvent(boolean clear) {
        this.clear = clear;
    }
}
