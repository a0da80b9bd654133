/*
 * Builds the use case that fetches the comic favorites list, each item a
 * ComicFavoriteWithHistoryBean, by handing the repository and two schedulers to BaseListUseCase
 * and attaching one response transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseListUseCase;

@RefreshScope
public class ComicFavoriteGetListUseCase extends BaseListUseCase<ComicFavoriteWithHistoryBean, ComicFavoriteRequest, ComicFavoriteResponse> {
    @Inject
    public ComicFavoriteGetListUseCase(ComicFavoriteRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // The transformer is registered inside the constructor, so every instance carries it
        // before any request runs; the LoadMore and Refresh use cases register the same one.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
