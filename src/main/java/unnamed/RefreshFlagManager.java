package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.UUID;

/**
 * Where the next list refresh was started from (its search entry, e.g. "channel_navibar"), with an
 * event id for that start and a search id per keyword search; the list requests send them along.
 */
public class RefreshFlagManager {
    private static final String PREFS = "refresh_flag";
    private static final String KEY_ENTRY = "search_entry";
    private static RefreshFlagManager instance;
    private String searchEntry;
    private String eventId;
    private String searchId = "";
    private boolean needRefresh;

    private RefreshFlagManager() {
        searchEntry = prefs().getString(KEY_ENTRY, "");
        eventId = searchEntry.isEmpty() ? "" : newId();
    }

    public static synchronized RefreshFlagManager getInstance() {
        if (instance == null) {
            instance = new RefreshFlagManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    public synchronized void setSearchEntry(String entry) {
        searchEntry = entry == null ? "" : entry;
        eventId = newId();
    }

    public void setSource(String entry) {
        setSearchEntry(entry);
    }

    public void setFlag(String entry) {
        setSearchEntry(entry);
    }

    public void setRefreshFlag(String entry) {
        setSearchEntry(entry);
    }

    public void markDirty(String entry) {
        setSearchEntry(entry);
    }

    public void markRefresh(String entry) {
        setSearchEntry(entry);
    }

    public void addChannel(String entry) {
        setSearchEntry(entry);
    }

    /** A list (or the page showing it) starts a refresh or load: a new event under the same entry. */
    public synchronized void markRefresh(Object list) {
        eventId = newId();
    }

    public void markFragment(Object fragment) {
        markRefresh(fragment);
    }

    /** Keeps the current entry over a restart. */
    public synchronized void save() {
        prefs().edit().putString(KEY_ENTRY, searchEntry).apply();
    }

    public synchronized void reset() {
        searchEntry = "";
        eventId = "";
        prefs().edit().remove(KEY_ENTRY).apply();
    }

    public void clear() {
        reset();
    }

    public void clearFlag() {
        reset();
    }

    public synchronized String getSearchEntry() {
        return searchEntry;
    }

    public synchronized String getEventId() {
        return eventId;
    }

    public synchronized String getSearchId() {
        return searchId;
    }

    /** The first page of a keyword search starts a new search id; later pages keep it. */
    public synchronized void setFirstPage(boolean firstPage) {
        if (firstPage || searchId.isEmpty()) {
            searchId = newId();
        }
    }

    public synchronized void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
