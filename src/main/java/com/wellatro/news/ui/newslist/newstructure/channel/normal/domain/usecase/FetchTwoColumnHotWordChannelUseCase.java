/*
 * Exposes the repository's recommended-channel fetch as a single-request use case that returns a
 * list of channels for a two-column hot-word request. The IO-qualified and UI-qualified schedulers
 * are handed to the base class, and this class only supplies the observable to run.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RecommendChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.FetchTwoColumnHotWordChannelRequest;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;

import unnamed.SingleRequestUseCase;

@RefreshScope
public class FetchTwoColumnHotWordChannelUseCase extends SingleRequestUseCase<FetchTwoColumnHotWordChannelRequest, List<Channel>> {

    private final RecommendChannelRepository repository;

    @Inject
    public FetchTwoColumnHotWordChannelUseCase(
            RecommendChannelRepository repository,
            @IO Scheduler subscribeScheduler,
            @UI Scheduler postExecutionThreadScheduler) {
        super(subscribeScheduler, postExecutionThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<List<Channel>> buildUserCaseObservable(FetchTwoColumnHotWordChannelRequest request) {
        // Returns the repository observable as it is, with no mapping or error handling added
        // here.
        return repository.fetchRecommendChannels(request);
    }
}
