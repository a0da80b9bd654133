package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

/**
 * Builds the refresh use case over XimaRepository with three transformers, added in this order:
 * the response modifier, the generic refresh-success tip, and a refresh-exception tip transformer.
 */
@RefreshScope
public class XimaRefreshUseCase extends RefreshUseCase<Track, XimaRequest, XimaResponse> {
    @Inject
    public XimaRefreshUseCase(XimaRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        // This anonymous subclass overrides changeNullDataErrorMessage so that a NullDataException
        // reaching it gets this list's own fixed refresh tip. This transformer is registered after
        // the other two.
        addTransformer(new GenericRefreshExceptionTipsTransformer<XimaResponse>() {
            @Override
            public void changeNullDataErrorMessage(NullDataException e) {
                e.setRefreshTip("顶部到头了");
            }
        });
    }
}
