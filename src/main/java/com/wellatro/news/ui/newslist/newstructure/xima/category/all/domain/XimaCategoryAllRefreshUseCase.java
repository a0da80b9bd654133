/*
 * Use case for refreshing the category list, built on RefreshUseCase with the category repository,
 * an IO scheduler and a UI scheduler. It also registers three response transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class XimaCategoryAllRefreshUseCase extends
        RefreshUseCase<XiMaFMCategoryCard, XimaCategoryAllRequest, XimaCategoryAllResponse> {

    @Inject
    public XimaCategoryAllRefreshUseCase(
            XimaCategoryAllRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);

        // Transformers are registered in this order: response modification first, then the success
        // tips, then the exception tips. The load-more use case registers only the first of these.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}
