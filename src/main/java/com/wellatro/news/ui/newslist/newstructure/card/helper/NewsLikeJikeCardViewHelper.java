/*
 * Handles opening, thumb-up and open reporting for NewsLikeJike cards. Both open methods first run
 * doPreWhenOpenDoc, then start NewsActivity with the card and a fixed News page type. thumbUpDoc
 * changes the card's state at once and then sends a ThumbUpUseCase request tied to the presenter's
 * lifecycle, with its response handled by an empty observer. The browser open and several report
 * hooks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager2;
import unnamed.AppSettings;
import unnamed.ChannelListObserver;
import unnamed.EventTracker;
import unnamed.PageStatManager;

import unnamed.UseCase;

/**
 * The base class is typed to NewsLikeJike, but both interfaces are typed to Card, so these methods
 * accept any Card.
 */
public class NewsLikeJikeCardViewHelper extends BaseCardViewActionHelper<NewsLikeJike>
        implements IOpenDocHelper<Card>, IThumpUpHelper<Card> {
    public News mCard;
    private final String mViewName;

    public NewsLikeJikeCardViewHelper() {
        mViewName = "newsLikeJike";
    }

    public NewsLikeJikeCardViewHelper(INewsAdapter iNewsAdapter, Context context, RefreshData refreshData) {
        super(iNewsAdapter, context, refreshData);
        mViewName = "newsLikeJike";
    }

    /**
     * Same click side effects as the base helper's open path; refreshData.channel must be set.
     */
    private void doPreWhenOpenDoc(Card card) {
        AccountManager2.getInstance().onDocClicked(card.id, refreshData.channel.id);
        PopupTipsManager.getInstance().increaseHomeCount();
        AppSettings.getInstance().setLastClickedDoc(card.cType, card.id);
        VideoManager.getInstance().hideAndReleaseVideoView();
    }

    @Override
    public void openDoc(Card card) {
        if (card == null)
            return;
        doPreWhenOpenDoc(card);
        // Page type is always News, whatever the card; push_meta is attached whenever it is
        // present, with no rstype check.
        Intent intent = new Intent(context, com.wellatro.news.ui.newsmain.NewsActivity.class);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", com.wellatro.news.data.card.Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        if (refreshData.pushMeta != null)
            intent.putExtra("push_meta", refreshData.pushMeta);
        context.startActivity(intent);
    }

    @Override
    public void openDocFromComment(Card card) {
        if (card == null)
            return;
        // Unlike openDoc, neither source_type nor push_meta is sent, and NewsActivity is asked to
        // scroll to the comments.
        doPreWhenOpenDoc(card);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", com.wellatro.news.data.card.Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        intent.putExtra("scroll_to_comment", true);
        context.startActivity(intent);
    }

    @Override
    public void openDocInBrowser(Card card) {
    }

    @Override
    public void reportOpenDoc(Card card) {
        if (card == null)
            return;
        // Null cards are skipped; others are recorded against the refresh's uniqueId.
        PageStatManager.getInstance().reportOpenDoc(refreshData.uniqueId, card);
    }

    @Override
    public void reportOpenDocFromComment(Card card) {
    }

    @Override
    public void reportOpenDocInBrowser(Card card) {
    }

    @Override
    public void reportThumbUpDoc(Card card) {
    }

    public void setCard(News news) {
        mCard = news;
    }

    @Override
    public boolean thumbUpDoc(Card card) {
        if (card == null)
            return false;
        // A card already voted down cannot be thumbed up; the method returns false and nothing is
        // sent.
        if (card.isDown)
            return false;
        EventTracker.onEvent(context, "newsLikeJikeThumbUp");
        // The card changes before the request, so the list shows the vote at once; true is
        // returned once the request is dispatched, not when it succeeds.
        card.thumbUp();
        // The request runs on the io scheduler and is observed on the main thread, bound to the
        // presenter's lifecycle owner.
        UseCase<CardRequest, CardResponse> useCase = new ThumbUpUseCase(
                adapter.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        useCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<CardResponse>() {
                });
        return true;
    }
}
