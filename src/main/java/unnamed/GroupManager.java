package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's channel groups, looked up by id, name or tab.
 */
public class GroupManager {

    public final List<ChannelGroup> groups = new CopyOnWriteArrayList<ChannelGroup>();

    public ChannelGroup getGroup(String groupId) {
        for (ChannelGroup g : groups) {
            if (g != null && TextUtils.equals(g.groupId, groupId)) {
                return g;
            }
        }
        return null;
    }

    /** The group with this name, null when there is none. */
    public ChannelGroup findGroup(String name) {
        for (ChannelGroup g : groups) {
            if (g != null && TextUtils.equals(g.name, name)) {
                return g;
            }
        }
        return null;
    }

    /** The group shown under this bottom tab (its from id). */
    public ChannelGroup findByTab(String tab) {
        for (ChannelGroup g : groups) {
            if (g != null && TextUtils.equals(g.fromId, tab)) {
                return g;
            }
        }
        return null;
    }

    public LinkedList<String> getGroupNames() {
        LinkedList<String> names = new LinkedList<String>();
        for (ChannelGroup g : groups) {
            if (g != null && !TextUtils.isEmpty(g.name)) {
                names.add(g.name);
            }
        }
        return names;
    }

    /** The group with that id when it carries the full group info, else null. */
    public GroupInfo getGroupInfo(String groupId) {
        ChannelGroup group = getGroup(groupId);
        return group instanceof GroupInfo ? (GroupInfo) group : null;
    }

    /** The channel with this name in any group, null when there is none. */
    public ChannelItem findChannel(String name) {
        for (ChannelGroup g : groups) {
            if (g != null && g.channels != null) {
                for (Channel c : g.channels) {
                    if (c != null && TextUtils.equals(c.name, name)) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    /** The index of the group with this from id, -1 when there is none. */
    public int indexOf(String fromId) {
        for (int i = 0; i < groups.size(); i++) {
            ChannelGroup g = groups.get(i);
            if (g != null && TextUtils.equals(g.fromId, fromId)) {
                return i;
            }
        }
        return -1;
    }

    /** The group at this index when it carries the full group info, else null. */
    public GroupInfo getGroup(int index) {
        ChannelGroup g = index >= 0 && index < groups.size() ? groups.get(index) : null;
        return g instanceof GroupInfo ? (GroupInfo) g : null;
    }
}
