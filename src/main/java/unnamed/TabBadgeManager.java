package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the groups whose bottom tabs carry a badge, and the follow tab's dot.
 */
public class TabBadgeManager {
    private static final TabBadgeManager INSTANCE = new TabBadgeManager();

    private final List<Group> groups = new ArrayList<>();
    private boolean badge;

    public static TabBadgeManager getInstance() {
        return INSTANCE;
    }

    /** A group is added once, matched by id. */
    public synchronized void addGroup(Group group) {
        if (group != null && !isInGroup(group)) {
            groups.add(group);
        }
    }

    public synchronized boolean isInGroup(Group group) {
        if (group == null) {
            return false;
        }
        for (Group g : groups) {
            if (TextUtils.equals(g.id, group.id)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasMoreGroups() {
        return groups.size() > 1;
    }

    public boolean hasBadge() {
        return badge;
    }

    public void clearBadge() {
        badge = false;
    }
}
