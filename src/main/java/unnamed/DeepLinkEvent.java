package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The app was opened from a deep link; message (also value) is the link's message.
 */
public class DeepLinkEvent implements IBaseEvent {
    public final String message;
    public final String value;

    public DeepLinkEvent(String message) {
        this.message = message;
        this.value = message;
    }
}
