/*
 * Shared base for the TV-program and movie list presenters that keeps the cards shown, the
 * edit-mode flag and the cards picked for deletion. Selection changes flow one way: a method
 * updates selectedList, pushes delete and select-all state to the hosting MiguManagerActivity when
 * the fragment sits in one, then asks the fragment to redraw through notifyDataSetChanged. setView
 * must be called before the selection methods, since they dereference mView.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment;
import com.wellatro.refreshcomponent.base.BaseRefreshFragment;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter 基础类
 */
public abstract class MiguBasePresenter implements IRefreshPagePresenter, RefreshPresenter.OnReadyToFetchDataListener, MiguManagerContract.Presenter<Card> {
    /**
     * Cards chosen in edit mode; emptied when edit mode ends and rebuilt whenever select-all is
     * toggled.
     */
    private List<Card> selectedList = new ArrayList<>();
    public boolean mIsInEditMode;
    public BaseRefreshFragment mView;
    public List<Card> datas = new ArrayList<>();
    public boolean hasData;

    public List<Card> getAllCards() {
        return datas;
    }

    public List<Card> getSelectedList() {
        return selectedList;
    }

    /**
     * Only the two known fragment types are redrawn; any other view, or null, is ignored.
     */
    public void notifyDataSetChanged() {
        if (mView instanceof MiguTVProgramFragment) {
            ((MiguTVProgramFragment) mView).notifyDataSetChanged();
        } else if (mView instanceof MiguMovieFragment) {
            ((MiguMovieFragment) mView).notifyDataSetChanged();
        }
    }

    public abstract void sendRequestWhenReFetch();

    @Override
    public void setInEditMode(boolean mIsInEditMode) {
        this.mIsInEditMode = mIsInEditMode;
        if (!mIsInEditMode) {
            selectedList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setIsSelectAll(boolean isSelectAll) {
        selectedList.clear();
        if (isSelectAll) {
            // Copies the cards present now; cards added to datas later stay unselected.
            selectedList.addAll(getAllCards());
        }
        // Delete is enabled only while at least one card is selected.
        if (mView.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)mView.getActivity()).setIsDeletable(!selectedList.isEmpty());
        }
        notifyDataSetChanged();
    }

    public void setView(BaseRefreshFragment refreshFragment) {
        this.mView = refreshFragment;
    }

    @Override
    public void updateEditModeEnabled() {
        if (mView.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)mView.getActivity()).setEditModeEnabled(hasData);
        }
    }

    @Override
    public void updateSelectedCard(Card card, boolean isSelected) {
        // Adds only if absent, so the list holds no duplicates; a deselect removes the card, and
        // a select of an already-present card leaves it selected.
        if (isSelected && !selectedList.contains(card)) {
            selectedList.add(card);
        } else if (!isSelected) {
           selectedList.remove(card);
        }
        // Select-all shows as on when the sizes match, e.g. 3 of 3 cards selected; with no cards
        // at all, 0 equals 0 and it shows as on.
        if (mView.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)mView.getActivity()).setIsDeletable(!selectedList.isEmpty());
            ((MiguManagerActivity)mView.getActivity()).setIsSelectAll(selectedList.size() == getAllCards().size());
        }
        notifyDataSetChanged();
    }

    public abstract void setEmpty(Throwable throwable);

}
