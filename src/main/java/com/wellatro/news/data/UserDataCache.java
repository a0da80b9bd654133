/*
 * Holds the user's channel groups in memory, together with preview groups and interest folders,
 * and answers lookups and booked-state checks over them. Only userid, groupJson and the
 * favorite-team id are serialized. The three group lists are transient: readObject recreates them
 * empty, and restoreUserGroups refills them by parsing groupJson with a GroupParser. Whenever
 * userGroups is replaced wholesale, filterInterestFolders rebuilds the folders from the same list,
 * keeping groups whose grouptype is "group". Groups are matched by id or fromId, channel searches
 * descend one level into ChannelGroup children, and blacklist access passes through to
 * AccountManager.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.blacklist.Blacklist;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccountManager;
import unnamed.ChannelHolder;
import unnamed.ChannelState;
import unnamed.Logger2;
import unnamed.ServiceLocator;

public class UserDataCache implements Serializable {

    /**
     * Changing this value makes previously serialized caches fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5;
    private static final String TAG = UserDataCache.class.getSimpleName();

    public long userid = -1;

    /**
     * Serialized JSON array of groups; volatile so a write on one thread is seen by readers on
     * another. setGroupJson only stores non-empty arrays, while clearGroupJson sets it to null.
     */
    public volatile String groupJson = "";

    private String worldCupFavoriteTeamFromId;

    /**
     * Position matters here: getGroupAtPosition reads by index and isPresetGroup looks only at the
     * first two entries. CopyOnWriteArrayList lets callers iterate while other methods mutate the
     * list.
     */
    private transient CopyOnWriteArrayList<Group> userGroups;

    /**
     * Groups held for preview but not added; addGroup takes a group out of this list when it is
     * added to userGroups.
     */
    private transient CopyOnWriteArrayList<Group> userPreviewGroups;

    /**
     * Rebuilt from userGroups by filterInterestFolders, but addInterestFolder and
     * removeInterestFolder also edit it directly without touching userGroups.
     */
    private transient CopyOnWriteArrayList<Group> userInterestFolders;

    public UserDataCache() {
        // Deserialization does not run this constructor, so readObject repeats the same
        // initialization.
        initTransientFields();
    }

    //判断id是否与分组的id或fromId相同。
    private static boolean compareGroupWithId(String id, Group g) {
        // An empty or null id never matches, so groups with blank ids cannot be found through this
        // helper. For id "12" it matches a group whose id or fromId is "12".
        if (TextUtils.isEmpty(id) || g == null) {
            return false;
        }
        return id.equals(g.id) || id.equals(g.fromId);
    }

    private void filterInterestFolders(Iterable<Group> groupList) {
        // Cleared first so a replaced group list leaves no stale folders; the grouptype test
        // ignores case, so "GROUP" also counts.
        userInterestFolders.clear();
        for (Group group : groupList) {
            if (group != null && "group".equalsIgnoreCase(group.grouptype)) {
                userInterestFolders.add(group);
            }
        }
    }

    public static boolean hasSuperDisplayChanel(Group group) {
        // Only the first channel decides; a later super-displayed channel does not make this true.
        if (group != null && !group.channels.isEmpty()) {
            return group.channels.get(0).isSuperDisplayed();
        }
        return false;
    }

    private void initTransientFields() {
        // Each list is created only when null, so calling this again keeps existing contents.
        if (userGroups == null) {
            userGroups = new CopyOnWriteArrayList<>();
        }
        if (userPreviewGroups == null) {
            userPreviewGroups = new CopyOnWriteArrayList<>();
        }
        if (userInterestFolders == null) {
            userInterestFolders = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Compares candidate c with local in ordered steps and returns at the first decisive one. A
     * local-type c sharing id or fromId with local but named differently counts as different.
     * Otherwise equal non-empty ids match, then c.fromId equal to local.id matches. If local has a
     * fromId, fromId equality decides, and a local fromId of "u8809" also accepts "-998"; without
     * one, isKeywordChannelBooked decides by name and type. Example: local {id "", fromId "u8809"}
     * and c {id "7", fromId "-998"} fail both id steps, then match.
     */
    public static boolean isChannelSame(Channel local, Channel c) {
        if (Channel.isLocalChannel(c) && (TextUtils.equals(local.id, c.id) || TextUtils.equals(local.fromId, c.fromId))) {
            if (!TextUtils.equals(local.name, c.name)) // 本地频道按照名称来去重
            {
                return false;
            }
        }

        // compare id
        if (!(TextUtils.isEmpty(c.id) && TextUtils.isEmpty(local.id)) && TextUtils.equals(c.id, local.id)) {
            return true;
        }

        //compare fromId
        if (!(TextUtils.isEmpty(c.fromId) && TextUtils.isEmpty(local.id)) && TextUtils.equals(c.fromId, local.id)) {
            return true;
        }
        // compare id's fromId
        if (!TextUtils.isEmpty(local.fromId)) {
            if ("u8809".equals(local.fromId)) {
                return TextUtils.equals(c.fromId, local.fromId) || TextUtils.equals(c.fromId, "-998");
            }
            return TextUtils.equals(c.fromId, local.fromId);
        } else { // local channel 中没有fromId
            // 按关键词频道的name和type比较
            if (isKeywordChannelBooked(local, c)) {
                return true;
            }
        }
        // 其他情况，视为频道不同。
        return false;
    }

    @Keep
    private void readObject(ObjectInputStream in) throws Exception {
        in.defaultReadObject();
        initTransientFields();
        Logger2.d(TAG, "readObject");
    }

    public void addGroup(Group group) {
        if (group == null) {
            return;
        }

        //移除可能存在于预览列表中的相同分组
        if (!userPreviewGroups.isEmpty()) {
            for (int i = 0; i < userPreviewGroups.size(); i++) {
                if (compareGroupWithId(userPreviewGroups.get(i), group)) {
                    userPreviewGroups.remove(i);
                    break;
                }
            }
        }
        int index = -1;
        for (int i = 0; i < userGroups.size(); i++) {
            if (compareGroupWithId(userGroups.get(i), group)) {
                index = i;
                break;
            }
        }
        // Removing and then appending means re-adding a known group moves it to the end instead of
        // keeping its position.
        if (index != -1) {
            userGroups.remove(index);
        }
        userGroups.add(group);
    }

    public int addInterestFolder(Group group) {
        if (group == null) {
            return 0;
        }
        // No duplicate check, so adding the same folder twice counts it twice. The value returned
        // is the new folder count.
        userInterestFolders.add(group);
        return userInterestFolders.size();
    }

    public void addPreviewGroup(Group group) {
        if (group == null) {
            return;
        }
        // Uses the same replace-and-append step as addGroup, so an existing preview group moves to
        // the end.
        int index = -1;
        for (int i = 0; i < userPreviewGroups.size(); i++) {
            if (compareGroupWithId(userPreviewGroups.get(i), group)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            userPreviewGroups.remove(index);
        }
        userPreviewGroups.add(group);
    }

    public void clearGroupJson() {
        // Afterwards groupJson is null rather than empty, and restoreUserGroups hands that value
        // to the parser as it is.
        groupJson = null;
    }

    public List<Channel> getAllChannels() {
        List<Channel> list = new ArrayList<>();
        if (userGroups != null && userGroups.size() > 0) {
            for (Group g : userGroups) {
                // Only each group's top-level channels are added; a ChannelGroup counts as one
                // entry and its children are not flattened.
                list.addAll(g.channels);
            }
        }
        return list;
    }

    public Group getAllGroupById(String id) {
        Group result = getGroupById(id);
        if (result == null) {
            // A regular group wins over a preview group that shares the same id.
            result = getPreviewGroupById(id);
        }
        return result;
    }

    public Blacklist getBlacklist() {
        // Nothing is stored in this cache; both blacklist methods read and write through the
        // AccountManager found by ServiceLocator.
        return ServiceLocator.get(AccountManager.class).getBlacklist();
    }

    @Nullable
    public Channel getChannelByIdWithinSpecificGroup(String channelId, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return null;
        }
        // Searches one level deep: for a ChannelGroup only its children are tested, never the
        // ChannelGroup itself.
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                for (Channel cc : ((ChannelGroup) c).channels) {
                    if (isChannelSameId(channelId, cc)) {
                        return cc;
                    }
                }
            } else {
                if (isChannelSameId(channelId, c)) {
                    return c;
                }
            }
        }
        return null;
    }

    @Nullable
    public Channel getChannelByName(String channelName, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return null;
        }
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                for (Channel cc : ((ChannelGroup) c).channels) {
                    if (isChannelSameName(channelName, cc)) {
                        return cc;
                    }
                }
            } else {
                if (isChannelSameName(channelName, c)) {
                    return c;
                }
            }
        }
        return null;
    }

    public Group getGroupAtPosition(int position, String groupId) {
        // Any exception from get, such as a position out of range after the list changed, falls
        // back to a lookup by id, which can still return null.
        try {
            return userGroups.get(position);
        } catch (Exception e) {
            return getGroupById(groupId);
        }
    }

    @Nullable
    public Group getGroupById(String id) {
        for (Group g : userGroups) {
            if (compareGroupWithId(id, g)) {
                return g;
            }
        }
        return null;
    }

    @Nullable
    public Group getGroupByName(String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        for (Group g : userGroups) {
            // The name must match exactly, with no trimming, and the first matching group wins.
            if (TextUtils.equals(g.name, groupName)) {
                return g;
            }
        }
        return null;
    }

    public int getGroupPositionById(String id) {
        for (int i = 0; i < userGroups.size(); i++) {
            if (compareGroupWithId(id, userGroups.get(i))) {
                return i;
            }
        }
        // Returns -1 when nothing matches, which includes any empty id.
        return -1;
    }

    @Nullable
    public Group getInterestFolderById(String id) {
        for (Group g : userInterestFolders) {
            if (compareGroupWithId(id, g)) {
                return g;
            }
        }
        return null;
    }

    @Nullable
    public Channel getNormalChannelByName(String channelName, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return null;
        }
        // Same one-level search as getChannelByName, but stock channels are skipped, the reverse
        // of getStockChannelByName.
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                for (Channel cc : ((ChannelGroup) c).channels) {
                    if (!Channel.isStockChannel(cc)
                            && isChannelSameName(channelName, cc)) {
                        return cc;
                    }
                }
            } else {
                if (!Channel.isStockChannel(c)
                        && isChannelSameName(channelName, c)) {
                    return c;
                }
            }
        }
        return null;
    }

    @Nullable
    public Group getPreviewGroupById(String id) {
        for (Group g : userPreviewGroups) {
            // Unlike getGroupById this calls TextUtils.equals directly, so a null id matches a
            // preview group whose id or fromId is null.
            if (TextUtils.equals(g.id, id) || TextUtils.equals(g.fromId, id)) {
                return g;
            }
        }
        return null;
    }

    @Nullable
    public Channel getStockChannelByName(String channelName, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return null;
        }
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                for (Channel cc : ((ChannelGroup) c).channels) {
                    if (Channel.isStockChannel(cc) && isChannelSameName(channelName, cc)) {
                        return cc;
                    }
                }
            } else {
                if (Channel.isStockChannel(c) && isChannelSameName(channelName, c)) {
                    return c;
                }
            }
        }
        return null;
    }

    public Channel getUserChannel(String fromId, String groupFromId) {
        // fromId is matched against each channel's id or fromId, and groupFromId against each
        // group's id or fromId.
        return getChannelByIdWithinSpecificGroup(fromId, groupFromId);
    }

    @Nullable
    public String getUserGroupId(@Deprecated String groupId, String groupFromId) {
        // Only fromId is compared and the groupId argument is never read; the id of the first
        // group whose fromId equals groupFromId is returned.
        if (TextUtils.isEmpty(groupFromId)) {
            return null;
        }
        for (Group g : userGroups) {
            if (g != null && TextUtils.equals(g.fromId, groupFromId)) {
                return g.id;
            }
        }
        return null;
    }

    public CopyOnWriteArrayList<Group> getUserGroups() {
        // Returns the live list, so changes made by callers alter this cache directly.
        return userGroups;
    }

    public int getUserGroupsCount() {
        return userGroups.size();
    }

    @Nullable
    public Channel getWeMediaChannelById(String channelId, String groupId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }

        Group group = getGroupById(groupId);
        if (group == null) {
            return null;
        }
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                for (Channel cc : ((ChannelGroup) c).channels) {
                    if (Channel.isWeMediaChannel(cc) && isChannelSameId(channelId, cc)) {
                        return cc;
                    }
                }
            } else {
                if (Channel.isWeMediaChannel(c) && isChannelSameId(channelId, c)) {
                    return c;
                }
            }
        }
        return null;
    }

    public List<Channel> getWeMediaChannels() {
        List<Channel> list = new ArrayList<>();
        // Only top-level channels are collected, as in getAllChannels; we-media channels inside a
        // ChannelGroup are left out.
        if (userGroups != null && userGroups.size() > 0) {
            for (Group g : userGroups) {
                for (Channel c : g.channels) {
                    if (Channel.isWeMediaChannel(c)) {
                        list.add(c);
                    }
                }
            }
        }
        return list;
    }

    public String getWorldCupFavoriteTeamFromId() {
        return worldCupFavoriteTeamFromId;
    }

    @Nullable
    public Channel getYidianhaoChannel(String groupId) {
        Group group = getGroupById(groupId);
        if (group != null && !group.channels.isEmpty()) {
            for (Channel c : group.channels) {
                // Returns the first top-level channel whose id is exactly "-994"; the children of
                // a ChannelGroup are not checked.
                if (TextUtils.equals(c.id, "-994")) {
                    return c;
                }
            }
        }
        return null;
    }

    //向指定位置插入一个频道分组，位置无效时添加到最末。
    public void insertGroup(Group group, int position) {
        if (group == null) {
            return;
        }
        // The old copy is removed before the position check, so the range is tested against the
        // shorter list. Example: inserting B at 2 into [A, B, C] leaves [A, C] of size 2, so 2 is
        // out of range and B is appended, giving [A, C, B].
        int groupIndex = -1;
        for (int i = 0; i < userGroups.size(); i++) {
            if (compareGroupWithId(userGroups.get(i), group)) {
                groupIndex = i;
                break;
            }
        }

        if (groupIndex != -1) {
            userGroups.remove(groupIndex);
        }

        if (position >= 0 && position < userGroups.size()) {
            userGroups.add(position, group);
        } else {
            userGroups.add(group);
        }
    }

    public boolean isChannelBooked(Channel channel, String groupId) {
        if (channel == null) {
            return false;
        }

        Group group = getGroupById(groupId);
        if (group == null) {
            return false;
        }
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                for (Channel cc : ((ChannelGroup) c).channels) {
                    // The given channel acts as local in isChannelSame, so its fromId and type
                    // rules decide the match.
                    if (isChannelSame(channel, cc)) {
                        return true;
                    }
                }
            } else {
                if (isChannelSame(channel, c)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFMChannelBooked(Channel channel, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return false;
        }
        for (Channel c : group.channels) {
            // Only top-level FM channels are checked, so one inside a ChannelGroup is never found;
            // the stock, theme and we-media checks below follow the same rule.
            if (Channel.isFMChannel(c) && isChannelSame(channel, c)) {
                return true;
            }
        }
        return false;
    }

    public boolean isGroupExist(String groupName, String groupFromId) {
        for (Group g : userGroups) {
            if (g == null) {
                continue;
            }
            // True if either fromId or name matches. TextUtils.equals treats two nulls as equal,
            // so a null groupFromId matches the first group that also lacks a fromId.
            if (TextUtils.equals(g.fromId, groupFromId)) {
                return true;
            }
            // Stored names are trimmed but groupName is not, so a caller passing " News " finds
            // nothing by name.
            String name = TextUtils.isEmpty(g.name) ? null : g.name.trim();
            if (TextUtils.equals(name, groupName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isInterestFolderExist(String interestFolderName) {
        for (Group g : userInterestFolders) {
            // An empty stored name becomes null, so a null folder name matches that group.
            String name = TextUtils.isEmpty(g.name) ? null : g.name.trim();
            if (TextUtils.equals(name, interestFolderName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPresetGroup(@NonNull String groupId, @NonNull String fromId) {
        Group toCompare = new Group();
        toCompare.id = groupId;
        toCompare.fromId = fromId;
        // Only the first two groups count as preset; with fewer than two groups the answer is
        // false even if one of them matches.
        if (userGroups.size() >= 2) {
            return compareGroupWithId(userGroups.get(0), toCompare) || compareGroupWithId(userGroups.get(1), toCompare);
        }
        return false;
    }

    public boolean isStockChannelBooked(Channel channel, String groupId) {
        Group group = getGroupById(groupId);
        if (channel == null) {
            return false;
        }
        if (group == null) {
            return false;
        }
        for (Channel c : group.channels) {
            if (Channel.isStockChannel(c) && isChannelSame(channel, c)) {
                return true;
            }
        }
        return false;
    }

    public boolean isThemeChannelBooked(Channel channel, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return false;
        }
        for (Channel c : group.channels) {
            if (Channel.isThemeSubChannel(c) && isChannelSame(channel, c)) {
                return true;
            }
        }
        return false;
    }

    public boolean isWeMeidaBooked(Channel channel, String groupId) {
        Group group = getGroupById(groupId);
        if (group == null) {
            return false;
        }
        for (Channel c : group.channels) {
            if (Channel.isWeMediaChannel(c) && isChannelSame(channel, c)) {
                return true;
            }
        }
        return false;
    }

    public void removeGroup(String groupId, String groupFromId) {
        // A probe group carries both ids so compareGroupWithId can match either against each
        // stored id or fromId. The iterator walks a snapshot, so removing inside the loop does not
        // throw, and only the first match is removed.
        Group group = new Group();
        group.id = groupId;
        group.fromId = groupFromId;
        for (Group g : userGroups) {
            if (compareGroupWithId(group, g)) {
                userGroups.remove(g);
                break;
            }
        }
    }

    public int removeInterestFolder(String groupId, String groupFromId) {
        // Matches the same way as removeGroup but changes only userInterestFolders; userGroups
        // keeps the group. Returns the remaining folder count.
        Group group = new Group();
        group.id = groupId;
        group.fromId = groupFromId;
        for (Group g : userInterestFolders) {
            if (compareGroupWithId(group, g)) {
                userInterestFolders.remove(g);
                break;
            }
        }
        return userInterestFolders.size();
    }

    public boolean resetGroupsFromJson(String s) {
        // Returns false and leaves every list untouched when no parser is registered or parsing
        // yields nothing. On success groupJson is not updated with s.
        GroupParser gp = ChannelState.getInstance().getGroupParser();
        if (gp == null) {
            return false;
        }
        //重置List<Group>
        List<Group> list = gp.parseGroups(s);
        if (list == null || list.isEmpty()) {
            return false;
        }
        userGroups.clear();
        userGroups.addAll(list);
        filterInterestFolders(list);
        return true;
    }

    public void restoreUserGroups(GroupParser gp) {
        // Preview groups are dropped even when no parser is given or parsing fails, while
        // userGroups is replaced only by a non-empty parse.
        userPreviewGroups.clear();
        if (gp == null) {
            return;
        }
        List<Group> list = gp.parseGroups(groupJson);
        if (list == null || list.isEmpty()) {
            return;
        }
        userGroups.clear();
        userGroups.addAll(list);
        filterInterestFolders(list);
    }

    public void setBlacklist(Blacklist blacklist) {
        ServiceLocator.get(AccountManager.class).setBlacklist(blacklist);
    }

    public void setGroupJson(String json) {
        // Rejects anything that is not a non-empty, array-shaped string: "[]" has length 2 and is
        // ignored, so an empty list never overwrites stored groups. Rejected input keeps the old
        // value.
        if (!TextUtils.isEmpty(json) && json.startsWith("[") && json.endsWith("]") &&
                json.length() > 2) {
            groupJson = json;
        }
    }

    public void setUserGroups(List<Group> groups) {
        // A null or empty list is ignored, so the current groups stay.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        userGroups.clear();
        userGroups.addAll(groups);
        filterInterestFolders(groups);
    }

    public void setWorldCupFavoriteTeamFromId(String worldCupFavoriteTeamFromId) {
        this.worldCupFavoriteTeamFromId = worldCupFavoriteTeamFromId;
    }

    private static boolean compareGroupWithId(Group g, Group g1) {
        // Two null groups count as equal; otherwise g matches g1 when g's id or fromId equals g1's
        // id or fromId.
        if (g == null && g1 == null) {
            return true;
        }
        if (g == null || g1 == null) {
            return false;
        }
        return compareGroupWithId(g.id, g1) || compareGroupWithId(g.fromId, g1);
    }

    public boolean isChannelBooked(ChannelHolder channelHolder, String groupId) {
        // A holder without a channel id is never booked.
        if (channelHolder == null || TextUtils.isEmpty(channelHolder.channelId)) {
            return false;
        }

        Group group = getGroupById(groupId);
        if (group == null) {
            return false;
        }
        for (Channel c : group.channels) {
            if (c instanceof ChannelGroup) {
                List<Channel> channelList = ((ChannelGroup) c).channels;
                // A ChannelGroup with a null child list falls through and is compared as a channel
                // itself; one with a list is skipped after its children are checked.
                if (channelList != null) {
                    for (Channel cc : channelList) {
                        if (isChannelSame(channelHolder, cc))
                            return true;
                    }
                    continue;
                }
            }
            if (isChannelSame(channelHolder, c)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isChannelSame(ChannelHolder channelHolder, Channel channel) {
        return isChannelSame(channelHolder.getChannel(), channel);
    }

    public static boolean isChannelSameId(String id, Channel channel) {
        // Matches when id equals the channel's id or fromId; as a special case, "u8809" also
        // matches a channel whose fromId is "-998". A null channel never matches.
        return channel != null && (TextUtils.equals(id, channel.id) || TextUtils.equals(id, channel.fromId)) || "u8809".equals(id) && channel != null && TextUtils.equals("-998", channel.fromId);
    }

    public static boolean isChannelSameName(String name, Channel channel) {
        return channel != null && TextUtils.equals(name, channel.name);
    }

    private static boolean isKeywordChannelBooked(Channel local, Channel c) {
        String localChannelName = local.name;
        String name = c.name;
        if (!TextUtils.isEmpty(localChannelName) && TextUtils.equals(localChannelName, name)) {
            String localChannelType = local.type;
            // Names must be non-empty and equal. Then an empty local type, or "category",
            // "keyword" or "sugkwd", matches on name alone, and any other type must equal c.type.
            if (TextUtils.isEmpty(localChannelType) || localChannelType.equals("category") || localChannelType.equals("keyword") || localChannelType.equals("sugkwd") || localChannelType.equals(c.type)) {// type为空时，只通过name判断
                return true;
            }
        }
        return false;
    }

    public interface GroupParser {
        /**
         * restoreUserGroups receives an implementation as an argument, and resetGroupsFromJson
         * fetches one from ChannelState.
         */
        LinkedList<Group> parseGroups(String json);
    }
}
