/*
 * Remembers, in tap order, at most 100 doc ids opened from a recommendation notification, through
 * one shared instance.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the latest docs the user opened from a recommendation notification.
 */
public class NotificationRecommender {
    private static final int MAX_CLICKED = 100;
    private static final NotificationRecommender INSTANCE = new NotificationRecommender();

    private final Set<String> clickedDocIds = new LinkedHashSet<>();

    public static NotificationRecommender instance() {
        return INSTANCE;
    }

    public synchronized void markClicked(String docId) {
        if (docId == null) {
            return;
        }
        // Removing first moves a repeated id to the newest end; past 100 the iterator's first,
        // oldest id is dropped, so the 101st distinct id evicts the earliest.
        clickedDocIds.remove(docId);
        clickedDocIds.add(docId);
        if (clickedDocIds.size() > MAX_CLICKED) {
            clickedDocIds.remove(clickedDocIds.iterator().next());
        }
    }
}
