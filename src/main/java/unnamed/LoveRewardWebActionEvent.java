package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An action asked for by the love reward web page: 1 closes the panel, 2 opens the given url.
 */
public class LoveRewardWebActionEvent implements IBaseEvent {
    public final int action;
    public final String url;

    public LoveRewardWebActionEvent(int action, String url) {
        this.action = action;
        this.url = url;
    }
}
