/*
 * Use case that loads further pages of the album's tracks from the same repository. It hands the
 * IO-qualified and UI-qualified schedulers to its base class.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class XimaDetailShowsLoadMoreUseCase extends BaseUseCase<AlbumBean.Tracks, XimaDetailShowsRequest, XimaDetailShowsResponse> {

    @Inject
    public XimaDetailShowsLoadMoreUseCase(XimaDetailShowsRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Registers the same response transformer as the list and refresh use cases, and does so
        // during construction so it is present from the first run.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
