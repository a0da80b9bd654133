/*
 * Carries the refresh's failure to subscribers in the public error field.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A list refresh failed.
 */
public class RefreshErrorEvent implements IBaseEvent {
    public final Throwable error;

    public RefreshErrorEvent(Throwable error) {
        this.error = error;
    }
}
