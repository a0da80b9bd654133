/*
 * Builds the refresh use case for the paid list. It hands a XimaPaidRepository plus an IO and a UI
 * scheduler to RefreshUseCase, then registers three transformers on it in a fixed order. Instances
 * come from XimaPaidRefreshUseCase_Factory and are held once per DaggerXimaPaidComponent.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data.XimaPaidRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

/**
 * Shares RefreshScope with XimaPaidComponent, which wraps this binding in DoubleCheck so each
 * component holds one instance.
 */
@RefreshScope
public class XimaPaidRefreshUseCase extends RefreshUseCase<XiMaPaidBean, XimaPaidRequest, XimaPaidResponse> {
    @Inject
    public XimaPaidRefreshUseCase(XimaPaidRepository repository,
                                  @IO Scheduler threadScheduler,
                                  @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        // Reuses the exception tips transformer from the favorite screen's package rather than a
        // paid-specific one.
        addTransformer(new XimaFavoriteRefreshExceptionTipsTransformer<>());
    }
}
