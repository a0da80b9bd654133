/*
 * Holds a user's channel groups in memory and keeps a JSON copy of them in data. Because the list
 * is transient, data is the only group state that survives Java serialization. After
 * deserialization groups() finds the list null and calls init() to rebuild it from data.
 * updateGroup, removeGroup, removeChannel and setGroups call markDirty() so that data follows the
 * list. Lookups match a group by from id or group id and a channel by id or from id, taking the
 * first hit in group order; many public methods are aliases of these.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's subscribed channels, in groups. It is saved as the user id and the groups' JSON (data);
 * init() parses data again after loading, markDirty() writes the groups back into data.
 */
public class ChannelConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public long userId;
    public long channelId;
    /** The groups with their channels, as a JSON array. */
    public String data;
    /**
     * Deserialization leaves this null, because field initializers don't run for a Serializable
     * class's own fields, and groups() checks for that.
     */
    private transient CopyOnWriteArrayList<ChannelGroup> groups = new CopyOnWriteArrayList<>();

    /** Parses the groups out of data. */
    public void init() {
        // A fresh list, so calling init again replaces the previously parsed groups instead of
        // appending to them.
        groups = new CopyOnWriteArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for a non-object entry, and entries for which
                // parseGroup yields null are skipped.
                ChannelGroup group = ChannelGroup.parseGroup(array.optJSONObject(i));
                if (group != null) {
                    groups.add(group);
                }
            }
        } catch (JSONException e) {
            // On a parse error the list keeps whatever groups were added before it, which is none
            // when the array itself did not parse.
            e.printStackTrace();
        }
    }

    /**
     * All internal access goes through here, so a deserialized instance is rebuilt from data on
     * first use.
     */
    private CopyOnWriteArrayList<ChannelGroup> groups() {
        if (groups == null) {
            init();
        }
        return groups;
    }

    /** Writes the groups back into data. */
    public synchronized void markDirty() {
        JSONArray array = new JSONArray();
        for (ChannelGroup group : groups()) {
            try {
                // A group whose JSON fails is left out of data, and the remaining groups are still
                // written.
                array.put(group.toJson(true));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        data = array.toString();
    }

    public synchronized void clear() {
        // With data set to null, a later init() yields an empty list.
        groups = new CopyOnWriteArrayList<>();
        data = null;
    }

    public synchronized CopyOnWriteArrayList<ChannelGroup> getGroups() {
        // Returns the live list, not a copy, so edits made through it reach data only at the next
        // markDirty().
        return groups();
    }

    public synchronized void setGroups(List<ChannelGroup> groups) {
        // Copies the given list, so later changes to the caller's list do not reach this config.
        this.groups = new CopyOnWriteArrayList<>(groups);
        markDirty();
    }

    /** Takes the groups parsed from the server's user channels. */
    public void setChannels(List groups) {
        // Entries that are not ChannelGroup are dropped. data is not touched here; it changes only
        // through setChannelsJson or a later markDirty().
        List<ChannelGroup> list = new ArrayList<>();
        for (Object o : groups) {
            if (o instanceof ChannelGroup) {
                list.add((ChannelGroup) o);
            }
        }
        this.groups = new CopyOnWriteArrayList<>(list);
    }

    /** Keeps the server's user channels JSON as data. */
    public void setChannelsJson(String json) {
        // Only the string changes; the in-memory groups stay as they are until init() parses it.
        data = json;
    }

    /** The group with that from id or group id. */
    public synchronized ChannelGroup getGroup(String id) {
        for (ChannelGroup group : groups()) {
            // The id is compared with both fromId and groupId, and the first group matching either
            // wins. A null id matches a group whose fromId or groupId is null, since
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(id, group.fromId) || TextUtils.equals(id, group.groupId)) {
                return group;
            }
        }
        return null;
    }

    public synchronized void removeGroup(String id, String name) {
        // Nothing changes when no group matches; otherwise the group is removed and data is
        // rewritten.
        ChannelGroup group = getGroup(id);
        if (group != null) {
            groups().remove(group);
            markDirty();
        }
    }

    public synchronized int getGroupCount() {
        return groups().size();
    }

    /** The groups the user added (the ones that may be deleted). */
    public synchronized int getAppGroupCount() {
        int count = 0;
        for (ChannelGroup group : groups()) {
            if (group.deletable) {
                count++;
            }
        }
        return count;
    }

    public synchronized int getChannelCount() {
        int count = 0;
        for (ChannelGroup group : groups()) {
            if (group.channels != null) {
                count += group.channels.size();
            }
        }
        return count;
    }

    /** The subscribed channel with that id or from id. */
    public synchronized Channel getChannelById(String id) {
        // A null or empty id returns null at once, so a channel with an empty id is never found
        // here.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (ChannelGroup group : groups()) {
            if (group.channels == null) {
                continue;
            }
            for (Channel channel : group.channels) {
                // Groups are scanned in order, so a channel present in two groups is returned from
                // the earlier one.
                if (channel != null && (id.equals(channel.id) || id.equals(channel.fromId))) {
                    return channel;
                }
            }
        }
        return null;
    }

    public synchronized Channel getChannelByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (ChannelGroup group : groups()) {
            if (group.channels == null) {
                continue;
            }
            for (Channel channel : group.channels) {
                if (channel != null && name.equals(channel.name)) {
                    return channel;
                }
            }
        }
        return null;
    }

    public Channel findChannelByName(String name) {
        return getChannelByName(name);
    }

    public boolean containsChannel(Channel channel) {
        // Either identifier of the argument is enough for the channel to count as contained.
        return channel != null && (getChannelById(channel.id) != null || getChannelById(channel.fromId) != null);
    }

    public boolean isBooked(String id) {
        return getChannelById(id) != null;
    }

    public boolean isBooked(Channel channel) {
        return containsChannel(channel);
    }

    public synchronized boolean isGroupBooked(String name, String fromId) {
        for (ChannelGroup group : groups()) {
            // True when either the from id or the name matches. Two nulls count as equal here, so
            // a null name matches a group without a name.
            if (TextUtils.equals(fromId, group.fromId) || TextUtils.equals(name, group.name)) {
                return true;
            }
        }
        return false;
    }

    public ChannelGroup findGroup(String id) {
        return getGroup(id);
    }

    /** The group with that id or kind. */
    public synchronized ChannelGroup getGroupByKey(String key) {
        // The kind is tried only after no group matched by from id or group id.
        ChannelGroup found = getGroup(key);
        if (found != null) {
            return found;
        }
        for (ChannelGroup group : groups()) {
            if (TextUtils.equals(key, group.groupKind)) {
                return group;
            }
        }
        return null;
    }

    public void addGroup(ChannelGroup group) {
        updateGroup(group, -1);
    }

    /** Each group replaces the stored one with the same id, or is added. */
    public synchronized void addGroups(List<ChannelGroup> list) {
        if (list == null) {
            return;
        }
        for (ChannelGroup group : list) {
            updateGroup(group, -1);
        }
    }

    /** Replaces the stored group with the same id, else inserts it at position (at the end when -1). */
    public synchronized void updateGroup(ChannelGroup group, int position) {
        if (group == null) {
            return;
        }
        // An existing group is looked up first by fromId, then by groupId, and a replacement takes
        // the old group's index.
        ChannelGroup old = group.fromId == null ? null : getGroup(group.fromId);
        if (old == null && group.groupId != null) {
            old = getGroup(group.groupId);
        }
        List<ChannelGroup> list = groups();
        int index = old == null ? -1 : list.indexOf(old);
        // Example: with three groups and no match, position 1 inserts at index 1, position 3
        // appends, and -1 or 4 also append.
        if (index >= 0) {
            list.set(index, group);
        } else if (position >= 0 && position <= list.size()) {
            list.add(position, group);
        } else {
            list.add(group);
        }
        markDirty();
    }

    /** Removes the channel with that id or from id, from the given group or (groupId null) from all. */
    public synchronized void removeChannel(String id, String groupId) {
        boolean removed = false;
        for (ChannelGroup group : groups()) {
            // With a groupId given, only the group getGroup(groupId) resolves to is searched; when
            // it resolves to none, nothing is removed.
            if (group.channels == null || (groupId != null && getGroup(groupId) != group)) {
                continue;
            }
            // Walking backward means removing index i never shifts entries not yet checked, so
            // every matching copy in the group goes.
            for (int i = group.channels.size() - 1; i >= 0; i--) {
                Channel channel = group.channels.get(i);
                if (channel != null && (TextUtils.equals(id, channel.id) || TextUtils.equals(id, channel.fromId))) {
                    group.channels.remove(i);
                    removed = true;
                }
            }
        }
        // data is rewritten only when a channel was removed.
        if (removed) {
            markDirty();
        }
    }

    /** The first channel of the home group (g181). */
    public synchronized Channel getDefaultChannel() {
        ChannelGroup group = getGroup(ChannelGroup.GROUP_G181);
        // Null when the home group is missing, has no channel list, or has an empty one.
        if (group == null || group.channels == null || group.channels.isEmpty()) {
            return null;
        }
        return group.channels.get(0);
    }

    public Channel findChannel(String id) {
        return getChannelById(id);
    }

    public boolean isSubscribedChannel(com.wellatro.news.data.Channel channel) {
        return channel != null && (getChannelById(channel.id) != null || getChannelById(channel.fromId) != null);
    }

    public void setUserChannelsJson(String json) {
        setChannelsJson(json);
    }

    public void saveChannelsJson(String json) {
        setChannelsJson(json);
    }

    public void clearChannels() {
        clear();
    }

    public void setChannelGroups(List groups) {
        setChannels(groups);
    }

    public ChannelGroup findGroupById(String id) {
        return getGroup(id);
    }

    public ChannelGroup getGroupById(String id) {
        return getGroup(id);
    }

    public ChannelGroup findById(String id) {
        return getGroup(id);
    }

    public Channel findChannelById(String id) {
        return getChannelById(id);
    }

    public Channel getChannel(String name) {
        return getChannelByName(name);
    }

    public boolean isSubscribed(Channel channel) {
        return containsChannel(channel);
    }

    public boolean hasGroup(String id, String fromId) {
        // Both arguments go through getGroup, so each one is tried against from ids and group ids.
        return getGroup(id) != null || getGroup(fromId) != null;
    }

    /** The id of the group with that name or from id. */
    public synchronized String getGroupId(String name, String fromId) {
        for (ChannelGroup group : groups()) {
            if (TextUtils.equals(fromId, group.fromId) || TextUtils.equals(name, group.name)) {
                return group.groupId;
            }
        }
        return null;
    }

    public synchronized int indexOf(String id) {
        // When getGroup finds nothing, this looks up null, which gives -1 unless the list holds a
        // null entry.
        return groups().indexOf(getGroup(id));
    }

    public synchronized ChannelGroup getGroupAt(int position) {
        // The bounds are checked, so an out-of-range position gives null instead of throwing.
        return position >= 0 && position < groups().size() ? groups().get(position) : null;
    }

    /** 1 when the channel is subscribed, else 0. */
    public int getBookState(Channel channel) {
        return isBooked(channel) ? 1 : 0;
    }

    public boolean hasChannel(Channel channel) {
        return containsChannel(channel);
    }

    public boolean isChannelInGroup(Channel channel) {
        return containsChannel(channel);
    }

    public boolean isBookedChannel(ChannelItem channel) {
        // A channel counts as booked when its id or its from id matches; null or empty ids never
        // match.
        return channel != null && (isBooked(channel.id) || isBooked(channel.fromId));
    }

    public Channel findByName(String name) {
        return getChannelByName(name);
    }

    public String findGroupId(String name, String fromId) {
        return getGroupId(name, fromId);
    }

    /** The channel that holds the booked media channels as its sub items (the default channel). */
    public Channel getRootChannel() {
        return getDefaultChannel();
    }

    public Channel getUserChannelView() {
        return getDefaultChannel();
    }

    public synchronized ChannelGroup getGroupByFromId(String fromId) {
        for (ChannelGroup group : groups()) {
            if (TextUtils.equals(fromId, group.fromId)) {
                return group;
            }
        }
        return null;
    }

    public synchronized ChannelGroup findGroupByName(String name) {
        for (ChannelGroup group : groups()) {
            if (TextUtils.equals(name, group.name)) {
                return group;
            }
        }
        return null;
    }

    public synchronized java.util.LinkedList<String> getGroupNames() {
        java.util.LinkedList<String> names = new java.util.LinkedList<String>();
        for (ChannelGroup group : groups()) {
            names.add(group.name);
        }
        return names;
    }

    /** Another group (not groupId) already has this name. */
    public synchronized boolean isGroupNameTaken(String name, String groupId) {
        for (ChannelGroup group : groups()) {
            // The group with the same groupId is skipped, so keeping a group's own name is not a
            // clash. With groupId null, groups whose groupId is null are skipped.
            if (TextUtils.equals(name, group.name) && !TextUtils.equals(groupId, group.groupId)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsChannel(ChannelItem channel) {
        return isBookedChannel(channel);
    }
}
