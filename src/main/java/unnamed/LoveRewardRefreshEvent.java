package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the love reward page whether its progress is to be reloaded.
 */
public class LoveRewardRefreshEvent implements IBaseEvent {
    public final boolean refresh;

    public LoveRewardRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
