/*
 * Keeps, in one process-wide instance, the current page number and a map from a list key to
 * everything recorded for it, in call order. Most public methods are plain aliases. The page
 * setters all go to setCurrentPage, and the other methods append their varargs items to a key's
 * list through record. The two int-page forms use the page number as a string key and do not store
 * their action argument. Writes to the page and to the map take the instance lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page statistics: the page the user is on now, and per list (a list's unique id) the cards and
 * items opened, clicked or played there, in order.
 */
public class PageStatManager {
    private static final PageStatManager INSTANCE = new PageStatManager();
    /**
     * The last page set by any alias, written under the instance lock.
     */
    private int currentPage;
    /**
     * Maps a list key to its recorded items. A key's list is created on its first record and
     * nothing here removes entries.
     */
    private final Map<String, List<Object>> actions = new HashMap<>();

    public static PageStatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so threads that later take the same lock see the write.
     */
    public synchronized void setCurrentPage(int page) {
        currentPage = page;
    }

    public void setPageType(int page) {
        setCurrentPage(page);
    }

    public void setPageId(int page) {
        setCurrentPage(page);
    }

    public void onPageEnter(int page) {
        setCurrentPage(page);
    }

    public void enterPage(int page) {
        setCurrentPage(page);
    }

    public void onPageShown(int page) {
        setCurrentPage(page);
    }

    public void onPageCreate(int page) {
        setCurrentPage(page);
    }

    public void recordPage(int page) {
        setCurrentPage(page);
    }

    public void recordResume(int page) {
        setCurrentPage(page);
    }

    /**
     * Appends the items in their given order. A call with no items still creates an empty list for
     * a new key. A null key is allowed by HashMap, so those items collect under null.
     */
    private synchronized void record(String uniqueId, Object... items) {
        List<Object> list = actions.get(uniqueId);
        if (list == null) {
            list = new ArrayList<>();
            actions.put(uniqueId, list);
        }
        Collections.addAll(list, items);
    }

    /** A card opened from a page that has no list id; the page is remembered as current. */
    public void recordEnter(int action, int page, Object... items) {
        // Unlike reportCardClick(int, int, ...), this also makes the page current. Both forms key
        // the items by the page number, so page 5 records under "5".
        setCurrentPage(page);
        record(String.valueOf(page), items);
    }

    public void reportCardClick(int action, int page, Object... items) {
        record(String.valueOf(page), items);
    }

    /**
     * String-key forms: the caller's unique list id is the key as given, so the same id from
     * different calls shares one list.
     */
    public void reportCardClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void markCardClicked(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void onCardClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void onItemClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void onDocOpened(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void onChildDocOpened(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void recordAction(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void recordCardClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void recordClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportClickMore(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportItemClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOnlineItem(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOnlineOpenDoc(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOpenCard(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOpenCardFrom(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOpenDoc(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOpenDocAtPosition(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportOrderBtnClick(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportRealTimeOpenDoc(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportPlay(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void reportSubTemplateAction(String uniqueId, Object... items) {
        record(uniqueId, items);
    }

    public void update(String uniqueId, Object... items) {
        record(uniqueId, items);
    }
}
