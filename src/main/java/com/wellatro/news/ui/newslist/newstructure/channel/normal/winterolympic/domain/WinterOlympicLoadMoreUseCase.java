/*
 * Ties the base use case to WinterOlympicRepository. Work runs on the IO scheduler and results are
 * delivered on the UI scheduler, and the load-more response transformers are injected after
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class WinterOlympicLoadMoreUseCase extends BaseUseCase<Card, NormalChannelRequest, ChannelResponse> {

    @Inject
    public WinterOlympicLoadMoreUseCase(WinterOlympicRepository newsListRepository,
                                             @IO Scheduler threadScheduler,
                                             @UI Scheduler postThreadScheduler) {
        super(newsListRepository, threadScheduler, postThreadScheduler);
    }


    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
