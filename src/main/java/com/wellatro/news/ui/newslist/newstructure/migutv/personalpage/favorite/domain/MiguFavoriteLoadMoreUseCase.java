/*
 * Load-more use case for favorites, built on BaseUseCase typed to Card, MiguFavoriteRequest and
 * MiguFavoriteResponse; it passes the repository and the @IO and @UI schedulers up and adds no
 * behaviour of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class MiguFavoriteLoadMoreUseCase extends BaseUseCase<Card, MiguFavoriteRequest, MiguFavoriteResponse> {

    @Inject
    public MiguFavoriteLoadMoreUseCase(MiguFavoriteRepository repository, @IO Scheduler tIoScheduler,
                                    @UI Scheduler tCallbackScheduler) {
        super(repository, tIoScheduler, tCallbackScheduler);
    }
}
