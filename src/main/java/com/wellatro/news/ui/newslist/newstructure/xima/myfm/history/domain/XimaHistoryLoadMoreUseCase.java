/*
 * Load-more use case for the history list: it hands the history repository and the IO and UI
 * schedulers to BaseUseCase and registers a single transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class XimaHistoryLoadMoreUseCase extends BaseUseCase<XiMaHistoryBean, XimaHistoryRequest, XimaHistoryResponse> {

    @Inject
    public XimaHistoryLoadMoreUseCase(XimaHistoryRepository repository,
                                      @IO Scheduler threadScheduler,
                                      @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Added in the constructor, so it is in place before any call on the use case; unlike the
        // refresh use case, no tips transformers are added.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
