/*
 * Builds the use case that loads further pages of a category's albums. It wires the shared
 * repository with an IO scheduler for the work and a UI scheduler for delivery, and registers one
 * response transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.data.XimaCategoryListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class XimaCategoryListLoadMoreUseCase extends BaseUseCase<AlbumBean, XimaCategoryListRequest,XimaCategoryListResponse> {
    @Inject
    public XimaCategoryListLoadMoreUseCase(XimaCategoryListRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Only ModifyResponseBeforeSendToObserver is added here, unlike the refresh use case,
        // which also adds the success and error tip transformers.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
