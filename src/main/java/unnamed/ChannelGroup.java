/*
 * Models a group of channels both as the server sends it and as a list the UI shows. parseGroup
 * builds a group from a server JSON object: it maps the type string, fills defaults and decodes
 * each entry of "channels" with Channel.fromJson. parseGroupBasic is a lighter variant, and toJson
 * writes a subset of the fields back. getDisplayChannels and getVisibleChannels build the shown
 * list by putting synthetic leading channels in front of the parsed ones, and getNewChannelsFrom
 * compares two groups. isCurrentBookable reads the bookable flag of the application's current
 * group through UserManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup implements Serializable {
    /**
     * These three ids are public and not final, so other code can reassign them; the parsers and
     * getDisplayChannels compare against literal strings, not these fields.
     */
    public static String GROUP_G231 = "g231";
    public static String GROUP_G184 = "g184";
    public static String GROUP_G181 = "g181";
    public static final String MOVIE_GROUP_ID = "g231";
    // the ids below could not be found in the tree; the names stand in for the server's ids
    public static final String SPECIAL_FROM_ID = "special";
    public static final String SPECIAL_GROUP_ID = SPECIAL_FROM_ID;
    public static final String SUBSCRIPTION_FROM_ID = "subscription";
    public static final String NO_ICON_SEARCH_GROUP_ID = "subscription_group";
    public static final String TYPE_VIDEO = "video";
    // key of the home bottom tab (BottomTabType.HOME_PAGE)
    public static final String DEFAULT_TAB = "shouye";
    private static final String TAG = ChannelGroup.class.getSimpleName();
    public String bgColor;
    public String groupId;
    public String icon;
    public String iconHighlight;
    public String iconRefresh;
    public String name;
    public String source;
    public String meta;
    public String image;
    public String titleIcon;
    public String summary;
    public String type;
    public String fakeChannelType;
    public ArrayList<Channel> channels;
    public boolean isDisplayed = true;
    public String groupKind;
    public String bookCount;
    public boolean deletable;
    public String impId;
    public String fromId;
    public String shareId;
    /**
     * Set from doc_bookable by parseGroup, true when the key is absent; being private, it is read
     * only by isCurrentBookable.
     */
    private boolean bookable = true;
    public String channelId;
    public String extraInfo;
    public String extraConfig;
    public boolean refreshable = true;
    public String appType;

    /**
     * channels starts empty with capacity 5, so a freshly built group never has a null channel
     * list.
     */
    public ChannelGroup() {
        type = "group";
        groupKind = "group";
        channels = new ArrayList<Channel>(5);
    }

    public static boolean isCurrentBookable() {
        boolean bookable = false;
        // A missing user config, a missing group for currentGroupId, or any other null link in the
        // chain throws NullPointerException, which is caught so the method answers false.
        try {
            bookable = UserManager.getInstance().getUserData()
                    .getGroup(HipuApplication.getInstance().currentGroupId).bookable;
        } catch (NullPointerException e) {
        }
        return bookable;
    }

    public static boolean useContentList() {
        return isCurrentBookable();
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Channel> getSubItems() {
        return channels;
    }

    /**
     * Returns null only for a null input; otherwise it always returns a group, with absent keys
     * giving optString's empty string or the stated defaults.
     */
    public static ChannelGroup parseGroup(JSONObject json) {
        if (json == null)
            return null;

        ChannelGroup grp = new ChannelGroup();
        String type = json.optString("type");
        // Only the six known types are kept, and any other value, including a missing key, becomes
        // "group". Only groupext3 also reads fakechannel_type.
        if (TextUtils.equals("groupext", type)) {
            grp.type = "groupext";
        } else if (TextUtils.equals("groupext2", type)) {
            grp.type = "groupext2";
        } else if (TextUtils.equals("groupext3", type)) {
            grp.fakeChannelType = json.optString("fakechannel_type");
            grp.type = "groupext3";
        } else if (TextUtils.equals("groupext4", type)) {
            grp.type = "groupext4";
        } else if (TextUtils.equals("groupurl", type)) {
            grp.type = "groupurl";
        } else if (TextUtils.equals("groupext5", type)) {
            grp.type = "groupext5";
        } else
            grp.type = "group";

        grp.groupKind = "group";
        grp.groupId = json.optString("group_id");
        // For an entry with no group_id, e.g. {"channel_id":"c7"}, both groupId and channelId end
        // up "c7".
        if (TextUtils.isEmpty(grp.groupId)) { // groupurl case
            grp.groupId = json.optString("channel_id");
        }
        grp.channelId = json.optString("channel_id");
        grp.name = json.optString("name");
        // These four keys use an explicit null fallback, so absent keys stay null rather than
        // empty, unlike the other string fields.
        grp.bookCount = json.optString("bookcount", null);
        grp.summary = json.optString("summary", null);
        grp.source = json.optString("source", null);
        grp.meta = json.optString("meta", null);
        grp.bookable = json.optBoolean("doc_bookable", true);
        grp.refreshable = json.optBoolean("refreshable", true);
        grp.appType = json.optString("app_type");
        grp.impId = json.optString("impid");
        grp.fromId = json.optString("fromId");
        grp.shareId = json.optString("share_id");
        grp.image = json.optString("image");
        // prefix a missing #
        String bgcolor = json.optString("bgcolor");
        // "ff8800" becomes "#ff8800" and "#ff8800" is kept as it is; a missing key gives "", which
        // becomes "#".
        grp.bgColor = !bgcolor.startsWith("#") ? "#" + bgcolor : bgcolor;
        grp.deletable = json.optBoolean("deletable", true);

        // Parse group icon
        grp.titleIcon = json.optString("title_icon");

        // Runs after deletable is read, so it overrides a server value of true.
        if (TextUtils.equals("g181", grp.fromId)) { // groups from g181 are never deletable
            grp.deletable = false;
        }

        final JSONArray channels = json.optJSONArray("channels");
        if (channels != null) {
            for (int i = 0; i < channels.length(); i++) {
                final JSONObject chJson = channels.optJSONObject(i);
                // Entries that are not JSON objects are skipped; the others are appended in server
                // order.
                if (chJson == null)
                    continue;

                Channel channel = Channel.fromJson(chJson);
                grp.channels.add(channel);
            }
        }
        grp.icon = json.optString("icon");
        grp.iconHighlight = json.optString("icon_highlight");
        grp.iconRefresh = json.optString("icon_refresh");

        return grp;
    }

    /**
     * Writes only the keys below, so parseGroup on this output falls back to defaults for the
     * rest: doc_bookable and refreshable become true, and summary, channel_id, app_type and
     * icon_refresh are lost. JSONObject.put with a null value removes the key, so null fields are
     * left out. No "channels" key is written when withChannels is false or the list is empty.
     */
    public JSONObject toJson(boolean withChannels) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("group_id", groupId);
        json.put("name", name);
        json.put("bookcount", bookCount);
        json.put("source", source);
        json.put("meta", meta);
        json.put("impid", impId);
        json.put("fromId", fromId);
        json.put("share_id", shareId);
        json.put("image", image);
        json.put("bgcolor", bgColor);
        json.put("deletable", deletable);
        json.put("title_icon", titleIcon);
        json.put("icon", icon);
        json.put("icon_highlight", iconHighlight);

        if (withChannels && channels != null && channels.size() > 0) {
            JSONArray outputArray = new JSONArray();
            for (Channel ch : channels) {
                if (ch != null) {
                    outputArray.put(ch.toJson());
                    // Each card of a pinned channel is written as its own flat entry right after
                    // that channel, so a pinned channel with two cards gives three array entries.
                    if (Channel.isPinnedChannel(ch)) {
                        for (NewsItem item : ch.subItems) {
                            if (item != null) {
                                // Every sub-item of a pinned channel is assumed to be a
                                // ChannelCard.
                                outputArray.put(((ChannelCard) item).channel
                                        .toJson());
                            }
                        }
                    }
                }
            }
            json.put("channels", outputArray);
        }

        return json;
    }

    /**
     * Differs from parseGroup: a null json throws, "groupurl" maps to "group", bgcolor gets no '#'
     * prefix, and the title icon comes from group_icon. channels stays empty and the boolean flags
     * keep their field defaults.
     */
    public static ChannelGroup parseGroupBasic(JSONObject json) {
        ChannelGroup grp = new ChannelGroup();
        String type = json.optString("type");
        if (TextUtils.equals("groupext", type)) {
            grp.type = "groupext";
        } else if (TextUtils.equals("groupext2", type)) {
            grp.type = "groupext2";
        } else if (TextUtils.equals("groupext3", type)) {
            grp.type = "groupext3";
        } else if (TextUtils.equals("groupext4", type)) {
            grp.type = "groupext4";
        } else if (TextUtils.equals("groupext5", type)) {
            grp.type = "groupext5";
        } else
            grp.type = "group";

        grp.groupKind = "group";
        grp.groupId = json.optString("group_id");
        if (TextUtils.isEmpty(grp.groupId)) { // groupurl case
            grp.groupId = json.optString("channel_id");
        }
        grp.name = json.optString("name");
        grp.bookCount = json.optString("bookcount", null);
        grp.summary = json.optString("summary", null);
        grp.source = json.optString("source", null);
        grp.meta = json.optString("meta", null);

        grp.impId = json.optString("impid");
        grp.fromId = json.optString("fromId");
        grp.shareId = json.optString("share_id");
        grp.image = json.optString("image");
        grp.bgColor = json.optString("bgcolor");

        // Parse group icon
        grp.titleIcon = json.optString("group_icon");
        grp.icon = json.optString("icon");
        grp.iconHighlight = json.optString("icon_highlight");
        return grp;
    }

    public boolean isGroupExt() {
        // The type checks ignore case. isAppGroup covers groupext and groupext2, and isAnyGroupExt
        // covers the four numbered types up to groupext4 but not groupext5 or groupurl.
        return "groupext".equalsIgnoreCase(this.type);
    }

    public boolean isAppGroup() {
        return isGroupExt() || isGroupExt2();
    }

    public boolean isGroupExt2() {
        return "groupext2".equalsIgnoreCase(this.type);
    }

    public boolean isGroupExt3() {
        return "groupext3".equalsIgnoreCase(this.type);
    }

    public boolean isGroupExt4() {
        return "groupext4".equalsIgnoreCase(this.type);
    }

    public boolean isAnyGroupExt() {
        return isGroupExt() || isGroupExt2() || isGroupExt3() || isGroupExt4();
    }

    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;
        if (this == object) {
            sameSame = true;
        } else if (object instanceof ChannelGroup) {
            if (super.equals(object)) {
                ChannelGroup grp = (ChannelGroup) object;
                sameSame = this.channels.equals(grp.channels);
            }
        }
        return sameSame;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Appends each channel followed by a comma inside brackets, and nothing when the list is
        // empty.
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        if (channels != null && channels.size() > 0) {
            builder.append("[");
            for (Channel ch : channels) {
                builder.append(ch);
                builder.append(",");
            }
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * Builds a new list on every call and never changes the group's own channels list.
     */
    public ArrayList<Channel> getDisplayChannels() {
        ArrayList<Channel> channels = new ArrayList<Channel>();
        // A groupext4 group shows one channel: the first parsed one, or a synthetic channel with
        // id -999 when none were parsed.
        if ("groupext4".equalsIgnoreCase(type)) {
            if (this.channels == null || this.channels.size() == 0) {
                Channel tuijian = new Channel("-999", "推荐", "category", null);
                channels.add(tuijian);
            } else {
                channels.add(this.channels.get(0));
            }
        } else {
            // The two named groups get two synthetic leading channels, ids -999 and -998, the
            // second titled from the hot_news_channel string resource.
            if (TextUtils.equals(name, "晨光快报") || TextUtils.equals(name, "新闻资讯")) {
                Channel tuijian = new Channel("-999", "推荐", "category",
                        null);
                channels.add(tuijian);

                Context context = HipuApplication.getInstance().getApplicationContext();
                String hotNews = context.getString(R.string.hot_news_channel);
                Channel hotNewsChannel = new Channel("-998", hotNews, "category", null);
                channels.add(hotNewsChannel);
            } else {
                Channel tuijian;
                // Any other group gets one synthetic leading channel whose id is this group's id.
                // Its type is picture_beauty for that fake channel type or fromId g225, and
                // groupext otherwise, and it carries the group's fromId.
                if ("picture_beauty".equalsIgnoreCase(fakeChannelType)
                        || "g225".equals(fromId)) {
                    tuijian = new Channel(this.groupId, "推荐",
                            "picture_beauty", null);
                } else {
                    tuijian = new Channel(this.groupId, "推荐", "groupext", null);
                }
                tuijian.fromId = this.fromId;
                channels.add(tuijian);
            }
            // In every case other than groupext4, all parsed channels follow the synthetic ones in
            // their stored order.
            channels.addAll(this.channels);
        }
        return channels;
    }

    public List<Channel> getVisibleChannels() {
        List<Channel> displayChannels = new ArrayList<Channel>();
        displayChannels.addAll(getDisplayChannels());
        // Removes channels with bookPosition -1; null entries are kept.
        for (Iterator<Channel> iterator = displayChannels.iterator(); iterator.hasNext(); ) {
            Channel ch = iterator.next();
            if (ch != null && ch.bookPosition == -1) {
                iterator.remove();
            }
        }
        return displayChannels;
    }

    /**
     * Returns the channels of oldGroup whose id and fromId both differ from every channel in this
     * group. Example: this group holds {a, x}; oldGroup holds {a, y}, {b, x} and {c, z}; only {c,
     * z} is returned.
     */
    public List<Channel> getNewChannelsFrom(ChannelGroup oldGroup) {
        List<Channel> newChannels = new ArrayList<Channel>();
        if (oldGroup == null || oldGroup.channels.size() == 0) return newChannels;

        Set<String> oldLids = new HashSet<String>();
        Set<String> oldIds = new HashSet<String>();
        // Both sets are built from this group's channels; oldGroup is only scanned against them.
        for (int i = 0; i < channels.size(); i++) {
            oldLids.add(channels.get(i).fromId);
            oldIds.add(channels.get(i).id);
        }

        for (int i = 0; i < oldGroup.channels.size(); i++) {
            Channel c = oldGroup.channels.get(i);
            if (!oldIds.contains(c.id) && !oldLids.contains(c.fromId)) {
                newChannels.add(c);
            }
        }

        return newChannels;
    }
}
