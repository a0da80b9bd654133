/*
 * Favorites list use case that hands the repository and the @IO and @UI schedulers to
 * GetListUseCase and adds nothing of its own; the io scheduler is the first scheduler argument and
 * the callback scheduler the second.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.GetListUseCase;

@RefreshScope
public class MiguFavoriteGetListUseCase extends GetListUseCase {

    @Inject
    public MiguFavoriteGetListUseCase(MiguFavoriteRepository repository, @IO Scheduler tIoScheduler,
                                   @UI Scheduler tCallbackScheduler) {
        super(repository, tIoScheduler, tCallbackScheduler);
    }
}
