/*
 * Loads the three channel lists on first use and keeps them in one map until a save. Each list is
 * stored as a JSON array under the settings key joined to its list key. saveChannelData writes new
 * lists and the save time, then drops the map, so the next getChannelMap call parses the saved
 * text again. Both methods are synchronized on the single instance, so a load and a save do not
 * interleave.
 */
package com.torbedor.iReader.bookLibrary.model;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The book store channels ("channel_my" shown as tabs, "channel_more" to add, "channel_activity"),
 * kept in the reader settings as the channel editor saved them.
 */
public class ChannelDataManager {
    public static final String KEY_MY = "channel_my";
    public static final String KEY_MORE = "channel_more";
    public static final String KEY_ACTIVITY = "channel_activity";
    private static final String SP_KEY = "book_store_channels";
    private static final ChannelDataManager sInstance = new ChannelDataManager();

    /** Whether "my" channels are still in the store's default order (the user never moved one). */
    public static boolean sIsDefaultOrder = true;

    /**
     * Null until the first read and again after each save; getChannelMap rebuilds it lazily.
     */
    private HashMap<String, ArrayList<Channel>> mChannelMap;

    public static ChannelDataManager getInstance() {
        return sInstance;
    }

    /** The settings key the channel lists are saved under. */
    public String getChannelDataKey() {
        return SP_KEY;
    }

    public synchronized HashMap<String, ArrayList<Channel>> getChannelMap() {
        if (mChannelMap == null) {
            mChannelMap = new HashMap<String, ArrayList<Channel>>();
            // The key read is, for example, "book_store_channels_channel_my". A key with no saved
            // text gives an empty list rather than null, so callers can iterate every list.
            mChannelMap.put(KEY_MY, parse(SPHelper.getInstance().getString(SP_KEY + "_" + KEY_MY, null)));
            mChannelMap.put(KEY_MORE, parse(SPHelper.getInstance().getString(SP_KEY + "_" + KEY_MORE, null)));
            mChannelMap.put(KEY_ACTIVITY, parse(SPHelper.getInstance().getString(SP_KEY + "_" + KEY_ACTIVITY, null)));
        }
        return mChannelMap;
    }

    public synchronized void saveChannelData(ChannelSaveData data) {
        SPHelper.getInstance().setString(SP_KEY + "_" + KEY_MY, data.myChannels);
        SPHelper.getInstance().setString(SP_KEY + "_" + KEY_MORE, data.moreChannels);
        SPHelper.getInstance().setString(SP_KEY + "_" + KEY_ACTIVITY, data.activityChannels);
        SPHelper.getInstance().setLong(SP_KEY + "_time", data.saveTime);
        mChannelMap = null;
    }

    private static ArrayList<Channel> parse(String json) {
        ArrayList<Channel> list = new ArrayList<Channel>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Channel c = new Channel();
                c.id = o.optString(Channel.ID);
                c.name = o.optString(Channel.NAME);
                c.url = o.optString(Channel.URL);
                c.isEditable = o.optBoolean(Channel.IS_EDIT);
                c.isNative = o.optBoolean(Channel.ISNATIVE);
                c.showNewIcon = o.optBoolean(Channel.SHOW_NEW_ICON);
                c.preference = o.optInt(Channel.PREFERENCE);
                // A missing sort index falls back to the channel's position in the array, so the
                // third entry gets 2.
                c.sortIndex = o.optInt(Channel.SORT_INDEX, i);
                list.add(c);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return list;
    }
}
