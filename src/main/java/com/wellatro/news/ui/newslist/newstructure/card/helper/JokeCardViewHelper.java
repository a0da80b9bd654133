/*
 * Routes a reader's actions on joke cards in a news feed to screens, background use cases and
 * analytics. The actions are opening, sharing, favoriting, thumbing up or down, following the
 * author, liking the featured comment and tapping a tag. Context, adapter and refreshData come
 * from the four-argument constructor or from updateRelatedData, and most methods dereference them
 * without checks, so they must be bound before use. Each action method performs the change, while
 * a matching report method sends the statistics separately. Use cases run on the io scheduler,
 * deliver on the main thread and are tied to the lifecycle owner chosen by getLifecycleOwner.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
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
import com.wellatro.news.ui.newslist.newstructure.domain.comment.ThumbUpCommentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import unnamed.BlackListChecker;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.ApiErrorToast;
import unnamed.ChannelManager;
import unnamed.ErrorLogger;
import unnamed.EventTracker;
import unnamed.FollowRequest;
import unnamed.FollowStateEvent;
import unnamed.LoginCallback;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.ReportEvent;
import unnamed.RequestExecutors;
import unnamed.ResourceUtils;
import unnamed.ServiceLocator;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UseCase;

/**
 * One instance serves all eight helper roles for a joke card; the admire role takes UgcJokeCard,
 * which _followFriend also reaches by casting a JokeCard.
 */
public class JokeCardViewHelper implements IActionHelper<JokeCard>,
        IOpenDocHelper<JokeCard>,
        IFavoriteHelper<JokeCard>,
        IShareDocHelper<JokeCard>,
        IThumpUpHelper<JokeCard>,
        IThumpDownHelper<JokeCard>,
        IAdmireActionHelper<UgcJokeCard>,
        IAmazingCommentActionHelper<JokeCard> {

    /**
     * True while a follow request is in flight; _followFriend sets it with compareAndSet and
     * clears it on every exit, and a cancelled login in admire clears it too.
     */
    private final AtomicBoolean mChangingFollowingStatus = new AtomicBoolean(false);
    private Context mContext;
    private INewsAdapter mAdapter;

    private RefreshData refreshData;
    private String mActionSrc;
    /**
     * Stays 0 when the context does not implement PageEnumProvider, and that 0 is then sent in the
     * thumb and favorite reports.
     */
    private int mPageId;

    /**
     * Binds only the action source; context, adapter and refreshData stay null until
     * updateRelatedData is called.
     */
    public JokeCardViewHelper(String actionSrc) {
        mActionSrc = actionSrc;
    }

    /**
     * This constructor sets mActionSrc together with the context, adapter and refresh data.
     */
    public JokeCardViewHelper(INewsAdapter adapter,
                              Context context,
                              String actionSrc,
                              RefreshData refreshData) {
        this.mActionSrc = actionSrc;
        this.mContext = context;
        this.mAdapter = adapter;
        this.refreshData = refreshData;
        if (context instanceof PageEnumProvider) {
            mPageId = ((PageEnumProvider) context).getPageEnumId();
        }
    }

    public static JokeCardViewHelper createFrom(String actionSrc) {
        return new JokeCardViewHelper(actionSrc);
    }

    /**
     * Card id sent to sharing and analytics: displayType 13 yields 90, and any other display type,
     * for example 0, yields 41.
     */
    private int getCardId(JokeCard card) {
        if (card.displayType == 13) {
            return 90;
        }
        return 41;
    }

    @Override
    public void openDoc(JokeCard card) {
        if (card == null) {
            return;
        }

        // The doc is recorded as opened by content type and id before the detail activity is
        // started.
        AppSettings.getInstance().recordOpenedDoc(card.cType, card.id);

        Intent intent = new Intent(mContext, NewsActivity.class);
        intent.putExtra("newsData", card);
        // When refreshData is null, the source type falls back to 0 and no push meta is attached;
        // openDocFromComment has no such fallback.
        int sourceType = (refreshData == null ? 0 : refreshData.sourceType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("pageType", Card.PageType.Joke);
        intent.putExtra("scroll_to_comment", false);

        PushMeta pushMeta = refreshData == null ? null : refreshData.pushMeta;
        // Push meta travels with the intent only for theme pushes; other pushes open the doc
        // without it.
        if (pushMeta != null && YdPushUtil.isThemePush(pushMeta)) {
            intent.putExtra("push_meta", pushMeta);
        }

        ((Activity) mContext).startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @Override
    public void openDocInBrowser(JokeCard card) {

    }

    /**
     * Same launch as openDoc except that scroll_to_comment is true, so the detail page is asked to
     * jump to the comments, and no push meta is passed.
     */
    @Override
    public void openDocFromComment(JokeCard card) {
        if (card == null) {
            return;
        }

        AppSettings.getInstance().recordOpenedDoc(card.cType, card.id);

        Intent intent = new Intent(mContext, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("pageType", Card.PageType.Joke);
        intent.putExtra("scroll_to_comment", true);
        ((Activity) mContext).startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @Override
    public void shareDoc(JokeCard card) {
        if (card == null) {
            return;
        }

        // The share data pairs the card with the channel looked up by refreshData.channel.fromId;
        // the action source is fixed to "newsFeeds" rather than mActionSrc.
        BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().findChannel(refreshData.channel.fromId));

        ShareFragment shareFragment = ShareFragment.newInstance(
                new ShareFragment.ShareArgsBuilder()
                        .setShareDataAdapter(adapter)
                        .setCardType(getCardId(card))
                        .setSrcType(refreshData.sourceType)
                        .setActionSrc("newsFeeds"));
        // Requires mContext to be a FragmentActivity, because the dialog needs its support
        // fragment manager.
        shareFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
    }

    /**
     * Returns false without any change when the card is null or already thumbed down. Otherwise
     * the card's own state is flipped locally before the request is sent, and the empty observer
     * leaves the result to ChannelListObserver's defaults.
     */
    @Override
    public boolean thumbUpDoc(JokeCard card) {
        if (card == null || card.isDown) {
            return false;
        }

        // Group ids are copied onto the card first, so the request built from the card below
        // carries them.
        insertGroupInfoToCard(card);

        card.thumbUp();
        UseCase<CardRequest, CardResponse> thumbUpUseCase = new ThumbUpUseCase(getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        thumbUpUseCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<CardResponse>() {

                });
        return true;
    }

    /**
     * Opens the author's profile. When the author's utk equals the signed-in account's utk, the
     * event is showProfile with action 910; otherwise it is showProfileGuest with 913. A null card
     * or an empty utk does nothing.
     */
    @Override
    public void launchSource(UgcJokeCard card, IUiCallback callback) {
        if (card == null) {
            return;
        }
        if (StringUtil.isEmpty(card.mAuthorInfo.utk)) {
            return;
        }

        String actionStr = "showProfileGuest";
        int actionId = 913;
        if (StringUtil.equals(card.mAuthorInfo.utk, AccountManager2.getInstance().getAccount().utk)) {
            actionStr = "showProfile";
            actionId = 910;
        }
        EventTracker.trackEventWithType(AppContext.getContext(), actionStr, 17);

        new ReportEvent.Builder(actionId)
                .setScene(17)
                .setChannelId(refreshData.channel.id)
                .setChannelFromId(refreshData.channel.fromId)
                .setGroupId(refreshData.groupId)
                .setGroupFromId(refreshData.groupFromId)
                .setItemId(card.id)
                .report();

        ProfileFeedActivityV2.launchActivity(mContext, card.mAuthorInfo.utk);
    }

    /**
     * An isHgUser account is sent to login first, and the follow runs only after a successful
     * login; otherwise the follow starts at once.
     */
    @Override
    public void admire(final UgcJokeCard card, IUiCallback callback) {
        HipuAccount account = AccountManager2.getInstance().getAccount();

        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLoginCancel() {
                mChangingFollowingStatus.set(false);
            }

            @Override
            public void onLoginSuccess(Intent data) {
                _followFriend(card);
            }
        };

        if (account.isHgUser()) {
            ServiceLocator.get(AccountManager.class).login(mContext, loginCallback,
                    -1, NormalLoginPosition.USER_PROFILE);
        } else {
            _followFriend(card);
        }
    }

    @Override
    public void dislike(UgcJokeCard card, IUiCallback callback) {

    }

    /**
     * The callback hears only of success, after the superclass has handled onNext; failures are
     * left to ChannelListObserver and never reach cb.
     */
    @Override
    public void unFavoriteDoc(JokeCard card, final FavoriteActionCallback cb) {
        UseCase<CardRequest, CardResponse> unFavoriteUseCase = new UnFavoriteDocUseCase(getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        unFavoriteUseCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<CardResponse>() {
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
    public void favoriteDoc(JokeCard card, final FavoriteActionCallback cb) {
        UseCase<CardRequest, FavoriteDocUseCase.Response> favoriteDocUseCase = new FavoriteDocUseCase(getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        favoriteDocUseCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver<FavoriteDocUseCase.Response>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without a callback or a context, nothing is reported beyond the
                        // superclass's own error handling.
                        if (cb == null || mContext == null) {
                            return;
                        }

                        // The callback gets the specific code for FavoriteException, -1 for
                        // CommonErrorException and -2 for any other error, one call per failure.
                        if (e instanceof FavoriteException) {
                            int errorCode = ((FavoriteException) e).getErrorCode();
                            cb.onError(errorCode);

                            ApiErrorToast.show(mContext, errorCode);
                        } else if (e instanceof CommonErrorException) {
                            cb.onError(-1);
                            ApiErrorToast.show(mContext, -1);
                        } else {
                            // Errors other than these two exceptions reach the callback with -2
                            // but show no toast.
                            cb.onError(-2);
                        }
                    }

                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        super.onNext(response);

                        if (cb != null) {
                            cb.onSuccess();
                        }
                    }
                });
    }

    /**
     * Mirror of thumbUpDoc: it is refused with false when the card is already thumbed up, and
     * otherwise sets the local state first and sends the request with a default observer.
     */
    @Override
    public boolean thumbDownDoc(JokeCard card) {
        if (card == null || card.isUp) {
            return false;
        }

        insertGroupInfoToCard(card);

        card.thumbDown();
        UseCase thumbDownUseCase = new ThumbDownUseCase(getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
        thumbDownUseCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id),
                new ChannelListObserver());
        return true;
    }

    /**
     * The open is reported twice: once to the offline card and click reports and once to the
     * real-time page statistics keyed by refreshData.uniqueId.
     */
    @Override
    public void reportOpenDoc(JokeCard card) {
        if (card == null) {
            return;
        }
        // report offline
        reportOfflineOpenDoc(card);
        // report realtime
        reportRealTimeOpenDoc(card);
    }

    @Override
    public void reportOpenDocFromComment(JokeCard card) {
        insertGroupInfoToCard(card);

        //static report
        ContentValues values = new ContentValues();
        if (!StringUtil.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        if (card.log_meta != null) {
            values.put("logmeta", card.log_meta);
        }
        // Event 904 is sent only from a live HipuBaseAppCompatActivity. The cast to
        // PageEnumProvider below assumes such activities implement it, and the channel ids come
        // from the ChannelState singleton rather than refreshData.
        if (mContext instanceof HipuBaseAppCompatActivity) {
            if (!((Activity) mContext).isFinishing()) {
                AnalyticsReporter.reportCommentEvent(904, ((PageEnumProvider) mContext).getPageEnumId(), card, null, null, 0, null,
                        getCardId(card),
                        ChannelState.getInstance().channelId,
                        ChannelState.getInstance().channelFromId);
            }
        }
    }

    @Override
    public void reportOpenDocInBrowser(JokeCard card) {

    }

    /**
     * Only the "jokeShare" event name is sent to EventTracker.
     */
    @Override
    public void reportShareDoc(JokeCard card) {
        ContentValues values = new ContentValues();
        if (!StringUtil.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("logmeta", card.log_meta);
        EventTracker.trackEvent(AppContext.getContext(), "jokeShare");
    }

    @Override
    public void reportThumbUpDoc(JokeCard card) {
        // The card's current isUp decides the event: true reports a cancel as 3080, and false
        // reports a new thumb-up with the full group and channel context.
        if (card.isUp) {
            AnalyticsReporter.reportThumbCancel(3080, null, card, mPageId, getCardId(card));
            EventTracker.trackThumbUpCancel(mContext);
        } else {
            AnalyticsReporter.reportThumbUp(mPageId, refreshData.groupId, refreshData.groupFromId, card.id, refreshData.channel.id, card.log_meta, card.impId,
                    refreshData.channel.fromId, card.cType, getCardId(card), card);
            EventTracker.trackThumbUp(mContext);
        }
    }

    @Override
    public void reportThumbDownDoc(JokeCard card) {
        // The card's current isDown decides the event: true reports a cancel as 3086, and false
        // reports a thumb-down that passes card.pageId where the thumb-up passes the channel
        // fromId.
        if (card.isDown) {
            AnalyticsReporter.reportThumbCancel(3086, null, card, mPageId, getCardId(card));
            EventTracker.trackThumbDownCancel(mContext);
        } else {
            AnalyticsReporter.reportThumbDown(mPageId, refreshData.groupId, refreshData.groupFromId, card.id, refreshData.channel.id, card.log_meta, card.impId,
                    card.pageId, card.cType, getCardId(card));
            EventTracker.trackThumbDown(mContext);
        }
    }

    @Override
    public void reportFavoriteDoc(JokeCard card) {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        // The signed-in account's collection count is raised locally as part of reporting, so this
        // call also changes account state.
        account.increaseCollectionNum();
        // Analytics report
        ContentValues values = new ContentValues();
        values.put("channelid", refreshData.channel.id);
        values.put("actionSrc", mActionSrc);
        insertGroupInfoToCard(card);

        AnalyticsReporter.reportFavorite(mPageId, card, values, getCardId(card));
    }

    @Override
    public void reportUnFavoriteDoc(JokeCard card) {
        ContentValues values = new ContentValues();
        values.put("channelid", refreshData.channel.id);
        values.put("actionSrc", mActionSrc);
        insertGroupInfoToCard(card);

        AnalyticsReporter.reportUnFavorite(mPageId, card, values, getCardId(card));
        EventTracker.trackUnfavorite(mContext, mActionSrc);
    }

    /**
     * Asks whether the current user follows the card's author and publishes the answer both to
     * uiCallback and as a FollowStateEvent. An empty author utk, a missing account, the author
     * being the current user, or any exception during these checks all end the call quietly.
     */
    @Override
    public void requestStatus(UgcJokeCard card, final IUiCallback uiCallback) {
        if (card == null) {
            return;
        }
        try {
            if (StringUtil.isEmpty(card.mAuthorInfo.utk)
                    || (AccountManager2.getInstance().getAccount() == null)
                    || card.mAuthorInfo.utk.equals(AccountManager2.getInstance().getAccount().utk))
                return;
        } catch (Exception ex) {
            return;
        }
        // The utk is captured as a final local so both observer callbacks can post it.
        final String utk = card.mAuthorInfo.utk;

        RequestExecutors.getSyncExecutor().execute(new FollowRequest(card.mAuthorInfo.utk),
                new ChannelListObserver<Boolean>() {

                    // A failed lookup is reported as not following, both to the callback and on
                    // the event bus.
                    @Override
                    public void onError(Throwable e) {
                        if (uiCallback != null) {
                            uiCallback.onStatus(false, false);
                        }
                        EventBus.getDefault().post(new FollowStateEvent(utk, false, false));
                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (uiCallback != null) {
                            uiCallback.onStatus(b, false);
                        }
                        EventBus.getDefault().post(new FollowStateEvent(utk, false, b));
                    }
                });
    }

    /**
     * Rebinds the helper to a new list. mPageId is kept from the previous binding when the new
     * context is not a PageEnumProvider.
     */
    @Override
    public void updateRelatedData(ActionHelperRelatedData data) {
        this.mContext = data.context;
        this.mAdapter = (INewsAdapter) data.adapter;
        this.refreshData = data.refreshData;
        if (data.context instanceof PageEnumProvider) {
            this.mPageId = ((PageEnumProvider) data.context).getPageEnumId();
        }
    }

    private void _followFriend(final JokeCard card) {
        if (card == null) {
            return;
        }
        // If another follow is still running, compareAndSet fails and this call is dropped, so
        // repeated taps send one request.
        if (mChangingFollowingStatus.compareAndSet(false, true)) {
            final UgcJokeCard ugcJokeCard;
            try {
                ugcJokeCard = (UgcJokeCard) card;
                if (StringUtil.isEmpty(ugcJokeCard.mAuthorInfo.utk)) {
                    mChangingFollowingStatus.set(false);
                    return;
                }
            } catch (Exception exception) {
                mChangingFollowingStatus.set(false);
                return;
            }
            RequestExecutors.getExecutor().execute(new FollowRequest(ugcJokeCard.mAuthorInfo.utk),
                    new ChannelListObserver<List<UserFriend>>() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new FollowStateEvent(ugcJokeCard.mAuthorInfo.utk, false, false));
                            mChangingFollowingStatus.set(false);
                            ErrorLogger.log(e);
                        }

                        // On success, fan-count and follow-state events for the author are posted,
                        // and the flag is released so a new follow can start.
                        @Override
                        public void onNext(List<UserFriend> userFriends) {
                            EventBus.getDefault().post(new UpdateFansCountEvent(ugcJokeCard.mAuthorInfo.utk, 0));
                            EventBus.getDefault().post(new FollowStateEvent(ugcJokeCard.mAuthorInfo.utk, false, true));
                            mChangingFollowingStatus.set(false);
                        }
                    });

            // Posted right after the request is handed to the executor, with the middle argument
            // true; both outcomes post it false afterwards, so listeners see the pending state
            // first.
            EventBus.getDefault().post(new FollowStateEvent(ugcJokeCard.mAuthorInfo.utk, true, false));

            new ReportEvent.Builder(917)
                    .setScene(17)
                    .setActionId(getCardId(card))
                    .setImpId(ugcJokeCard.impId)
                    .report();
        }
    }

    /**
     * Prefers the presenter's lifecycle owner. Without a presenter, mContext is cast and must
     * implement LifecycleOwner, and mAdapter itself must not be null.
     */
    private LifecycleOwner getLifecycleOwner() {
        return mAdapter.getPresenter() == null ? (LifecycleOwner) mContext :
                mAdapter.getPresenter().getLifecycleOwner();
    }

    /**
     * Mutates the card: its group ids are overwritten with those of the current refreshData.
     */
    private void insertGroupInfoToCard(JokeCard card) {
        card.groupId = refreshData.groupId;
        card.groupFromId = refreshData.groupFromId;
    }

    private void reportOfflineOpenDoc(JokeCard card) {
        AnalyticsReporter.reportCardAction(3058, null, card);
        CardViewReportUtils.reportClick(mContext, card, mAdapter, refreshData.sourceType, refreshData.keyword);
    }

    private void reportRealTimeOpenDoc(JokeCard card) {
        PageStatManager.getInstance()
                .reportRealTimeOpenDoc(refreshData.uniqueId, card);
    }

    /**
     * Only the first featured comment is used; a null card or a null or empty list yields null.
     */
    @Override
    public Comment getAmazingComment(JokeCard card) {
        if (card == null) {
            return null;
        }
        List<Comment> amazingComments = card.amazing_comments;
        if (amazingComments == null || amazingComments.isEmpty()) {
            return null;
        }
        return amazingComments.get(0);
    }

    /**
     * Returns null when the card or comment is null or the commenter is blacklisted. It returns
     * the comment unchanged when the local database already marks it liked. Otherwise the like
     * count is raised at once and the request runs in the background. Example: likeCount 5 is
     * returned as 6, and a failure deletes the local like record and brings it back to 5.
     */
    @Override
    public Comment thumbUpAmazingComment(final JokeCard card, final Comment amazingComment) {
        if (card == null || amazingComment == null) {
            return null;
        }
        if (BlackListChecker.isBlacked(amazingComment.mCommentUtk)) {
            ToastUtil.showToast(BlackListChecker.getBlackMessage(), false);
            return null;
        }
        insertGroupInfoToCard(card);

        if (HipuDBUtil.isCommentUp(card.id, amazingComment.id)) {
            return amazingComment;
        }
        UseCase<CommentRequest, CommentResponse> thumbUpCommentUseCase = new ThumbUpCommentUseCase(getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread());

        thumbUpCommentUseCase.execute(CommentRequest.newBuilder()
                        .card(card)
                        .comment(amazingComment)
                        .build(),
                new ChannelListObserver<CommentResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        // The server's message is shown when present, otherwise a fallback string
                        // resource.
                        if (!TextUtils.isEmpty(e.getMessage()))
                            ToastUtil.showToast(e.getMessage(), false);
                        else
                            ToastUtil.showToast(ResourceUtils.getString(2131822252), false);
                        // The local like record is rolled back on failure, and likeCount, already
                        // raised below, is lowered again.
                        HipuDBUtil.deleteCommentUp(card.id, amazingComment.id);
                        amazingComment.likeCount--;
                    }
                });
        amazingComment.likeCount++;
        return amazingComment;
    }

    @Override
    public void reportThumbUpAmazingComment(JokeCard card) {
        // The parameter is mActionSrc plus "LikeComment", so an action source of "feed" gives
        // "feedLikeComment".
        EventTracker.trackEventWithParam(AppContext.getContext(), "likeComment", mActionSrc + "LikeComment");
        // Event 902 is sent only when the context is a HipuBaseAppCompatActivity, and unlike
        // reportOpenDocFromComment it does not check isFinishing.
        if (mContext instanceof HipuBaseAppCompatActivity) {
            AnalyticsReporter.reportCommentEvent(902, mPageId, card, null, null, 0, null,
                    getCardId(card),
                    ChannelState.getInstance().channelId,
                    ChannelState.getInstance().channelFromId);
        }
    }

    /**
     * Opens a keyword channel named after the tapped tag. It then tracks "clickJokeTag", which
     * happens even when the context is not an Activity and no channel was launched.
     */
    public void launchToTag(JokeCard card, String tag) {
        if (card == null) {
            return;
        }
        Channel channel = new Channel();
        channel.name = tag;

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity instanceof HipuBaseAppCompatActivity) {
                int pageId = ((PageEnumProvider) activity).getPageEnumId();
                AnalyticsReporter.reportTagClick(tag, pageId, getCardId(card));
            }

            // Changes the card's content type permanently, so a later tap finds "tagged_joke" and
            // passes it through as is.
            if ("joke".equals(card.cType)) {
                card.cType = "tagged_joke";
            }

            ChannelRouter.launchKeywordChannel(activity, channel.name, channel,
                    card.cType, "", "tag");
        }

        ContentValues values = new ContentValues();
        values.put("logmeta", card.log_meta);
        if (!StringUtil.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("tag", tag);
        EventTracker.trackEvent(AppContext.getContext(), "clickJokeTag");
    }

}
