package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the floating audio player is closed; {@code showing} is whether it still shows
 * (false once it is gone).
 */
public class FloatingCloseEvent implements IBaseEvent {
    public final boolean showing;

    public FloatingCloseEvent(boolean showing) {
        this.showing = showing;
    }
}
