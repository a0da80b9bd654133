package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ReadCacheUseCase;

/**
 * Reads the cached play list through the repository's readCache, which also seeds the repository's
 * window with that list.
 */
@RefreshScope
public class XimaReadCacheUseCase extends ReadCacheUseCase<Track> {
    @Inject
    public XimaReadCacheUseCase(XimaRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
