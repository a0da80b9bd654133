/*
 * Handles favorite, unfavorite and thumb-up actions on feed cards, along with the analytics that
 * go with them. Each action builds a use case bound to the adapter presenter's lifecycle owner.
 * The use case runs on the io scheduler and delivers results on the Android main thread. Its
 * request is built from the card plus the refresh data's source type and channel id. Results reach
 * callers through an optional FavoriteActionCallback, with error codes chosen by exception type.
 * The report methods share page 17, a card type derived from the card's cType and displayType, and
 * mActionSrc.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UnFavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.ApiErrorToast;
import unnamed.ChannelListObserver;
import unnamed.EventTracker;
import unnamed.UseCase;

public class VineCardViewActionHelper<TCard extends Card> extends BaseCardViewActionHelper<TCard>
        implements IFavoriteHelper<TCard>, IThumpUpHelper<TCard> {

    public VineCardViewActionHelper(INewsAdapter adapter, @NonNull Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    @Override
    public int getReportPage() {
        // Fixed page id used by every report method in this class.
        return 17;
    }

    @Override
    public void favoriteDoc(@NonNull TCard card, @Nullable FavoriteActionCallback cb) {
        UseCase<CardRequest, FavoriteDocUseCase.Response> useCase =
                new FavoriteDocUseCase(adapter.getPresenter().getLifecycleOwner(),
                        Schedulers.io(), AndroidSchedulers.mainThread());
        // The request reads refreshData.channel.id, so refreshData must hold a channel before any
        // action runs.
        useCase.execute(
                CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<FavoriteDocUseCase.Response>() {

                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        // The base observer's handling runs before the callback hears of the
                        // success.
                        super.onNext(response);
                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // With no callback, errors go only to the base observer, and no toast is
                        // shown, because the toasts sit inside the callback branches.
                        if (cb == null) {
                            return;
                        }
                        // A favorite-specific failure passes its own code to both the callback and
                        // the toast, while a common error uses -1 for both.
                        if (e instanceof FavoriteException) {
                            final int errorCode = ((FavoriteException) e).getErrorCode();
                            cb.onError(errorCode);
                            ApiErrorToast.show(context, errorCode);
                        } else if (e instanceof CommonErrorException) {
                            cb.onError(-1);
                            ApiErrorToast.show(context, -1);
                        } else {
                            // Any other error gives the callback -2.
                            cb.onError(-2);
                        }
                    }
                }
        );
    }

    @Override
    public int getReportCardType(@Nullable TCard card) {
        // Maps the card to a report type: null gives 0, a picture card 24, a news card with
        // displayType 6 gives 11, and anything else 59. For example, a news card with displayType
        // 3 reports 59.
        if (card == null) {
            return 0;
        } else if ("picture".equals(card.cType)) {
            return 24;
        } else if ("news".equals(card.cType) && ((Card) card).displayType == 6) {
            return 11;
        }
        return 59;
    }

    @Override
    public void reportFavoriteDoc(@NonNull TCard card) {
        // The account manager is refreshed before the favorite is reported; the unfavorite report
        // does not do this.
        AccountManager2.getInstance().refresh();
        final ContentValues extras = new ContentValues();
        extras.put("channelid", refreshData.channel.id);
        // mActionSrc is public and mutable, so callers can change the source recorded here, in the
        // unfavorite report and in its tracking event.
        extras.put("actionSrc", mActionSrc);

        AnalyticsReporter.reportFavorite(getReportPage(), card, extras,
                getReportCardType(card));
    }

    @Override
    public void reportThumbUpDoc(@NonNull TCard card) {
        // Chooses the report by the card's current isUp flag. When it is set, the short event 3080
        // is sent with thumb-up tracking. Otherwise a detailed report with group and channel ids
        // is sent, followed by thumb-down tracking.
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
    public void reportUnFavoriteDoc(@NonNull TCard card) {
        final ContentValues extras = new ContentValues();
        extras.put("channelid", refreshData.channel.id);
        extras.put("actionSrc", mActionSrc);

        AnalyticsReporter.reportUnFavorite(getReportPage(), card, extras,
                getReportCardType(card));
        EventTracker.trackUnFavorite(context, mActionSrc);
    }

    @Override
    public boolean thumbUpDoc(@NonNull TCard card) {
        // Delegates with a plain observer, so the result gets only the observer's default
        // handling.
        return thumbUpDoc(card, new ChannelListObserver<CardResponse>());
    }

    @Override
    public void unFavoriteDoc(@NonNull TCard card, @Nullable FavoriteActionCallback cb) {
        // Unlike favoriteDoc, only success is forwarded; failures never reach the callback.
        UseCase<CardRequest, CardResponse> useCase = new UnFavoriteDocUseCase(adapter
                .getPresenter().getLifecycleOwner(), Schedulers.io(),
                AndroidSchedulers.mainThread());
        useCase.execute(
                CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<CardResponse>() {

                    @Override
                    public void onNext(CardResponse response) {
                        super.onNext(response);
                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }
                }
        );
    }

    /**
     * Cards already thumbed down are refused with false and no request. Otherwise the card is
     * marked up locally through thumbUp before the request starts, and the method returns true
     * without waiting for the result.
     */
    public boolean thumbUpDoc(@NonNull TCard card, ChannelListObserver<CardResponse> observer) {
        if (card == null || card.isDown) {
            return false;
        }
        card.thumbUp();
        UseCase<CardRequest, CardResponse> useCase = new ThumbUpUseCase(adapter
                .getPresenter().getLifecycleOwner(), Schedulers.io(),
                AndroidSchedulers.mainThread());
        useCase.execute(
                CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                observer
        );
        return true;
    }

    public VineCardViewActionHelper() {
    }

    /**
     * Action source added to the favorite and unfavorite reports; it defaults to beauty.
     */
    public String mActionSrc = "beauty";
}
