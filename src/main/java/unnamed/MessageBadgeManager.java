package unnamed;

import com.wellatro.news.data.message.PushMeta;

/**
 * Badge state of the message page: running while the page is shown (started on resume, stopped on
 * pause); a refresh is taken on a tab switch and, at most every few seconds, while the list
 * scrolls. It remembers the push that opened the page, if any.
 */
public class MessageBadgeManager {
    private static final long SCROLL_REFRESH_INTERVAL_MS = 5000;
    private static final MessageBadgeManager INSTANCE = new MessageBadgeManager();

    private boolean running;
    private long lastRefreshTime;
    private PushMeta pushMeta;

    public static MessageBadgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        running = true;
        refresh();
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized void refresh() {
        if (running) {
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    public synchronized void onMessageListScrolled() {
        if (System.currentTimeMillis() - lastRefreshTime >= SCROLL_REFRESH_INTERVAL_MS) {
            refresh();
        }
    }

    public synchronized void setPushMeta(PushMeta meta) {
        pushMeta = meta;
    }
}
