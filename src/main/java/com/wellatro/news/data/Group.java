/*
 * Models a group of channels that is read from and written to JSON, and filters its channel list
 * for display. fromJSON builds a Group together with its channels, parseWithoutChannel fills the
 * same header fields but reads no channels, and toJSON and toJSONString write a group back out.
 * The public channels list is the shared state: the add, remove, compare and lookup methods read
 * or change it in place. getCategoryChnList filters a copy from getFullChnList, so building the
 * display list leaves the group unchanged. grouptype holds the kind read from the JSON "type" key,
 * while type stays fixed at the plain group value.
 */
package com.wellatro.news.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginManager;

public class Group implements Serializable {

    public static final String TYPE_APP_GROUP_1 = "groupext";
    public static final String TYPE_APP_GROUP_2 = "groupext2";
    public static final String TYPE_APP_GROUP_3 = "groupext3";
    public static final String TYPE_APP_GROUP_4 = "groupext4";
    public static final String TYPE_APP_NO_TITLE = "groupext5";
    public static final String TYPE_FAKE_GROUP = "group_fake";
    public static final String TYPE_GROUP_URL = "groupurl";
    public static final String TYPE_GROUP = "group";
    public static String FROMID_BOIL_VIDEO = "g248";
    public static String FROMID_BOIL = "e2652923";
    public static String FROMID_OLYMPIC = "u11848";
    public static String FROMID_OLYMPIC_WINTER = "t12041";
    public static String FROMID_MOVIE = "g231";
    public static String FROMID_NEWHEAT = "g247";
    public static String FROMID_VIDEO = "g184";
    public static String FROMID_NEW_VIDEO = "g249";
    public static String FROMID_SHORTVIDEO = "g245";
    public static String FROMID_FAKE = "gxxx";
    public static String FROMID_MY = "g401";
    /**
     * Fixed so that serialized Groups stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 12352;
    public String name;
    public String bookedInfo;
    public String summary;
    /** The page the group opens (url groups). */
    public String url;
    public String source;
    public String log_meta;
    /**
     * Ordered channel list that callers may fill with null entries through addChannel. Most loops
     * below skip nulls; getDifferentChannels and toJSONString do not.
     */
    public final ArrayList<Channel> channels = new ArrayList<>(5);
    public String id = null;
    /**
     * The constructor and both parsers set this to TYPE_GROUP; the parsed kind of group is kept in
     * grouptype instead.
     */
    public String type = "group";
    public boolean docBookable = true;
    public String impid;


    public String fromId;

    public String grouptype;

    public String shareId;


    public String image;

    /**
     * fromJSON always adds a leading '#', so a missing "bgcolor" becomes "#" alone.
     */
    public String bgColor = "";
    public String titleIcon;
    public boolean mIsGroupSubscribed = true;
    public final ArrayList<Group> groups = new ArrayList<>();

    public String icon;
    public String iconHighLight;
    public String iconRefresh;
    public String fakeChannelType;

    public Group() {
        this.grouptype = TYPE_GROUP;
        this.type = TYPE_GROUP;
    }


    @Nullable
    public static Group fromJSON(JSONObject groupJson) {
        if (groupJson == null) {
            return null;
        }
        Group group = new Group();

        // An unknown or missing "type" falls back to TYPE_GROUP. Only TYPE_APP_GROUP_3 also reads
        // "fakechannel_type".
        String type = groupJson.optString("type");
        if (TextUtils.equals(TYPE_APP_GROUP_1, type)) {
            group.grouptype = TYPE_APP_GROUP_1;
        } else if (TextUtils.equals(TYPE_APP_GROUP_2, type)) {
            group.grouptype = TYPE_APP_GROUP_2;
        } else if (TextUtils.equals(TYPE_APP_GROUP_3, type)) {
            group.fakeChannelType = groupJson.optString("fakechannel_type");
            group.grouptype = TYPE_APP_GROUP_3;
        } else if (TextUtils.equals(TYPE_APP_GROUP_4, type)) {
            group.grouptype = TYPE_APP_GROUP_4;
        } else if (TextUtils.equals(TYPE_GROUP_URL, type)) {
            group.grouptype = TYPE_GROUP_URL;
        } else if (TextUtils.equals(TYPE_APP_NO_TITLE, type)) {
            group.grouptype = TYPE_APP_NO_TITLE;
        } else if (TextUtils.equals(TYPE_FAKE_GROUP, type)) {
            group.grouptype = TYPE_FAKE_GROUP;
        } else {
            group.grouptype = TYPE_GROUP;
        }

        group.type = TYPE_GROUP;
        group.id = groupJson.optString("group_id");
        // optString gives "" for a missing key, so "channel_id" is used when "group_id" is missing
        // or empty.
        if (TextUtils.isEmpty(group.id)) {
            group.id = groupJson.optString("channel_id");
        }

        group.name = groupJson.optString("name");
        group.bookedInfo = groupJson.optString("bookcount", "");

        group.summary = groupJson.optString("summary", "");
        group.source = groupJson.optString("source", "");
        group.log_meta = groupJson.optString("meta", "");
        // A missing "doc_bookable" key leaves groups bookable.
        group.docBookable = groupJson.optBoolean("doc_bookable", true);

        group.impid = groupJson.optString("impid");

        group.fromId = groupJson.optString("fromId");

        group.shareId = groupJson.optString("share_id");

        group.image = groupJson.optString("image");

        String bgColor = groupJson.optString("bgcolor");
        // For example, "ff0000" becomes "#ff0000", "#fff" is kept as it is, and a missing value
        // becomes "#".
        if (!bgColor.startsWith("#")) {
            bgColor = "#" + bgColor;
        }
        group.bgColor = bgColor;

        group.titleIcon = groupJson.optString("title_icon");


        JSONArray array = groupJson.optJSONArray("channels");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; ++i) {
                JSONObject channelJson = array.optJSONObject(i);
                if (channelJson != null) {
                    Channel channel = Channel.fromJSON(channelJson);
                    // For channels that Channel reports as Yidianhao or theme channels, the
                    // sub-channels parsed from the same JSON object go in before the parent. A
                    // theme channel with two sub-channels therefore adds three entries in the
                    // order sub1, sub2, parent.
                    if (Channel.isYidianhaoChannel(channel) || Channel.isThemeChannel(channel)) {
                        group.channels.addAll(Channel.getSubChannels(channelJson));
                    }


                    group.channels.add(channel);
                }
            }
        }

        group.icon = groupJson.optString("icon");
        group.iconHighLight = groupJson.optString("icon_highlight");
        group.iconRefresh = groupJson.optString("icon_refresh");

        return group;
    }

    private boolean isAppGroup1() {
        return TYPE_APP_GROUP_1.equalsIgnoreCase(grouptype);
    }

    private boolean isAppGroup2() {
        return TYPE_APP_GROUP_2.equalsIgnoreCase(grouptype);
    }

    private boolean isAppGroup3() {
        return TYPE_APP_GROUP_3.equalsIgnoreCase(grouptype);
    }

    private boolean isAppGroup4() {
        return TYPE_APP_GROUP_4.equalsIgnoreCase(grouptype);
    }

    /**
     * Null-safe. Returns true only when grouptype equals "group" ignoring case, which is also the
     * fallback for unknown types.
     */
    public static boolean isInterestGroup(Group group) {
        return group != null && TYPE_GROUP.equalsIgnoreCase(group.grouptype);
    }

    private static final String PLUGIN_NEWS_ZHIBO = "zhiboplug";
    private static final int PLUGIN_NEWS_MIGU_VERSION = 130;

    /**
     * Only the channel whose fromId equals "t2214612" (ignoring case) can be reported. It is
     * reported below API 21, or when a PluginManager instance exists and reports the zhibo plugin
     * supported at version 130.
     */
    private boolean isInvalidMiguChannel(Channel channel) {
        if ("t2214612".equalsIgnoreCase(channel.fromId)) {
            //版本小于5不支持migu
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return true;
            }
            if (PluginManager.getInstance() != null
                    && PluginManager.getInstance().isPluginSupported(PLUGIN_NEWS_ZHIBO, PLUGIN_NEWS_MIGU_VERSION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the header fields only. bookedInfo, log_meta, impid, shareId, url and the icon fields
     * keep their defaults, and each non-null channel is copied through
     * Channel.cloneWithoutNewsList.
     */
    public Group cloneWithoutNewsList() {
        Group ret = new Group();
        ret.id = this.id;
        ret.grouptype = this.grouptype;
        ret.name = this.name;
        ret.image = this.image;
        ret.fromId = this.fromId;
        ret.bgColor = this.bgColor;
        ret.summary = this.summary;
        ret.source = this.source;
        ret.titleIcon = this.titleIcon;
        for (Channel channel : channels) {
            if (channel != null) {
                ret.channels.add(channel.cloneWithoutNewsList());
            }
        }
        return ret;
    }

    /**
     * Differs from fromJSON in several ways. A null argument throws NullPointerException.
     * "groupurl" and "group_fake" fall back to TYPE_GROUP. "doc_bookable", "fakechannel_type" and
     * "icon_refresh" are not read. "bgcolor" gets no '#' prefix. The title icon comes from
     * "group_icon" rather than "title_icon".
     */
    public static Group parseWithoutChannel(JSONObject groupJson) {
        Group group = new Group();

        String type = groupJson.optString("type");
        if (TextUtils.equals(TYPE_APP_GROUP_1, type)) {
            group.grouptype = TYPE_APP_GROUP_1;
        } else if (TextUtils.equals(TYPE_APP_GROUP_2, type)) {
            group.grouptype = TYPE_APP_GROUP_2;
        } else if (TextUtils.equals(TYPE_APP_GROUP_3, type)) {
            group.grouptype = TYPE_APP_GROUP_3;
        } else if (TextUtils.equals(TYPE_APP_GROUP_4, type)) {
            group.grouptype = TYPE_APP_GROUP_4;
        } else if (TextUtils.equals(TYPE_APP_NO_TITLE, type)) {
            group.grouptype = TYPE_APP_NO_TITLE;
        } else {
            group.grouptype = TYPE_GROUP;
        }

        group.type = TYPE_GROUP;
        group.id = groupJson.optString("group_id");
        if (TextUtils.isEmpty(group.id)) {
            group.id = groupJson.optString("channel_id");
        }

        group.name = groupJson.optString("name");
        group.bookedInfo = groupJson.optString("bookcount", "");

        group.summary = groupJson.optString("summary", "");
        group.source = groupJson.optString("source", "");
        group.log_meta = groupJson.optString("meta", "");

        group.impid = groupJson.optString("impid");

        group.fromId = groupJson.optString("fromId");

        group.shareId = groupJson.optString("share_id");

        group.image = groupJson.optString("image");

        group.bgColor = groupJson.optString("bgcolor");

        group.titleIcon = groupJson.optString("group_icon");

        group.icon = groupJson.optString("icon");
        group.iconHighLight = groupJson.optString("icon_highlight");

        return group;
    }

    public void addChannel(int index, Channel channel) {
        // An index past the end is clamped to append: with size 3, index 7 becomes 3. A negative
        // index is passed through, and ArrayList.add then throws IndexOutOfBoundsException.
        int i = (channels.size() < index) ? channels.size() : index;
        channels.add(i, channel);
    }

    public void addChannel(Channel channel) {
        channels.add(channel);
    }

    public void addChannels(int index, List<Channel> chns) {
        if (null == chns) {
            return;
        }

        // Both negative and too-large indices append at the end: with size 3, index -1 or 5
        // becomes 3. A null list is ignored.
        int i = (index < 0 || index > channels.size()) ? channels.size() : index;
        channels.addAll(i, chns);
    }

    public void addChannels(List<Channel> chns) {
        if (null == chns) {
            return;
        }
        channels.addAll(chns);
    }


    /**
     * 获得可显示的频道list
     *
     * @return 返回可显示的频道列表
     */
    public List<Channel> getCategoryChnList() {
        // Filtering works on this copy, so it.remove below never changes the group's own channels.
        List<Channel> categoryChannelList = getFullChnList();
        List<Channel> showedChannelList = new ArrayList<>();
        if (categoryChannelList != null && !categoryChannelList.isEmpty()) {
            showedChannelList.addAll(categoryChannelList);
        }
        // A channel is dropped when it is unsubscribed (bookPosition -1), hidden, a we-media,
        // theme-sub, FM, rejected Migu or pre-API-21 novel channel, or any ChannelGroup.
        Iterator<Channel> it = showedChannelList.iterator();
        while (it.hasNext()) {
            Channel channel = it.next();
            //1、剔除未订阅的频道
            if (channel != null && (channel.bookPosition == -1
                    //2、隐藏的频道不应该出现
                    || channel.hidden == 1
                    //3、自媒体频道
                    || Channel.isWeMediaChannel(channel)
                    //4、主题子频道
                    || Channel.isThemeSubChannel(channel))
                    //5、FM频道
                    || Channel.isFMChannel(channel)
                    //6、无效的migu频道
                    || isInvalidMiguChannel(channel)
                    //7、Android 5以下，并且是小说频道
                    || Build.VERSION.SDK_INT < 21 && Channel.isNovelChannel(channel.fromId)) {
                it.remove();
            } else if (channel instanceof ChannelGroup) {
                it.remove();
            }
        }
        return showedChannelList;
    }

    /**
     * 获取当前分组和所传参数分组(无视顺序的)的不同的频道
     *
     * @param anotherGroup 需要比较的分组
     * @return 返回不同频道的集合
     */
    public List<Channel> getDifferentChannels(Group anotherGroup) {
        List<Channel> differentChannels = new ArrayList<>();
        // A null or empty other group gives an empty list rather than null.
        if (anotherGroup == null || anotherGroup.channels.isEmpty()) {
            return differentChannels;
        }

        // Each channel is matched on either key, so a channel that shares only its fromId or only
        // its id counts as already present.
        HashSet<String> thisChannelFromIdSet = new HashSet<>();
        HashSet<String> thisChannelIdSet = new HashSet<>();
        for (int i = 0; i < channels.size(); i++) {
            thisChannelFromIdSet.add(channels.get(i).fromId);
            thisChannelIdSet.add(channels.get(i).id);
        }

        // The result keeps anotherGroup's order. For example, if this group has ids {a, b} and the
        // other has a, c, the result is [c]. Duplicates in the other group are all returned.
        for (int i = 0; i < anotherGroup.channels.size(); i++) {
            Channel anotherChannel = anotherGroup.channels.get(i);
            if (thisChannelIdSet.contains(anotherChannel.id)
                    || thisChannelFromIdSet.contains(anotherChannel.fromId)) {
                continue;
            } else {
                differentChannels.add(anotherChannel);
            }
        }

        return differentChannels;
    }

    /**
     * 用于获取全部的频道列表
     *
     * @return 返回该分组的全部频道list
     */
    public List<Channel> getFullChnList() {
        List<Channel> channelList = new ArrayList<>();
        //综合分组需要过滤掉ChannelGroup
        if (TextUtils.equals(name, "一点资讯") || TextUtils.equals(name, "新闻资讯")) {
            for (Channel channel : channels) {
                if (channel instanceof ChannelGroup) {
                    //do nothing
                } else {
                    channelList.add(channel);
                }
            }
        } else {
            channelList.addAll(channels);
        }
        return channelList;
    }

    /**
     * Matches the argument against either the fromId or the name, case-sensitively. A null
     * argument matches a channel whose fromId or name is null, because TextUtils.equals treats two
     * nulls as equal.
     */
    public boolean isChannelBooked(String fromId) {
        for (Channel channel : channels) {
            if (channel != null && (TextUtils.equals(fromId, channel.fromId) || TextUtils.equals(fromId, channel.name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches id or fromId ignoring case and removes only the first match. A null or empty id does
     * nothing.
     */
    public void removeChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        for (Iterator<Channel> iterator = channels.iterator(); iterator.hasNext(); ) {
            Channel channel = iterator.next();
            if (channel != null && (channelId.equalsIgnoreCase(channel.id) || channelId.equalsIgnoreCase(channel.fromId))) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Unlike removeChannel, this removes every match, and List.contains compares case-sensitively.
     */
    public void removeChannels(List<String> channelIds) {
        if (channelIds == null || channelIds.size() < 1) {
            return;
        }
        for (Iterator<Channel> itr = channels.iterator(); itr.hasNext(); ) {
            Channel chn = itr.next();
            if (chn != null && (channelIds.contains(chn.id) || channelIds.contains(chn.fromId))) {
                itr.remove();
            }
        }
    }

    /**
     * Writes grouptype under "type" and uses the keys fromJSON reads. Android's JSONObject.put
     * drops a key whose value is null. summary and url are not written.
     */
    public JSONObject toJSON(boolean channelEnable) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("type", grouptype);
        json.put("group_id", id);
        json.put("name", name);
        json.put("bookcount", bookedInfo);
        json.put("source", source);
        json.put("meta", log_meta);
        json.put("impid", impid);
        json.put("fromId", fromId);

        json.put("share_id", shareId);

        json.put("image", image);

        json.put("bgcolor", bgColor);

        json.put("title_icon", titleIcon);
        json.put("icon", icon);
        json.put("icon_highlight", iconHighLight);
        // Channels are written only when requested and the list is non-empty; null entries are
        // skipped.
        if (channelEnable && !channels.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Channel channel : channels) {
                if (channel != null) {
                    array.put(channel.toJSON());
                }
            }
            json.put("channels", array);
        }

        return json;
    }

    /**
     * Writes only the name and the channel ids. If a JSONException is thrown, its stack trace is
     * printed and whatever was built so far is still returned.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);

            if (!channels.isEmpty()) {
                JSONArray array = new JSONArray();
                for (Channel channel : channels) {
                    array.put(channel.id);
                }
                json.put("channels", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Group)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        Group group = (Group) o;
        return channels.equals(group.channels);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("id = ");
        sb.append(id);
        sb.append("fromId = ");
        sb.append(fromId);
        sb.append("type = ");
        sb.append(type);

        if (!channels.isEmpty()) {
            sb.append('[');
            for (Channel channel : channels) {
                sb.append(channel);
                sb.append(',');
            }
            sb.append(']');
        }

        return sb.toString();
    }

    /**
     * True only for the four groupext kinds, compared ignoring case. The no-title, url, fake and
     * plain group kinds return false.
     */
    public boolean isAppGroup() {
        return isAppGroup1() || isAppGroup2() || isAppGroup3() || isAppGroup4();
    }
}
