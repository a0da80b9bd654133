/*
 * Carries out the actions of question-and-answer cards (WendaCard) in a channel list: opening the
 * answer page, opening or subscribing to the card's source channel, and thumbing up. Channel
 * actions build a Channel from card.extra.fromId and pass it to ChannelManager or ChannelRouter,
 * then send a ReportEvent naming the list's current channel from refreshData. Document opens start
 * NewsActivity with the whole card as an extra. Thumb-up changes the card locally, then sends a
 * ThumbUpUseCase request. Most report paths read refreshData.channel without a check, so they
 * expect a helper built with refresh data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.UseCase;

public class ZhihuCardViewActionHelper extends BaseCardViewActionHelper<WendaCard> implements IZhihuActionHelper {

    public ZhihuCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public ZhihuCardViewActionHelper() {
    }

    public static ZhihuCardViewActionHelper createFrom() {
        return new ZhihuCardViewActionHelper();
    }

    /**
     * Returns a Channel holding only the fromId, or null when the card, its extra or the fromId is
     * missing or empty; the subscribe methods treat null as "do nothing", so the callback is not
     * invoked either.
     */
    private Channel getChannel(WendaCard card) {
        if (card == null || card.extra == null || StringUtil.isEmpty(card.extra.fromId)) {
            return null;
        }
        Channel channel = new Channel();
        channel.fromId = card.extra.fromId;
        return channel;
    }

    @Override
    public boolean getZhihuChannelSubscribeStatus(WendaCard card) {
        if (card == null) {
            return false;
        } else if (card.extra != null) {
            Channel channel = new Channel();
            channel.fromId = card.extra.fromId;
            return ChannelManager.getInstance().isSubscribed(channel);
        }
        return false;
    }

    @Override
    public boolean isCurrentInZhihuChannel(WendaCard card) {
        if (card == null) {
            return false;
        }
        // True when the list channel's fromId equals the card's extra.fromId, and also whenever
        // the card has no extra. Example: list fromId "a", card fromId "b" gives false; a card
        // whose extra is null gives true.
        if (refreshData.channel != null
                && refreshData.channel.fromId != null
                && card.extra != null
                && refreshData.channel.fromId.equals(card.extra.fromId)) {
            return true;
        }
        return card.extra == null;
    }

    @Override
    public void luanchToZhihuChannel(WendaCard card) {
        if (card != null && card.extra != null) {
            Activity activity = (Activity) context;
            Channel channel = new Channel();
            channel.fromId = card.extra.fromId;

            // Opens the card's source channel, but the report names the list channel the tap came
            // from, not the opened one.
            ChannelRouter.launchNormalChannel(activity, channel, "");
            new ReportEvent.Builder(300)
                    .pageFrom(17)
                    .fromId(refreshData.channel.fromId)
                    .channelName(refreshData.channel.name)
                    .cType(card.cType)
                    .impId(card.impId)
                    .send();
        }
    }

    @Override
    public void openZhihuChannel(WendaCard card) {
        if (card == null) {
            return;
        }
        if (card.extra != null) {
            // The vertical channel is chosen by the template and interestId in extra, with the
            // card title passed along.
            ChannelRouter.launchVerticalChannel((Activity) context,
                    card.extra.template,
                    card.extra.interestId,
                    card.title);
            new ReportEvent.Builder(1304)
                    .pageFrom(17)
                    .cardType(1026)
                    .docId(card.id)
                    .cType(card.cType)
                    .impId(card.impId)
                    .send();
        }
    }

    @Override
    public void subscribeZhihuChannel(WendaCard card, IZhihuActionHelper.IUICallback callback) {
        if (card == null) {
            return;
        }
        Channel channel = getChannel(card);
        if (channel != null) {
            // Booking goes into the group held by ChannelState; result 0 maps to
            // onSubscribeSuccess and any other value to onSubscribeFail, and a null callback
            // silences both.
            ChannelManager.getInstance().bookChannel(ChannelState.getInstance().groupId, channel,
                    "channel_news_list", 0, new ChannelManager.OnChannelBookListener() {
                        @Override
                        public void onChannelBookResult(int result, Channel newChannel) {
                            if (callback == null) {
                                return;
                            }
                            if (result != 0) {
                                callback.onSubscribeFail();
                            } else {
                                callback.onSubscribeSuccess();
                            }
                        }
                    });
            // Sent without waiting on the listener, so the report does not depend on the booking
            // result.
            new ReportEvent.Builder(301)
                    .pageFrom(17)
                    .cardType(1026)
                    .cType(card.cType)
                    .channelName(refreshData.channel.name)
                    .fromId(refreshData.channel.fromId)
                    .impId(card.impId)
                    .send();
        }
    }

    @Override
    public void unSubscribeZhihuChannel(WendaCard card, IZhihuActionHelper.IUICallback callback) {
        if (card == null) {
            return;
        }
        Channel channel = getChannel(card);
        if (channel != null) {
            // getChannel only validates the fromId here; the channel to delete is looked up in
            // ChannelManager, and an unknown fromId ends the call with no callback.
            channel = ChannelManager.getInstance().findChannelByFromId(card.extra.fromId);
            if (channel == null) {
                return;
            }
            // Unsubscribing reuses the subscribe callbacks: result 0 calls onSubscribeSuccess,
            // anything else onSubscribeFail.
            ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.OnChannelDeleteListener() {
                @Override
                public void onChannelDelete(int result) {
                    if (callback == null) {
                        return;
                    }
                    if (result != 0) {
                        callback.onSubscribeFail();
                    } else {
                        callback.onSubscribeSuccess();
                    }
                }
            });
            new ReportEvent.Builder(304)
                    .pageFrom(17)
                    .cardType(1026)
                    .cType(card.cType)
                    .channelName(refreshData.channel.name)
                    .fromId(refreshData.channel.fromId)
                    .impId(card.impId)
                    .send();
        }
    }

    @Override
    public void openDoc(WendaCard card) {
        if (card == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        // Putting the card in as an extra requires WendaCard to be Parcelable or Serializable.
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        context.startActivity(intent);
    }

    @Override
    public void openDocFromComment(WendaCard card) {
        if (card == null) {
            return;
        }
        // The extra_info bundle with pop_write_comment_window set to 1 is the only difference from
        // openDoc.
        Bundle extraInfo = new Bundle();
        extraInfo.putInt("pop_write_comment_window", 1);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        intent.putExtra("extra_info", extraInfo);
        context.startActivity(intent);
	}

	/**
	 * Browser opening, profile launch and their reports do nothing for this card type.
	 */
	@Override
    public void openDocInBrowser(WendaCard card) {
    }

    @Override
    public void launchProfile(WendaCard card) {
    }

    @Override
    public void reportOpenDoc(WendaCard card) {
        // Card type comes from getReportCardType, which returns 1026 in this class.
        new ReportEvent.Builder(26)
                .pageFrom(17)
                .cardType(getReportCardType(card))
                .channelId(refreshData.channel.id)
                .fromId(refreshData.channel.fromId)
                .docId(card.id)
                .groupFromId(card.groupFromId)
                .groupId(card.groupId)
                .impId(card.impId)
                .send();
    }

    @Override
    public void reportOpenDocFromComment(WendaCard card) {
        // Uses a fixed card type and the "inputbox" entrance rather than getReportCardType.
        new ReportEvent.Builder(912)
                .pageFrom(17)
                .cardType(1026)
                .entrance("inputbox")
                .fromId(refreshData.channel.fromId)
                .channelId(refreshData.channel.id)
                .docId(card.id)
                .impId(card.impId)
                .send();
    }

    @Override
    public void reportOpenDocInBrowser(WendaCard card) {
    }

    @Override
    public void reportThumbUpDoc(WendaCard card) {
        // page_id stays 0 unless the context supplies a page enum; the branch follows card.isUp as
        // it stands at call time.
        int page_id = 0;
        if (context instanceof PageEnumProvider) {
            page_id = ((PageEnumProvider) context).getPageEnumId();
        }
        if (card.isUp) {
            AnalyticsReporter.reportThumbUp(3080, null, card, page_id, getReportCardType(card));
            EventTracker.trackThumbUp(context);
        } else {
            AnalyticsReporter.reportThumbDown(page_id, refreshData.groupId, refreshData.groupFromId, card.id,
                    refreshData.channel.id, card.log_meta, card.impId, refreshData.channel.fromId, card.cType, getReportCardType(card), card);
            EventTracker.trackThumbDown(context);
        }
    }

    @Override
    public boolean thumbUpDoc(WendaCard card) {
        // A card already thumbed down cannot be thumbed up, and false tells the caller nothing
        // changed; otherwise the card is updated before the request is sent.
        if (card.isDown) {
            return false;
        }
        card.thumbUp();
        // Tied to the presenter's lifecycle owner and given the io and main-thread schedulers; the
        // observer adds no handling of its own.
        UseCase<CardRequest, CardResponse> uc = new ThumbUpUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        // The request carries the list's source type and channel id along with the card.
        CardRequest cardRequest = CardRequest.create(card, refreshData.sourceType, refreshData.channel.id);
        uc.execute(cardRequest, new ChannelListObserver<CardResponse>() {

        });
        return true;
    }

    @Override
    public boolean thumbDownDoc(WendaCard card) {
        return false;
    }

    @Override
    public void reportThumbDownDoc(WendaCard card) {
    }

    @Override
    public int getReportCardType(WendaCard card) {
        return 1026;
    }
}
