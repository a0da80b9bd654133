/*
 * Builds the refresh use case for the comic favorites list on top of RefreshUseCase, with the same
 * repository and scheduler wiring as the get-list and load-more cases. Besides the shared response
 * transformer, it registers a success-tip transformer and an exception-tip transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class ComicFavoriteRefreshUseCase extends RefreshUseCase<ComicFavoriteWithHistoryBean, ComicFavoriteRequest, ComicFavoriteResponse> {
    @Inject
    public ComicFavoriteRefreshUseCase(ComicFavoriteRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Transformers are added in the order response modification, success tips, exception tips;
        // the base class receives them in that sequence, so keep the order when adding more.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}
