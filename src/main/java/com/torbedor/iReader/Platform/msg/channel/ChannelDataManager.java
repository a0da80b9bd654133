package com.torbedor.iReader.Platform.msg.channel;

import com.torbedor.iReader.DB.SPHelperTemp;

/**
 * The data the message channels delivered, kept by channel id (for example "10", the book-city
 * page); "" when a channel has sent nothing.
 */
public class ChannelDataManager {
    private static final ChannelDataManager sInstance = new ChannelDataManager();

    public static ChannelDataManager getInstance() {
        return sInstance;
    }

    public String getData(String channelId) {
        return SPHelperTemp.getInstance().getString("channel_data_" + channelId, "");
    }
}
