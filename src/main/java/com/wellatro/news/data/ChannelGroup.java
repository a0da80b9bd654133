/*
 * Models a group of channels as a kind of Channel. It is built either from a Group by
 * convertFromGroup or from a server JSON object by fromJSON, and grouptype records whether the
 * configured type was "groupext", "groupext2" or plain "group". The channels list holds Channel
 * objects and channel_ids holds bare ids. convertFromGroup derives the ids from the channels,
 * while fromJSON fills the two lists independently from separate arrays. removeChannel and
 * removeChannels change channels in place, and equals/hashCode combine the inherited Channel
 * comparison with that list, so removals change equality. toJSON writes back only the name and the
 * channel ids.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web端配置的分组类型为"groupext"或"groupext2"
 * <p/>
 * 与{@link #isAppGroup1()},{@link #isAppGroup2()} 对应
 */
public class ChannelGroup extends Channel {
    private static final long serialVersionUID = 12348L;
    /**
     * Starts as an empty list in the constructor. convertFromGroup replaces it with the Group's
     * own list reference, so a removal through either object is seen by both.
     */
    public List<Channel> channels; //for wellatro channel und group
    /**
     * Stays null unless convertFromGroup finds a non-empty channel list or fromJSON sees a
     * "channel_ids" array.
     */
    public List<String> channel_ids;    //for web config
    /**
     * isAppGroup1 and isAppGroup2 compare this case-insensitively; fromJSON only ever stores one
     * of its three exact values.
     */
    public String grouptype = "group";


    public ChannelGroup() {
        this.channels = new ArrayList<>(5);
        type = "group";
    }


    @Nullable
    public static ChannelGroup convertFromGroup(Group group) {
        if (group == null) {
            return null;
        }

        ChannelGroup cg = new ChannelGroup();
        cg.type = "group";
        cg.grouptype = group.grouptype;
        cg.id = group.id;
        cg.name = group.name;
        cg.image = group.image;
        cg.bookedInfo = group.bookedInfo;
        cg.summary = group.summary;
        cg.url = group.url;
        cg.source = group.source;
        cg.log_meta = group.log_meta;
        cg.impid = group.impid;
        cg.fromId = group.fromId;
        cg.shareId = group.shareId;

        cg.channels = group.channels;

        // Ids are collected only for a non-empty list, skipping null entries and empty ids. For
        // example, three channels where one is null and one has an empty id give a channel_ids
        // list holding a single id.
        int size = cg.channels.size();
        if (size > 0) {
            cg.channel_ids = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                if (group.channels.get(i) != null && !TextUtils.isEmpty(group.channels.get(i).id)) {
                    cg.channel_ids.add(group.channels.get(i).id);
                }
            }
        }

        return cg;
    }


    public static ChannelGroup fromJSON(JSONObject jsonObject) {
        ChannelGroup group = new ChannelGroup();

        // Any type other than the two extended values, including a missing one, maps to "group";
        // the model's own type is always "group" regardless.
        String type = jsonObject.optString("type");//用于支持对APPGROUP的频道分类展现，需要从Web端配置自定义类型
        if (TextUtils.equals("groupext", type)) {
            group.grouptype = "groupext";
        } else if (TextUtils.equals("groupext2", type)) {
            group.grouptype = "groupext2";
        } else {
            group.grouptype = "group";
        }

        group.type = "group";
        // Prefers "group_id" and falls back to "channel_id" when the first is missing or empty,
        // since optString yields "" for an absent key.
        group.id = jsonObject.optString("group_id");
        if (TextUtils.isEmpty(group.id)) {
            group.id = jsonObject.optString("channel_id");
        }
        group.name = jsonObject.optString("name");
        group.image = jsonObject.optString("image");
        group.bSelected = jsonObject.optBoolean("selected", false);
        // Keys read with a null fallback stay null when absent, whereas the keys read without one
        // become empty strings.
        group.bookedInfo = jsonObject.optString("bookcount", null);
        group.tag = jsonObject.optString("tag", null);
        group.summary = jsonObject.optString("summary", null);
        group.url = jsonObject.optString("url", null);
        group.source = jsonObject.optString("source", null);
        group.category = jsonObject.optString("category", null);
        group.log_meta = jsonObject.optString("meta", null);
        group.impid = jsonObject.optString("impid");
        group.fromId = jsonObject.optString("fromId");
        group.shareId = jsonObject.optString("share_id");
        group.image = jsonObject.optString("image");


        // Non-object elements are skipped; each object is parsed by Channel.fromJSON and appended
        // to the list the constructor created.
        JSONArray array = jsonObject.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.optJSONObject(i);
                if (j != null) {
                    Channel c = Channel.fromJSON(j);
                    group.channels.add(c);
                }
            }
        }

        // A fresh list replaces channel_ids only when the array exists; empty strings in it are
        // dropped.
        array = jsonObject.optJSONArray("channel_ids");
        if (array != null) {
            group.channel_ids = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String id = array.optString(i);
                if (!TextUtils.isEmpty(id)) {
                    group.channel_ids.add(id);
                }
            }
        }

        return group;
    }

    @Override
    public boolean equals(Object o) {
        // Both objects must be ChannelGroup instances and pass the inherited Channel equality
        // before their channel lists are compared in order.
        if (this == o) return true;
        if (!(o instanceof ChannelGroup)) return false;
        if (!super.equals(o)) return false;

        ChannelGroup group = (ChannelGroup) o;
        return channels.equals(group.channels);

    }

    @Override
    public int hashCode() {
        // Mixes the inherited hash with the channel list's hash using 31, matching the two parts
        // equals checks.
        return super.hashCode() * 31 + channels.hashCode();
    }

    /**
     * 是否APP频道组
     */
    public boolean isAppGroup() {
        return isAppGroup1() || isAppGroup2();
    }

    public boolean isAppGroup1() {
        return "groupext".equalsIgnoreCase(grouptype);
    }

    public boolean isAppGroup2() {
        return "groupext2".equalsIgnoreCase(grouptype);
    }

    /**
     * 移除当前包含的某个频道, 一次只允许移除一个Channel
     */
    public void removeChannel(Channel channel) {
        // A null argument is ignored, and a null list is replaced by an empty one with nothing
        // removed. An entry matches on equal ids, or on equal fromId when the argument's fromId is
        // non-empty. Only the first match is removed, through the iterator; TextUtils.equals
        // treats two null ids as equal.
        if (channel == null) {
            return;
        }
        //初始化
        if (channels == null) {
            channels = new ArrayList<>();
            return;
        }

        for (Iterator<Channel> iterator = channels.iterator(); iterator.hasNext(); ) {
            Channel cn = iterator.next();
            if (cn == null) {
                continue;
            }

            if (TextUtils.equals(channel.id, cn.id)
                    || (!TextUtils.isEmpty(channel.fromId) && TextUtils.equals(channel.fromId, cn.fromId))) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 移除当前包含的某些频道, 该接口可以移除多个channel
     *
     * @param newsIdList 需要移除的频道id list
     */
    public void removeChannels(List<String> newsIdList) {
        // Removes every entry whose id or fromId appears in newsIdList, with no early exit.
        // Because List.contains is linear, the cost grows with entries times ids; a null or empty
        // list is ignored.
        if (newsIdList == null || newsIdList.size() < 1) {
            return;
        }
        //初始化
        if (channels == null) {
            channels = new ArrayList<>();
            return;
        }

        for (Iterator<Channel> iterator = channels.iterator(); iterator.hasNext(); ) {
            Channel cn = iterator.next();
            if (cn == null) {
                continue;
            }

            if (newsIdList.contains(cn.id) || newsIdList.contains(cn.fromId)) {
                //这个channel需要移除
                iterator.remove();
            }
        }
    }

    @Override
    public JSONObject toJSON() {
        // Writes "name" and, for a non-empty list, a "channels" array of ids only; channel_ids and
        // other fields are omitted. A JSONException is printed and the partly built object is
        // returned.
        JSONObject object = new JSONObject();
        try {
            object.put("name", this.name);
            if (!this.channels.isEmpty()) {
                JSONArray array = new JSONArray();
                for (Channel channel : channels) {
                    array.put(channel.id);
                }
                object.put("channels", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Each channel is followed by a comma, so two channels render as the base text followed by
        // "[c1,c2,]".
        builder.append(super.toString());

        if (channels != null && !channels.isEmpty()) {
            builder.append('[');
            for (Channel channel : channels) {
                builder.append(channel);
                builder.append(',');
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
