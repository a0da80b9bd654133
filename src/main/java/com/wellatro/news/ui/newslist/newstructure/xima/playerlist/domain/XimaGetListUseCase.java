/*
 * Connects XimaRepository to the generic get-list use case, using the schedulers qualified @IO and
 * @UI that are injected into it. It also registers ModifyResponseBeforeSendToObserver as an extra
 * transformer when it is constructed.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data.XimaRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.GetListUseCase;

@RefreshScope
public class XimaGetListUseCase extends GetListUseCase<Track, XimaRequest, XimaResponse> {
    @Inject
    public XimaGetListUseCase(XimaRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // The transformer is added once for each instance, inside the constructor, so every use
        // case built by injection has it.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
