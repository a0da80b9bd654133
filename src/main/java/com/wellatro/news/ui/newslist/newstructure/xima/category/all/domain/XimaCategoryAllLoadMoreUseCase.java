/*
 * Use case for loading more category cards, built on BaseUseCase with the category repository, an
 * IO scheduler and a UI scheduler.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class XimaCategoryAllLoadMoreUseCase extends
        BaseUseCase<XiMaFMCategoryCard, XimaCategoryAllRequest, XimaCategoryAllResponse> {

    @Inject
    public XimaCategoryAllLoadMoreUseCase(
            XimaCategoryAllRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Only the response-modifying transformer is added here; the refresh use case adds two
        // tips transformers after this same one.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }



}
