/*
 * Keeps a push-check card at the head of the shared list while either system notifications or the
 * in-app push switch is off, and removes it once both are on. Each block only looks at index 0.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.NewsListResponse;
import unnamed.PushSwitch;

public class AddPushCheckCardConsumer<ChannelNewsListResponse extends NewsListResponse<Item>, Item> implements Consumer<ChannelNewsListResponse> {
    private final String PUSH_CHECK = "push_check";
    private final List<Item> localList;
    private PushHistoryCheckCard pushHistoryCheckCard;

    public AddPushCheckCardConsumer(List<Item> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        // The system notification check runs first; when it adds the card, the return skips the
        // in-app switch check.
        if (!YdPushUtil.areNotificationsEnabled2()) {
            if (localList != null && !(localList.get(0) instanceof PushHistoryCheckCard)) {
                pushHistoryCheckCard = new PushHistoryCheckCard.Builder().setCardType(PUSH_CHECK).build();
                localList.add(0, ((Item) pushHistoryCheckCard));
                return;
            }
        }

        if (!PushSwitch.getInstance().isPushEnabled()) {//关闭APP内的通知开关
            // This runs when notifications are enabled, or when they are off but the head already
            // holds a push-check card.
            if (localList != null && !(localList.get(0) instanceof PushHistoryCheckCard)) {
                pushHistoryCheckCard = new PushHistoryCheckCard.Builder().setCardType(PUSH_CHECK).build();
                localList.add(0, ((Item) pushHistoryCheckCard));
                return;
            }
        }

        // Removal needs both switches on and a push-check card at the head. A card already at the
        // head while either switch is off falls through both earlier blocks and stays in place.
        if ((localList.get(0) instanceof PushHistoryCheckCard) && PushSwitch.getInstance().isPushEnabled() && YdPushUtil.areNotificationsEnabled2()) {
            localList.remove(0);
        }
    }

}
