package unnamed;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;

/**
 * Sets up the top bar of a content page once the page is laid out; a page opened from a push
 * then gets the push's data (title, sender) for the bar.
 */
public class ToolbarInitManager {
    private boolean ready;
    private ContentCard card;
    private PushMeta pushMeta;

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public void bindPushMeta(ContentCard card, PushPlugin plugin, PushMeta pushMeta) {
        this.card = card;
        this.pushMeta = pushMeta;
    }
}
