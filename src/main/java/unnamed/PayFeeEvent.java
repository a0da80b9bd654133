package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A payment started from an article page finished; success tells how.
 */
public class PayFeeEvent implements IBaseEvent {
    public final boolean success;

    public PayFeeEvent(boolean success) {
        this.success = success;
    }
}
