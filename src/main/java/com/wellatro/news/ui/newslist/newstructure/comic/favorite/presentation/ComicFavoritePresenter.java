/*
 * Drives the favorite comics list. In its constructor it registers itself as each listener on
 * ComicFavoriteRefreshPresenter, and it sends every fetch, refresh and load-more through that
 * object with one shared ComicFavoriteRequest. Result callbacks turn permission to enter edit mode
 * on or off. A NullDataException failure clears the adapter and shows retry. Selection state
 * (mSelectedList, mManageView) comes from BaseComicManagerPresenter, and delete goes through a
 * confirmation dialog, a delete use case and a reload. EventBus events also trigger reloads, so
 * create and destroy must pair register and unregister, and setView and bindRefreshViewToPresenter
 * must run before callbacks that read view or refreshView.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.ComicFavoriteResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DeleteComicFavoritesUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.event.ComicFavoriteChangeEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.BaseComicManagerPresenter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardUpdateRequest;
import unnamed.ChannelListObserver;
import unnamed.ResourceUtils;

@RefreshScope
public class ComicFavoritePresenter extends BaseComicManagerPresenter<ComicFavoriteWithHistoryBean>
        implements IRefreshPagePresenter<ComicFavoriteWithHistoryBean>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<ComicFavoriteWithHistoryBean, ComicFavoriteResponse>,
        RefreshPresenter.OnDataUpdateCompleteListener<ComicFavoriteWithHistoryBean>,
        RefreshPresenter.OnGetListCompleteListener<ComicFavoriteWithHistoryBean, ComicFavoriteResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<ComicFavoriteWithHistoryBean, ComicFavoriteResponse> {
    /**
     * Set by bindRefreshViewToPresenter and read only on the NullDataException failure paths.
     */
    private RefreshView<ComicFavoriteWithHistoryBean> refreshView;
    private ComicFavoriteRefreshPresenter refreshPresenter;
    /**
     * Created once in the constructor and reused for every fetch, refresh, load-more, select-all
     * and deselect-all call.
     */
    private ComicFavoriteRequest request;
    /**
     * Null until setView is called. It is read by delete, getLifecycleOwner, onSelectedListUpdate,
     * setInEditMode and both failure handlers.
     */
    private ComicFavoriteFragment view;
    @Inject
    public DeleteComicFavoritesUseCase deleteComicFavoriteUseCase;
    @Inject
    public ComicFavoriteGetListUseCase comicFavoriteGetListUseCase;
    @Inject
    public UpdateFavoriteReadingHistoryUseCase updateFavoriteReadingHistoryUseCase;

    @Inject
    public ComicFavoritePresenter(ComicFavoriteRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        request = new ComicFavoriteRequest();
        // The ready-to-fetch listener is set, replacing any earlier one, while the four completion
        // listeners are added. Callbacks can reach this object as soon as refreshPresenter starts
        // work.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
        this.refreshPresenter.addOnGetListCompleteListener(this);
        this.refreshPresenter.addOnDataUpdateCompleteListener(this);
    }

    private void doDelete() {
        // The selection is converted before edit mode is disabled for the request. On error edit
        // mode is allowed again. On success the list reloads without the pull animation, using the
        // shared request.
        List toComicFavoriteList = toComicFavoriteList();
        requestEditModeEnabled(false);
        deleteComicFavoriteUseCase.execute(new DeleteComicFavoritesRequest(toComicFavoriteList), new ChannelListObserver<DislikeNewsBean>() {
            @Override
            public void onError(Throwable th) {
                requestEditModeEnabled(true);
            }

            @Override
            public void onNext(DislikeNewsBean dislikeNewsBean) {
                refreshPresenter.refreshWithoutPullAnimation(request);
            }
        });
    }

    private List<ComicFavoriteBean> toComicFavoriteList() {
        List<ComicFavoriteBean> arrayList = new ArrayList();
        // Unwraps each selected entry to its ComicFavoriteBean. An empty selection gives an empty
        // list, which is still sent to the delete use case.
        for (ComicFavoriteWithHistoryBean comicFavoriteBean : this.mSelectedList) {
            arrayList.add(comicFavoriteBean.getComicFavoriteBean());
        }
        return arrayList;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicFavoriteWithHistoryBean> refreshView) {
        // The same view goes to refreshPresenter and is also kept here for the retry handling in
        // the failure callbacks.
        refreshPresenter.setView(refreshView);
        this.refreshView = refreshView;
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void create() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void delete() {
        SimpleDialog.DialogListener dialogListener = new SimpleDialog.DialogListener() {
            @Override
            public void onBtnLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onBtnRightClick(Dialog dialog) {
                dialog.dismiss();
                doDelete();
            }
        };
        Dialog dialog;
        Context context = view.getContext();
        // The dialog is built only when the fragment's context is an Activity that is not
        // finishing, and otherwise delete does nothing. The right button dismisses and deletes,
        // and the left button only dismisses.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new SimpleDialog.BaseBuilder().setMessage(ResourceUtils.getString(2131820840)).setLeftButton(ResourceUtils.getString(2131820744)).setRightButton(ResourceUtils.getString(2131820964)).setListener(dialogListener).create(context);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void deselectAll() {
        // Instead of clearing local state, reruns the list use case with the shared request and
        // passes the returned itemList with false to updateSelectedList.
        comicFavoriteGetListUseCase.execute(request, new ChannelListObserver<ComicFavoriteResponse>() {
            @Override
            public void onNext(ComicFavoriteResponse comicFavoriteResponse) {
                updateSelectedList(comicFavoriteResponse.itemList, false);
            }
        });
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the fragment, or null before setView has run.
        return this.view;
    }

    @Override
    public void initialize() {
        // The first load uses the loading animation, and sendRequestWhenReFetch does the same
        // after the empty view is tapped.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ComicFavoriteChangeEvent event) {
        // Every favorite-change event reloads the whole list on the main thread, without the pull
        // animation.
        refreshPresenter.refreshWithoutPullAnimation(request);
    }

    @Override
    public void onGetListFail(Throwable e) {
        // Any get-list failure leaves edit mode disabled. Only a NullDataException, treated as an
        // empty result, also empties the adapter, shows retry and hides the content view. Other
        // errors keep the current rows.
        requestEditModeEnabled(false);
        if ((e instanceof NullDataException)) {
            this.view.adapter.resetList(Collections.emptyList(), false);
            this.refreshView.showRetry(e);
            this.refreshView.hideContentView();
        }
    }

    @Override
    public void onGetListSuccess(ComicFavoriteResponse response) {
        requestEditModeEnabled(true);
    }

    @Override
    public void onLoadMore() {
        // Edit mode is disabled while more items load. Both onLoadMoreSuccess and onLoadMoreFail
        // turn it back on.
        requestEditModeEnabled(false);
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
        requestEditModeEnabled(true);
    }

    @Override
    public void onLoadMoreSuccess(ComicFavoriteResponse response) {
        requestEditModeEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadingHistoryChangeEvent(SetChapterCurrentReadingEvent event) {
        // Stores the comic id and chapter from the event as reading history. The list is refetched
        // through getListData only when the response reports that something changed, so repeated
        // progress for the same chapter causes no reload.
        updateFavoriteReadingHistoryUseCase.execute(new UpdateFavoriteReadingHistoryRequest(event.comicDocOrAlbumId, event.chapter), new ChannelListObserver<UpdateFavoriteReadingHistoryResponse>() {
            @Override
            public void onNext(UpdateFavoriteReadingHistoryResponse updateFavoriteReadingHistoryResponse) {
                if (updateFavoriteReadingHistoryResponse.hasUpdated()) {
                    refreshPresenter.getListData(request);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Unlike load-more, a failed refresh keeps edit mode disabled, and onRefreshFail also
        // clears the list on a NullDataException.
        requestEditModeEnabled(false);
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        requestEditModeEnabled(false);
        if ((e instanceof NullDataException)) {
            this.view.adapter.resetList(Collections.emptyList(), false);
            this.refreshView.showRetry(e);
            this.refreshView.hideContentView();
        }
    }

    @Override
    public void onRefreshSuccess(ComicFavoriteResponse response) {
        requestEditModeEnabled(true);
    }

    @Override
    public void onSelectedListUpdate() {
        super.onSelectedListUpdate();
        // The select-all flag compares the selected count with the adapter rows, so 4 of 4 gives
        // true and 3 of 4 gives false. All rows are then rebound.
        this.mManageView.setIsSelectAll(this.view.isListAllSelected(this.mSelectedList.size()));
        this.view.notifyChangeEditMode();
    }

    @Override
    public void onUpdateFail(Throwable e) {
        requestEditModeEnabled(true);
    }

    @Override
    public void onUpdateSuccess(CardUpdateRequest<ComicFavoriteWithHistoryBean> updateRequest) {
        requestEditModeEnabled(true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void selectAll() {
        comicFavoriteGetListUseCase.execute(request, new ChannelListObserver<ComicFavoriteResponse>() {
            @Override
            public void onNext(ComicFavoriteResponse comicFavoriteResponse) {
                // Same as deselectAll, but marks every returned item as selected.
                updateSelectedList(comicFavoriteResponse.itemList, true);
            }
        });
    }

    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void setInEditMode(boolean inEditMode) {
        // Base-class state is updated first. Then the fragment turns pull-to-refresh and load-more
        // on or off, and all rows are rebound.
        super.setInEditMode(inEditMode);
        this.view.setEditMode(inEditMode);
        this.view.notifyChangeEditMode();
    }

    public void setView(ComicFavoriteFragment view) {
        this.view = view;
    }

    @Override
    public void updateData() {
        // Delegates to refreshPresenter, and its result arrives through onUpdateSuccess or
        // onUpdateFail, which both allow edit mode again.
        refreshPresenter.updateData();
    }
}
