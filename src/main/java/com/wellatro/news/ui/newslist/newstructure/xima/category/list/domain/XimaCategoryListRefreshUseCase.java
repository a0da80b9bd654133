/*
 * Builds the use case that refreshes a category's album list. It shares the repository and
 * scheduler pair used by the load-more use case but adds three transformers instead of one:
 * response modification, a success tip and an error tip.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.transform.XimaCategoryRefreshSuccessTipsTransformer;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class XimaCategoryListRefreshUseCase extends RefreshUseCase<AlbumBean, XimaCategoryListRequest, XimaCategoryListResponse> {

    @Inject
    public XimaCategoryListRefreshUseCase(XimaCategoryListRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        // XimaCategoryRefreshSuccessTipsTransformer writes a fixed refreshTip onto every response
        // that passes through it, so successful refreshes carry a tip.
        addTransformer(new XimaCategoryRefreshSuccessTipsTransformer<>());
        addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}
