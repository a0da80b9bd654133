/*
 * RefreshPresenter specialised to Card items, MiguFullProgramRequest and MiguFullProgramResponse;
 * it adds only a constructor that supplies the use cases.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

public class MiguFullProgramRefreshPresenter extends RefreshPresenter<Card, MiguFullProgramRequest, MiguFullProgramResponse> {

    /**
     * The base constructor gets null in its first and third positions, and the injected refresh,
     * update and get-list use cases in the second, fourth and fifth.
     */
    @Inject
    public MiguFullProgramRefreshPresenter(@NonNull MiguFullProgramRefreshUseCase refreshUseCase, @NonNull MiguFullProgramUpdateUseCase updateUseCase, @NonNull MiguFullProgramGetListUseCase getListUseCase) {
        super(null, refreshUseCase, null, updateUseCase, getListUseCase);
    }

}
