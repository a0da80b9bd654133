/*
 * Handles opening a celebrity post card, opening it at its comment box, launching its source
 * profile and thumbing it up, with matching analytics under page 17 and card type 98. Opening
 * starts NewsActivity with the card, the News page type and the card's display type. The comment
 * path also passes the refresh data and a bundle flag for the comment window. Thumb-up marks the
 * card locally and then runs a use case on the io scheduler, with results on the main thread. The
 * report methods read channel ids from refreshData, so it must hold a channel.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AnalyticsReporter;
import unnamed.ChannelListObserver;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.UseCase;

/**
 * An ActionHelper for WeiboCelebrity card.
 */
public class WeiboCelebrityCardViewActionHelper extends BaseCardViewActionHelper<WeiboCelebrityCard> implements IAdmireActionHelper<WeiboCelebrityCard>, IOpenDocHelper<WeiboCelebrityCard>, IThumpUpHelper<WeiboCelebrityCard>, IThumpDownHelper<WeiboCelebrityCard> {

    private final String mViewName = "tweet_picture";


    public WeiboCelebrityCardViewActionHelper(INewsAdapter adapter, @NonNull Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public WeiboCelebrityCardViewActionHelper() {
    }

    /**
     * Factory that uses the no-argument constructor, so the returned helper receives no adapter,
     * context or refresh data through the constructor.
     */
    public static WeiboCelebrityCardViewActionHelper createFrom() {
        return new WeiboCelebrityCardViewActionHelper();
    }


    @Override
    public void launchSource(WeiboCelebrityCard card, IAdmireActionHelper.IUiCallback iUiCallback) {
        if (card == null) {
            return;
        }
        // The profile opens only when the card has a media channel, but the event below is
        // reported either way.
        if (card.weMediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(context, card.weMediaChannel.fromId);
        }
        // The event targets the current feed channel's ids rather than the card's media channel,
        // with page 17 and card type 98 written as literals.
        new ReportEvent.Builder(300)
                .pageId(17)
                .cardType(98)
                .targetFromId(refreshData.channel.fromId)
                .targetId(refreshData.channel.id)
                .impId(card.impId)
                .report();
    }

    @Override
    public void requestStatus(WeiboCelebrityCard card, IAdmireActionHelper.IUiCallback iUiCallback) {
    }

    @Override
    public void openDocInBrowser(WeiboCelebrityCard card) {
    }

    @Override
    public void openDoc(WeiboCelebrityCard card) {
        if (card == null) {
            return;
        }
        // The whole card is passed as the newsData extra, along with the News page type and its
        // displayType.
        final Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        context.startActivity(intent);
    }

    @Override
    public void openDocFromComment(WeiboCelebrityCard card) {
        if (card == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        // Unlike openDoc, this path also passes refresh_data and an extra_info bundle holding
        // pop_write_comment_window set to 1.
        bundle.putInt("pop_write_comment_window", 1);
        final Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        intent.putExtra("refresh_data", refreshData);
        intent.putExtra("extra_info", bundle);
        context.startActivity(intent);
    }

    @Override
    public void admire(WeiboCelebrityCard card, IAdmireActionHelper.IUiCallback iUiCallback) {

    }

    @Override
    public void dislike(WeiboCelebrityCard card, IAdmireActionHelper.IUiCallback iUiCallback) {

    }

    @Override
    public int getReportCardType(WeiboCelebrityCard card) {
        // Every card handled here reports as type 98.
        return 98;
    }


    @Override
    public int getReportPage() {
        return 17;
    }

    @Override
    public void reportOpenDocInBrowser(WeiboCelebrityCard weiboCelebrityCard) {
    }

    @Override
    public void reportOpenDoc(WeiboCelebrityCard weiboCelebrityCard) {
        // Event 26 takes the channel ids from refreshData and the doc, group and impression ids
        // from the card.
        new ReportEvent.Builder(26)
                .pageId(getReportPage())
                .cardType(getReportCardType(weiboCelebrityCard))
                .targetId(refreshData.channel.id)
                .targetFromId(refreshData.channel.fromId)
                .docId(weiboCelebrityCard.id)
                .groupFromId(weiboCelebrityCard.groupFromId)
                .groupId(weiboCelebrityCard.groupId)
                .impId(weiboCelebrityCard.impId)
                .report();
    }

    @Override
    public void reportOpenDocFromComment(WeiboCelebrityCard weiboCelebrityCard) {
        // Event 912 records this comment-entry open with the result inputbox and the same channel
        // and card ids as reportOpenDoc.
        new ReportEvent.Builder(912)
                .pageId(getReportPage())
                .cardType(getReportCardType(weiboCelebrityCard))
                .result("inputbox")
                .targetFromId(refreshData.channel.fromId)
                .targetId(refreshData.channel.id)
                .docId(weiboCelebrityCard.id)
                .impId(weiboCelebrityCard.impId)
                .report();
    }

    @Override
    public boolean thumbUpDoc(WeiboCelebrityCard card) {
        // Null cards and cards already thumbed down are refused with false before any tracking or
        // request.
        if (null == card) {
            return false;
        }
        if (card.isDown) {
            return false;
        }
        // The click is tracked and the card is marked up locally before the request starts, so
        // neither waits for the server.
        EventTracker.trackClick(context, "tweet_pictureThumbUp");
        card.thumbUp();
        final UseCase<CardRequest, CardResponse> useCase = new ThumbUpUseCase(adapter.getPresenter().
                getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        // The empty anonymous observer leaves the result to ChannelListObserver's default
        // handling.
        useCase.execute(
                CardRequest.create(card, refreshData.sourceType, refreshData.channel.id), new ChannelListObserver<CardResponse>() {
                }
        );
        return true;
    }

    @Override
    public boolean thumbDownDoc(WeiboCelebrityCard card) {
        return false;
    }

    @Override
    public void reportThumbUpDoc(WeiboCelebrityCard card) {
        // Same split as in VineCardViewActionHelper: event 3080 with thumb-up tracking when isUp
        // is set; otherwise the detailed report followed by thumb-down tracking.
        if (card.isUp) {
            AnalyticsReporter.reportThumbUp(3080, null,
                    card, getReportPage(), getReportCardType(card));
            EventTracker.trackThumbUp(context);
        } else {
            AnalyticsReporter.reportThumbUpDetail(getReportPage(), refreshData.groupId,
                    refreshData.groupFromId, card.id, refreshData.channel.id,
                    card.log_meta, card.impId, refreshData.channel.fromId,
                    card.cType, getReportCardType(card), card);
            EventTracker.trackThumbDown(context);
        }
    }

    @Override
    public void reportThumbDownDoc(WeiboCelebrityCard weiboCelebrityCard) {

    }

}
