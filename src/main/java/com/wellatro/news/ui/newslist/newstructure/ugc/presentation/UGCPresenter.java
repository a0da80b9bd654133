/*
 * Presents a list of user-generated joke cards: it runs refresh, load-more and update use cases,
 * keeps only the UgcJokeCard items of each result, and hands them to the UGCView given through
 * setView. Every callback goes through mUGCView, so the view must be set before results arrive.
 * Shared state is mbHasMore (written from responses, read by isNeedLoadMore), the isLoadingMore
 * guard, and isEdit, which switchMode flips before posting an EventNotifyUpdateActivity that this
 * same presenter receives to set the delete button. The constructor registers on EventBus and
 * starts a refresh, and destroy unregisters and releases the use cases. Deletion reads the
 * selected cards from the view and reloads through updateData when it succeeds.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DeleteUgcUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.ugc.domain.UGCUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CardUpdateRequest;
import unnamed.ChannelListObserver;
import unnamed.RefCountParams;
import unnamed.ResourceUtils;
import unnamed.UpdateRequest;

@RefreshScope
public class UGCPresenter implements IRefreshPagePresenter<Card> {

    /**
     * Edit-mode flag, flipped by switchMode and read by isEditMode, both of which synchronize on
     * this presenter.
     */
    public boolean isEdit;
    /**
     * Cleared when a refresh starts, then copied from the hasMore of each refresh or load-more
     * response.
     */
    private boolean mbHasMore;
    /**
     * Guard that keeps one load-more request in flight at a time; both onNext and onError reset
     * it.
     */
    private boolean isLoadingMore;
    private UGCView mUGCView;
    private final UGCRefreshUseCase mRefreshUseCase;
    private final UGCLoadMoreUseCase mLoadMoreUseCase;
    private final UGCUpdateUseCase mChannelUpdateUseCase;
    private final IncreaseRefCountUseCase mChannelRepoIncreaseRefUseCase;
    private final DecreaseRefCountUseCase mChannelRepoDecreaseRefUseCase;
    private final DeleteUgcUseCase mDeleteUgcUseCase;

    @Inject
    public UGCPresenter(IncreaseRefCountUseCase increaseRefCountUseCase,
                        DecreaseRefCountUseCase decreaseRefCountUseCase,
                        UGCRefreshUseCase refreshUseCase,
                        UGCLoadMoreUseCase loadMoreUseCase,
                        UGCUpdateUseCase channelUpdateUseCase,
                        LifecycleOwner owner) {
        // Pairs with the unregister in destroy, and lets onMessageEvent receive the event that
        // switchMode posts.
        EventBus.getDefault().register(this);
        mRefreshUseCase = refreshUseCase;
        mLoadMoreUseCase = loadMoreUseCase;
        mChannelUpdateUseCase = channelUpdateUseCase;
        // Built here from the owner and the Rx io and main-thread schedulers, not injected like
        // the other use cases.
        mDeleteUgcUseCase = new DeleteUgcUseCase(owner, Schedulers.io(), AndroidSchedulers.mainThread());
        mChannelRepoIncreaseRefUseCase = increaseRefCountUseCase;
        mChannelRepoDecreaseRefUseCase = decreaseRefCountUseCase;
        // Starts the first list load as soon as the presenter is constructed.
        refreshUGCList();
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> pageView) {

    }

    /**
     * Maps NullDataException to the empty state via showNono, FetchDataFailException to its own
     * contentTip text, and any other error to a fixed string resource.
     */
    private void showErrorView(Throwable throwable) {
        if (throwable instanceof NullDataException) {
            mUGCView.showNono();
        } else if (throwable instanceof FetchDataFailException) {
            mUGCView.showError(((FetchDataFailException) throwable).contentTip());
        } else {
            mUGCView.showError(ResourceUtils.getString(2131820963));
        }
    }

    public void setView(UGCView UGCView) {
        mUGCView = UGCView;
    }

    public boolean isNeedLoadMore() {
        return mbHasMore;
    }

    @Override
    public void resume() {
        // Re-runs the update use case on resume; only onNext is overridden, so errors get
        // ChannelListObserver's default handling.
        mChannelUpdateUseCase.execute(new UpdateRequest(), new ChannelListObserver<CardUpdateRequest<Card>>() {
            @Override
            public void onNext(CardUpdateRequest<Card> response) {
                // Presized to the full response, but non-UgcJokeCard items are dropped, so with 5
                // items of which 2 are other card types the view receives 3.
                List<UgcJokeCard> cardList = new ArrayList<>(response.itemList.size());
                for (Card card : response.itemList) {
                    if (card instanceof UgcJokeCard)
                        cardList.add((UgcJokeCard) card);
                }
                mUGCView.showUGCList(cardList);
            }
        });

    }

    @Override
    public void pause() {

    }

    @Override
    public void updateData() {
        // Unlike resume, a NullDataException here shows the empty state; other errors are ignored.
        mChannelUpdateUseCase.execute(new UpdateRequest(), new ChannelListObserver<CardUpdateRequest<Card>>() {
            @Override
            public void onError(Throwable t) {
                if (t instanceof NullDataException) {
                    mUGCView.showNono();
                }
            }

            @Override
            public void onNext(CardUpdateRequest<Card> response) {
                List<UgcJokeCard> cardList = new ArrayList<>(response.itemList.size());
                for (Card card : response.itemList) {
                    if (card instanceof UgcJokeCard)
                        cardList.add((UgcJokeCard) card);
                }
                mUGCView.showUGCList(cardList);
            }
        });
    }

    @Override
    public void clickRefresh() {

    }

    /**
     * Only shows the loading indicator and starts no request.
     */
    public void loadUGCLists() {
        mUGCView.showLoading();
    }

    /**
     * Runs on the main thread and picks the delete button state from the view's getLocalListState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotifyUpdateActivity obj) {
        if (mUGCView.getLocalListState()) {
            mUGCView.showButtomCanDelete();
        } else {
            mUGCView.showButtomCannotDelete();
        }
    }

    @Override
    public void create() {
        // This increment is matched by the decrement that destroy issues.
        mChannelRepoIncreaseRefUseCase.execute(RefCountParams.create(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        // Unregistered first, so later teardown steps cannot be interleaved with event delivery to
        // this presenter.
        EventBus.getDefault().unregister(this);
        if (!mChannelRepoIncreaseRefUseCase.isDisposed()) {
            mChannelRepoIncreaseRefUseCase.dispose();
        }
        // Issues the decrement matching the increment from create.
        mChannelRepoDecreaseRefUseCase.execute(RefCountParams.create(), new ChannelListObserver());
        if (!mChannelRepoDecreaseRefUseCase.isDisposed()) {
            mChannelRepoDecreaseRefUseCase.dispose();
        }
        mLoadMoreUseCase.dispose();
        mRefreshUseCase.dispose();
        mChannelUpdateUseCase.dispose();
        mDeleteUgcUseCase.dispose();
    }

    @Override
    public void initialize() {

    }

    public void refreshUGCList() {
        // Reset before the request, so isNeedLoadMore reports false until a successful response
        // supplies hasMore; after an error it stays false.
        mbHasMore = false;
        mRefreshUseCase.execute(new BaseRequest(), new ChannelListObserver<AdCardListResponse<Card>>() {
            @Override
            public void onError(Throwable t) {
                mUGCView.hideLoading();
                showErrorView(t);
            }

            @Override
            public void onNext(AdCardListResponse<Card> response) {
                mUGCView.hideLoading();
                List<UgcJokeCard> cardList = new ArrayList<>(response.itemList.size());
                for (Card card : response.itemList) {
                    if (card instanceof UgcJokeCard)
                        cardList.add((UgcJokeCard) card);
                }
                mUGCView.showUGCList(cardList);
                // Stored only after the new list has been handed to the view.
                mbHasMore = response.hasMore;
            }
        });
    }

    public void loadMoreUGCList() {
        // A call while a previous load-more is pending returns at once and sends nothing.
        if (isLoadingMore) return;

        isLoadingMore = true;
        mLoadMoreUseCase.execute(new BaseRequest(), new ChannelListObserver<AdCardListResponse<Card>>() {
            @Override
            public void onError(Throwable t) {
                // Hides loading and clears the guard but shows no error and leaves mbHasMore
                // unchanged, so a later call can retry.
                mUGCView.hideLoading();
                isLoadingMore = false;
            }

            @Override
            public void onNext(AdCardListResponse<Card> response) {
                mUGCView.hideLoading();
                List<UgcJokeCard> cardList = new ArrayList<>(response.itemList.size());
                for (Card card : response.itemList) {
                    if (card instanceof UgcJokeCard)
                        cardList.add((UgcJokeCard) card);
                }
                mUGCView.showUGCList(cardList);
                mbHasMore = response.hasMore;
                // Cleared last, after the list and hasMore are updated.
                isLoadingMore = false;
            }
        });
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view object is cast directly, so it must also implement LifecycleOwner, or a
        // ClassCastException follows; before setView it returns null.
        return (LifecycleOwner) mUGCView;
    }

    public void deleteUGCLists() {
        // Parallel lists: index i of both refers to the same selected card.
        List<String> ugcIdList = new ArrayList<>();
        List<String> docList = new ArrayList<>();

        List<UgcJokeCard> dataList = mUGCView.getJokeCardList();
        // No cards, or no list at all, ends the call without a request.
        if (dataList == null || dataList.isEmpty()) return;

        for (UgcJokeCard card : dataList) {
            // Only selected cards with a non-null id count, and each adds its mUgcId and its id.
            if (card.isSelected() && card.id != null) {
                ugcIdList.add(card.mUgcId);
                docList.add(card.id);
            }
        }

        // Nothing selected means no delete request.
        if (ugcIdList.isEmpty()) return;

        mDeleteUgcUseCase.execute(DeleteUgcUseCase.Request.create(ugcIdList, docList), new ChannelListObserver<DeleteUgcUseCase.Response>() {
            @Override
            public void onNext(DeleteUgcUseCase.Response response) {
                // On success the view is told and the list is reloaded through updateData;
                // otherwise onUGCDeleteFail is called, and stream errors fall to the observer's
                // default handling.
                if (response.mbIsSuccessful) {
                    mUGCView.onUGCDeleteSuccess();
                    updateData();
                } else {
                    mUGCView.onUGCDeleteFail();
                }
            }
        });
    }

    public synchronized boolean isEditMode() {
        return isEdit;
    }

    /**
     * Editing shows Cancel and leaving edit mode shows Edit; the posted event then reaches
     * onMessageEvent on the main thread to update the delete button.
     */
    public synchronized void switchMode() {
        isEdit = !isEdit;
        if (isEdit) {
            mUGCView.showCancel();
        } else {
            mUGCView.showEdit();
        }
        EventBus.getDefault().post(new EventNotifyUpdateActivity());
    }

    /**
     * Delegates to the view while holding the same monitor as switchMode and isEditMode.
     */
    public synchronized void initView() {
        mUGCView.initView();
    }
}
