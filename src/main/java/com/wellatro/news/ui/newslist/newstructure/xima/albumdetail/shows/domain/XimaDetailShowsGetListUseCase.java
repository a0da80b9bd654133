/*
 * Use case that loads the album's track list from the shared repository. It hands the IO-qualified
 * and UI-qualified schedulers to its base class.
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

import unnamed.BaseListUseCase;

/**
 * get list data
 */

@RefreshScope
public class XimaDetailShowsGetListUseCase extends BaseListUseCase<AlbumBean.Tracks, XimaDetailShowsRequest, XimaDetailShowsResponse> {

    @Inject
    public XimaDetailShowsGetListUseCase(XimaDetailShowsRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // The response transformer is registered in the constructor, so it is in place before the
        // use case first runs, without any extra setup call.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
