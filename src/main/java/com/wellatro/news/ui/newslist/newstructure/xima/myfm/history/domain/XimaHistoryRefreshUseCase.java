/*
 * Refresh use case for the history list, running the history repository through RefreshUseCase
 * with the IO and UI schedulers. Its constructor adds three transformers: response modification,
 * the generic success tips, and the history exception tips that give failures one fixed message.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class XimaHistoryRefreshUseCase extends RefreshUseCase<XiMaHistoryBean, XimaHistoryRequest, XimaHistoryResponse> {

    @Inject
    public XimaHistoryRefreshUseCase(XimaHistoryRepository repository,
                                     @IO Scheduler ioScheduler,
                                     @UI Scheduler uiScheduler) {
        super(repository, ioScheduler, uiScheduler);

        // Added in this sequence, so the history exception-tips transformer comes last, after the
        // generic success-tips one.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        addTransformer(new XimaHistoryRefreshExceptionTipsTransformer<XimaHistoryResponse>());
    }
}
