/*
 * Callbacks for channel events, one naming the channel by numeric id, the other by name plus
 * action.
 */
package com.torbedor.iReader.Platform.msg.channel;

public interface ChannelListener {
    /**
     * 监听渠道动作，根据渠道Id
     */
    void onChannelEventById(int eventType, int channelId, String url, String title, String msg);

    /**
     * 监听渠道动作根据渠道名字
     */
    void onChannelEventByName(int eventType, String channelName, String action, String url, String title);
}
