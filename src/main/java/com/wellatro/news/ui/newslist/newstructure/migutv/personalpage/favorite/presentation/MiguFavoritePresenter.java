/*
 * Presents a list of favorites and deletes the selected ones. A MiguFavoriteRefreshPresenter does
 * the fetching. The constructor registers this class as that presenter's ready-to-fetch,
 * refresh-complete and load-more-complete listener, and those callbacks copy each response's items
 * into the inherited datas list and update hasData and edit mode. Deletion takes two steps:
 * delete() asks for confirmation in a dialog, then _delete() sends the selected cards' favorite
 * ids to the delete use case. On success it leaves edit mode, refetches the list and clears the
 * favorite flag in MiguHistoryHelper. A RefreshView must be bound before any empty or failure
 * state is shown.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.historydb.MiguHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.ChannelListObserver;
import unnamed.ResourceUtils;

@RefreshScope
public class MiguFavoritePresenter extends MiguBasePresenter
        implements RefreshPresenter.OnRefreshCompleteListener, RefreshPresenter.OnLoadMoreCompleteListener {

    /**
     * Set only by bindRefreshViewToPresenter; setEmpty dereferences it, so binding must happen
     * before the first refresh failure.
     */
    private RefreshView mRefreshView;
    private MiguFavoriteRefreshPresenter refreshPresenter;
    @Inject
    public MiguDeleteFavoriteUseCase miguDeleteFavoriteUseCase;
    /**
     * Built once from the injected type and reused for every refresh, load-more and re-fetch, so
     * all of them ask for the same list.
     */
    private MiguFavoriteRequest request;

    @Inject
    public MiguFavoritePresenter(MiguFavoriteRefreshPresenter refreshPresenter, String type) {
        this.refreshPresenter = refreshPresenter;
        request = new MiguFavoriteRequest(type);
        // Registering with refreshPresenter routes fetch, refresh and load-more results back into
        // the callbacks below; without it datas would never be filled.
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView refreshView) {
        refreshPresenter.setView(refreshView);
        mRefreshView = refreshView;
    }

    @Override
    public void sendRequestWhenReFetch() {
        // Re-fetches with the loading animation, unlike the refresh after a delete, which skips
        // the pull animation.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return mView;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void delete() {
        SimpleDialog.DialogListener listener = new SimpleDialog.DialogListener() {

            @Override
            public void onBtnLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onBtnRightClick(Dialog dialog) {
                dialog.dismiss();
                // Deletion happens only on the right button; the left one just closes the dialog.
                _delete();
            }
        };
        // The dialog is built only when the view's context is an Activity that is not finishing;
        // any other context gets no dialog, so nothing is deleted.
        Context context = mView.getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Dialog dialog = new SimpleDialog.BaseBuilder()
                    .setTitle(ResourceUtils.getString(2131821447))
                    .setLeftBtnText(ResourceUtils.getString(2131820744))
                    .setRightBtnText(ResourceUtils.getString(2131820964))
                    .setDialogListener(listener)
                    .create(context);
            // A null dialog from the builder is skipped instead of shown.
            if (dialog != null) dialog.show();
        }
    }

    private void _delete() {
        List<Card> selectedList = getSelectedList();
        List<String> favoriteIdList = new ArrayList<>();
        // Collects favorite ids in selection order; selected cards with ids "a" and "b" give a
        // request carrying ["a", "b"], and an empty selection sends an empty list.
        for (int i = 0, size = selectedList.size(); i < size; i++) {
            favoriteIdList.add(selectedList.get(i).getFavoriteId());
        }
        miguDeleteFavoriteUseCase.execute(new MiguDeleteFavoriteRequest(favoriteIdList),
                new ChannelListObserver<DislikeNewsBean>() {
            @Override
            public void onNext(DislikeNewsBean dislikeNewsBean) {
                // Edit mode is switched off only when the host activity is a MiguManagerActivity;
                // other hosts keep their state.
                if (mView.getActivity() instanceof MiguManagerActivity) {
                    ((MiguManagerActivity)mView.getActivity()).setIsInEditMode(false);
                }
                refreshPresenter.refreshWithoutPullAnimation(request);
                ArrayList<DislikeNewsBean.DeletedItem> items = dislikeNewsBean.deleted;
                for (int i = 0, size = items.size(); i < size; i++) {
                    // Each item the server reports as deleted is cleared in local history. On a
                    // MiguTVProgramFragment it is cleared as a channel keyed through getPrdContId;
                    // elsewhere it is cleared as a movie keyed directly by its source_docid.
                    if ((mView instanceof MiguTVProgramFragment)) {
                        MiguHistoryHelper.getInstance()
                                .updateChannelFavoriteStatus(getPrdContId(items.get(i).source_docid), false);
                    } else {
                        MiguHistoryHelper.getInstance()
                                .updateMovieFavoriteStatus(items.get(i).source_docid, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Searches datas linearly for the card whose docid equals docId and returns that card's
     * mDisplayInfo.action; returns an empty string when no loaded card matches.
     */
    private String getPrdContId(String docId) {
        for (int i = 0, size = datas.size(); i < size; i++) {
            if (TextUtils.equals(datas.get(i).docid, docId)) {
                return ((MiguChannelCard)datas.get(i)).mDisplayInfo.action;
            }
        }
        return "";
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // Clears hasData before recomputing edit mode, so a failed refresh disables editing and
        // then shows the empty/retry state.
        hasData = false;
        updateEditModeEnabled();
        setEmpty(e);
    }

    @Override
    public void onRefreshSuccess(AdCardListResponse response) {
        // Replaces the list rather than appending, so datas holds exactly the items of the latest
        // refresh.
        datas.clear();
        datas.addAll(response.itemList);
        hasData = true;
        updateEditModeEnabled();
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(AdCardListResponse response) {
        // Replaces datas with this response's items, the same way onRefreshSuccess does; hasData
        // and edit mode are left unchanged.
        datas.clear();
        datas.addAll(response.itemList);
    }

    @Override
    public void setEmpty(Throwable e) {

        // Empties the adapter first so no stale cards remain behind the retry view.
        mView.createRefreshAdapter().resetList(Collections.<Card>emptyList(), false);

        // When no cause is given, a NullDataException with a string resource message is used, so
        // showRetry always receives a non-null throwable.
        if (e == null) {
            e = new NullDataException(mView.getString(2131821450));
        }
        mRefreshView.showRetry(e);
        mRefreshView.hideContentView();
    }

}
