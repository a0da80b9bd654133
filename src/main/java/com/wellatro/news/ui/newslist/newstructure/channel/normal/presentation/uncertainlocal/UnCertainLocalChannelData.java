/*
 * Captures a channel, a group id and two strings read from the current account, all at
 * construction time. A null channel becomes a new Channel, and a null group id or a missing
 * account becomes empty strings. It is Serializable so it can travel in a fragment's argument
 * Bundle.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;

import java.io.Serializable;

import unnamed.AccountManager2;

/**
 * Holds the channel, its group and the current account's city, used when switching the local city.
 */
public class UnCertainLocalChannelData implements Serializable {

    public static String UNCERTAIN_LOCAL_DATA = "uncertain_local_data";

    public final Channel channel;
    public final String groupId;
    public final String channelId;

    public final String currentCityName;
    public final String currentCityFromId;

    private static final long serialVersionUID = 8038310944946369808L;

    public UnCertainLocalChannelData(Channel channel, String groupId) {
        // The account's sessionTag and sessionToken serve as the city name and its from-id.
        HipuAccount hipuAccount = AccountManager2.getInstance().getCurrentAccount();
        if (hipuAccount != null) {
            this.currentCityName = hipuAccount.sessionTag;
            this.currentCityFromId = hipuAccount.sessionToken;
        } else {
            this.currentCityName = "";
            this.currentCityFromId = "";
        }

        if (channel == null) {
            this.channel = new Channel();
        } else {
            this.channel = channel;
        }
        // channelId is read after the null replacement, so when no channel was passed it comes
        // from the new Channel.
        this.channelId = this.channel.id;

        if (groupId == null) {
            this.groupId = "";
        } else {
            this.groupId = groupId;
        }
    }
}
