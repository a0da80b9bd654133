package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.List;

/**
 * The page listing the user's own posts (UGC), with edit mode to delete them.
 */
public interface UGCView {

    void initView();

    void showLoading();

    void hideLoading();

    void showUGCList(List<UgcJokeCard> ugcJokeCardList);

    void showError(String errorString);

    /** Shows that the user has posted nothing. */
    void showNono();

    void showEdit();

    void showCancel();

    void showButtomCanDelete();

    void showButtomCannotDelete();

    /** True while some post is selected for deletion. */
    boolean getLocalListState();

    List<UgcJokeCard> getJokeCardList();

    void onUGCDeleteSuccess();

    void onUGCDeleteFail();
}
