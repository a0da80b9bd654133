/*
 * Follows and unfollows a media channel by booking it in ChannelManager, and reads the follow
 * state back from isChannelBooked rather than from any result code. Admire and dislike each call
 * the UI callback twice. The first call comes right after starting the request, with the booked
 * state read at that moment and in-progress true. The second comes from the manager's callback,
 * with in-progress false. The user's own channel can be neither followed nor opened here.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.admire;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;

import unnamed.AccountManager2;
import unnamed.ChannelManager;
import unnamed.ToastUtil;

public class WeMediaActionHelper implements IAdmireActionHelper<IWeMediaInfo> {

    private final Context mContext;

    public WeMediaActionHelper(Context context) {
        this.mContext = context;
    }

    @Override
    public void admire(IWeMediaInfo weMediaInfo, final IUiCallback uiCallback) {
        if (weMediaInfo == null){
            return;
        }
        final Channel channel = weMediaInfo.getWeMediaChannel();
        // Following your own channel is refused with a toast. The callback reports not-admired
        // with the in-progress flag cleared.
        if (AccountManager2.getInstance().isSelfChannel(channel)) {
            ToastUtil.showToast("不可以关注自己哦~", false);
            if (uiCallback != null) {
                uiCallback.onStatus(false, false);
            }
            return;
        }
        if (channel != null) {
            // The result code and booked channel passed to the callback are ignored; the status is
            // re-read from the manager instead.
            ChannelManager.getInstance().bookChannel("g181", channel,
                    "channel_news_list", 0,
                    new ChannelManager.BookCallback() {
                        @Override
                        public void onChannelBookResult(int result, Channel bookedChannel) {
                            if (uiCallback != null) {
                                boolean isAdmired = ChannelManager.getInstance().isChannelBooked(channel);
                                uiCallback.onStatus(isAdmired, false);
                            }
                        }
                    });
            // Runs right after bookChannel returns, so the reported state is whatever the manager
            // holds at that moment.
            if (uiCallback != null) {
                boolean isAdmired = ChannelManager.getInstance().isChannelBooked(channel);
                uiCallback.onStatus(isAdmired, true);
            }
        }
    }

    @Override
    public void dislike(IWeMediaInfo weMediaInfo, final IUiCallback uiCallback) {
        if (weMediaInfo == null){
            return;
        }
        if (weMediaInfo.getWeMediaChannel() == null){
            return;
        }
        final Channel inputChannel = weMediaInfo.getWeMediaChannel();
        // Looks up the stored channel by fromId in the same group used when booking, and unbooks
        // that instance rather than the card's copy. If none is stored, dislike returns without a
        // callback.
        final Channel channel = ChannelManager.getInstance().findChannel(inputChannel.fromId, "g181");
        if (channel == null) {
            return;
        }
        ChannelManager.getInstance().unbookChannel(channel,
                new ChannelManager.DeleteCallback() {
                    @Override
                    public void onChannelDelete(int result) {
                        if (uiCallback != null) {
                            boolean isAdmired = ChannelManager.getInstance().isChannelBooked(channel);
                            uiCallback.onStatus(isAdmired, false);
                        }
                    }
                });
        if (uiCallback != null) {
            boolean isAdmired = ChannelManager.getInstance().isChannelBooked(channel);
            uiCallback.onStatus(isAdmired, true);
        }
    }

    @Override
    public void launchSource(IWeMediaInfo weMediaInfo, IUiCallback uiCallback) {
        if (weMediaInfo == null){
            return;
        }

        Channel channel = weMediaInfo.getWeMediaChannel();
        // The user's own channel opens nothing. Any other non-null channel opens the profile feed
        // for its fromId.
        if (AccountManager2.getInstance().isSelfChannel(channel)) {
            return;
        }
        if (channel != null) {
            ProfileFeedActivityV2.launchActivity(mContext, channel.fromId);
        }
    }

    @Override
    public void requestStatus(IWeMediaInfo weMediaInfo, IUiCallback uiCallback) {
        if (weMediaInfo == null){
            return;
        }
        Channel channel = weMediaInfo.getWeMediaChannel();
        // Answered synchronously from the local booking state, with no request and in-progress
        // always false.
        boolean isAdmired = ChannelManager.getInstance().isChannelBooked(channel);
        if (uiCallback != null) {
            uiCallback.onStatus(isAdmired, false);
        }
    }
}
