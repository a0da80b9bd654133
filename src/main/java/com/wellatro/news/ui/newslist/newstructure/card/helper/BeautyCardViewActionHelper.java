/*
 * Handles user actions on picture-style cards in a news list: opening the detail screen,
 * favoriting, sharing, and thumbing up or down, along with the analytics report for each. The
 * actions that change server state build a use case bound to the adapter presenter's lifecycle
 * owner. That use case runs on the io scheduler and delivers results on the Android main thread.
 * Its CardRequest is built from the card, refreshData.sourceType and refreshData.channel.id. The
 * context, adapter and refreshData fields are inherited, and context is cast to Activity or
 * FragmentActivity whenever a screen or the share dialog is launched. Report methods read
 * refreshData and card fields and send them through AnalyticsReporter and EventTracker.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbDownUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UnFavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.TransitionHelper;
import unnamed.AccountManager2;
import unnamed.UseCase;
import unnamed.PageStatManager;
import unnamed.AppSettings;
import unnamed.ApiErrorToast;
import unnamed.ChannelManager;
import unnamed.AppContext;
import unnamed.StringUtil;
import unnamed.PageEnumProvider;

public class BeautyCardViewActionHelper<TCard extends Card> extends BaseCardViewActionHelper<TCard>
        implements IOpenDocHelper<TCard>,
        IFavoriteHelper<TCard>,
        IShareDocHelper<TCard>,
        IThumpDownHelper<TCard>,
        IThumpUpHelper<TCard> {

    /**
     * Written as actionSrc in the favorite and unfavorite reports, and passed to
     * EventTracker.onUnFavorite. Subclasses can overwrite it in their constructors, and the vine
     * subclass sets it to an empty string.
     */
    public String mActionSrc = "beauty";

    public BeautyCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    /**
     * Passes nothing to the base class. Every action method below reads context, adapter or
     * refreshData, so those need values before any action runs.
     */
    public BeautyCardViewActionHelper() {
    }

    /**
     * Offline click report, which also carries the list's source type and search keyword.
     */
    private void reportOfflineOpenDoc(TCard news) {
        CardViewReportUtils.reportClick(context, news, adapter, refreshData.sourceType, refreshData.keyword);
    }

    /**
     * Real-time page statistic keyed by the refresh's uniqueId.
     */
    private void reportRealTimeOpenDoc(TCard news) {
        PageStatManager.getInstance().onDocOpened(refreshData.uniqueId, news);
    }

    @Override
    public int getReportPage() {
        // Fixed page id used as the page argument of the favorite, unfavorite and thumb reports.
        return 17;
    }

    @Override
    public void favoriteDoc(TCard news, FavoriteActionCallback cb) {
        // The use case is tied to the presenter's lifecycle owner, so its subscription follows
        // that owner. cb may be null, and both callbacks check for that before use.
        UseCase<CardRequest, FavoriteDocUseCase.Response> useCase = new FavoriteDocUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        useCase.execute(CardRequest.create(news, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<FavoriteDocUseCase.Response>() {

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's error handling first, whether or not a callback
                        // was given.
                        super.onError(e);
                        if (cb == null) {
                            return;
                        }

                        // A FavoriteException passes its own code to cb and the toast; a
                        // CommonErrorException maps to -1. Any other error gives cb -2.
                        if (e instanceof FavoriteException) {
                            int errorCode = ((FavoriteException) e).getErrorCode();
                            cb.onError(errorCode);
                            ApiErrorToast.show(context, errorCode);
                        } else if (e instanceof CommonErrorException) {
                            cb.onError(-1);
                            ApiErrorToast.show(context, -1);
                        } else {
                            // Unrecognised errors reach the callback but show no toast.
                            cb.onError(-2);
                        }
                    }

                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        // Base handling runs before cb hears of success.
                        super.onNext(response);
                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }
                });
    }

    @Override
    public int getReportCardType(TCard card) {
        // Maps a card to its numeric report type: null gives 0, cType "picture" gives 24, and
        // cType "news" with displayType 6 gives 11. Anything else gives 59; for example, a "news"
        // card with displayType 3 falls through to 59. Calling equals on the literal also copes
        // with a null cType.
        if (card == null) {
            return 0;
        }
        if ("picture".equals(card.cType)) {
            return 24;
        } else if ("news".equals(card.cType)) {
            if (card.displayType == 6) {
                return 11;
            }
        }
        return 59;
    }

    @Override
    public void openDocFromComment(TCard card) {
        if (card == null) {
            return;
        }
        // The card is marked as viewed before the detail screen starts.
        AppSettings.getInstance().markDocViewed(card.cType, card.id);

        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("pageType", Card.PageType.Beauty);
        // Tells the detail screen to open scrolled to the comments.
        intent.putExtra("scroll_to_comment", true);

        // Assumes the helper's context is an Activity; any other Context fails this cast.
        Activity activity = (Activity) this.context;
        activity.startActivity(intent);
        // Zero resources turn off the transition animation for this launch.
        activity.overridePendingTransition(0, 0);
    }

    public void openDocWithShareElement(TCard card, ImageView view) {
        if (card == null) {
            return;
        }

        // Same launch as openDocFromComment, but without scrolling to comments, and it forwards
        // push metadata when present.
        AppSettings.getInstance().markDocViewed(card.cType, card.id);

        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("pageType", Card.PageType.Beauty);
        intent.putExtra("scroll_to_comment", false);

        // push_meta is added only when the refresh carried it, so the detail screen gets no such
        // extra otherwise.
        if (refreshData.pushMeta != null) {
            intent.putExtra("push_meta", refreshData.pushMeta);
        }

        // Without a shared element transition, fall back to a plain activity animation.
        if (view != null) {
            // Hands the intent, the tapped view and card.image to the transition helper. When it
            // returns true, only startActivity runs, with no override animation.
            if (!TransitionHelper.getInstance().tryShareElementTransition(intent, view, card.image)) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(2130772038, 2130772050);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(2130772038, 2130772050);
        }
    }

    @Override
    public void reportFavoriteDoc(TCard news) {
        AccountManager2.getInstance().getAccount().getUserId();
        // Extra values carry the channel id and mActionSrc. Page 17 and the type from
        // getReportCardType go as separate arguments.
        ContentValues extraValues = new ContentValues();
        extraValues.put("channelid", refreshData.channel.id);
        extraValues.put(
                "actionSrc",
                mActionSrc
        );
        AnalyticsReporter.reportFavorite(
                getReportPage(),
                news,
                extraValues,
                getReportCardType(news)
        );
    }

    @Override
    public void reportOpenDoc(TCard news) {
        // A null card sends no report; otherwise the offline report is sent first, then the
        // real-time one.
        if (news == null) {
            return;
        }

        reportOfflineOpenDoc(news);
        reportRealTimeOpenDoc(news);
    }

    @Override
    public void reportOpenDocFromComment(TCard card) {
        ContentValues extraValues = new ContentValues();
        // impid is added only when non-empty and logmeta only when non-null, so the report omits
        // them rather than sending blanks.
        if (!StringUtil.isEmpty(card.impId)) {
            extraValues.put("impid", card.impId);
        }
        extraValues.put("itemid", card.id);
        if (card.log_meta != null) {
            extraValues.put("logmeta", card.log_meta);
        }
        // Reports only while the context is a HipuBaseAppCompatActivity that is not finishing. The
        // page id is read by casting that context to PageEnumProvider.
        if (context instanceof HipuBaseAppCompatActivity && !((Activity) context).isFinishing()) {
            AnalyticsReporter.reportDocAction(
                    904,
                    ((PageEnumProvider) context).getPageEnumId(),
                    card,
                    null,
                    null,
                    0,
                    null,
                    getReportCardType(card), ChannelState.getInstance().scaleTypesMap, ChannelState.getInstance().presenter);
        }
    }

    @Override
    public void reportShareDoc(TCard news) {
        ContentValues values = new ContentValues();
        if (!StringUtil.isEmpty(news.impId)) {
            values.put("impid", news.impId);
        }
        values.put("itemid", news.id);
        values.put("logmeta", news.log_meta);
        // The event goes through the application context from AppContext, not the helper's
        // context.
        EventTracker.onEvent(AppContext.get(), "beautyShare");
    }

    @Override
    public void reportThumbDownDoc(TCard news) {
        // Branches on the card's current isDown flag. When it is set, a thumb action report and a
        // checked event are sent. When it is clear, the full thumb-down report with group, channel
        // and card fields is sent, followed by an unchecked event.
        if (news.isDown) {
            AnalyticsReporter.reportThumbAction(
                    3086,
                    null,
                    news,
                    getReportPage(),
                    getReportCardType(news)
            );
            EventTracker.onThumbDownChecked(context);
        } else {
            AnalyticsReporter.reportThumbDown(
                    getReportPage(),
                    refreshData.groupId,
                    refreshData.groupFromId,
                    news.id,
                    refreshData.channel.id,
                    news.log_meta,
                    news.impId,
                    refreshData.channel.fromId,
                    news.cType,
                    getReportCardType(news)
            );
            EventTracker.onThumbDownUnchecked(context);
        }
    }

    @Override
    public void reportThumbUpDoc(TCard news) {
        // Mirrors reportThumbDownDoc on isUp. The unchecked branch also passes the card itself as
        // the last argument.
        if (news.isUp) {
            AnalyticsReporter.reportThumbAction(
                    3080,
                    null,
                    news,
                    getReportPage(),
                    getReportCardType(news)
            );
            EventTracker.onThumbUpChecked(context);
        } else {
            AnalyticsReporter.reportThumbUp(
                    getReportPage(),
                    refreshData.groupId,
                    refreshData.groupFromId,
                    news.id,
                    refreshData.channel.id,
                    news.log_meta,
                    news.impId,
                    refreshData.channel.fromId,
                    news.cType,
                    getReportCardType(news),
                    news
            );
            EventTracker.onThumbUpUnchecked(context);
        }
    }

    @Override
    public void reportUnFavoriteDoc(TCard news) {
        // Carries the same extra values as reportFavoriteDoc, and then also sends an EventTracker
        // event tagged with mActionSrc.
        ContentValues extraValues = new ContentValues();
        extraValues.put("channelid", refreshData.channel.id);
        extraValues.put(
                "actionSrc",
                mActionSrc
        );
        AnalyticsReporter.reportUnFavorite(
                getReportPage(),
                news,
                extraValues,
                getReportCardType(news)
        );
        EventTracker.onUnFavorite(context, mActionSrc);
    }

    @Override
    public void shareDoc(TCard news) {
        if (news == null) {
            return;
        }
        // Share data is built from the card and the channel found by the refresh's fromId. The
        // dialog gets the fixed action source "newsFeeds" rather than mActionSrc.
        BaseCardShareDataAdapter baseCardShareDataAdapter = BaseCardShareDataAdapter
                .create(news, ChannelManager.getInstance().getChannelByFromId(refreshData.channel.fromId));
        ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(baseCardShareDataAdapter)
                .setCardType(getReportCardType(news))
                .setSrcType(refreshData.sourceType)
                .setActionSrc("newsFeeds")
        ).show(((FragmentActivity) this.context).getSupportFragmentManager(), null);
    }

    @Override
    public boolean thumbDownDoc(TCard card) {
        // Uses a plain observer; the result says whether a request was started.
        return thumbDownDoc(card, new ChannelListObserver<CardResponse>());
    }

    @Override
    public boolean thumbUpDoc(TCard card) {
        return thumbUpDoc(card, new ChannelListObserver<CardResponse>());
    }

    @Override
    public void unFavoriteDoc(TCard news, FavoriteActionCallback cb) {
        // Unlike favoriteDoc, there is no onError override here. Failures get only the base
        // observer's handling, and cb is told about success only.
        UseCase<CardRequest, CardResponse> useCase =
                new UnFavoriteDocUseCase(adapter.getPresenter().getLifecycleOwner(),
                        Schedulers.io(), AndroidSchedulers.mainThread());
        CardRequest cardRequest = CardRequest.create(news, refreshData.sourceType, refreshData.channel.id);
        useCase.execute(cardRequest, new ChannelListObserver<CardResponse>() {
            @Override
            public void onNext(CardResponse cardResponse) {
                super.onNext(cardResponse);
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    @Override
    public void openDoc(TCard card) {
    }

    @Override
    public void openDocInBrowser(TCard card) {

    }

    @Override
    public void reportOpenDocInBrowser(TCard card) {

    }

    public boolean thumbDownDoc(TCard news, ChannelListObserver<CardResponse> observer) {
        // Refuses a null card or one already thumbed up, so a card never holds both marks through
        // this path. For example, a card with isUp true returns false and sends nothing. Otherwise
        // the card is changed locally before the request starts, and the method returns true.
        if (news == null || news.isUp) {
            return false;
        }
        news.thumbDown();
        UseCase<CardRequest, CardResponse> useCase =
                new ThumbDownUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        CardRequest cardRequest = CardRequest.create(news, refreshData.sourceType, refreshData.channel.id);
        useCase.execute(cardRequest, observer);
        return true;
    }

    public boolean thumbUpDoc(TCard news, ChannelListObserver<CardResponse> observer) {
        // Mirror of thumbDownDoc: a card already thumbed down is refused, and otherwise thumbUp()
        // runs before the request.
        if (news == null || news.isDown) {
            return false;
        }
        news.thumbUp();
        UseCase<CardRequest, CardResponse> useCase =
                new ThumbUpUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        CardRequest cardRequest = CardRequest.create(news, refreshData.sourceType, refreshData.channel.id);
        useCase.execute(cardRequest, observer);
        return true;
    }

}
