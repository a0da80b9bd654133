/*
 * Builds a use case over the Migu TV channel repository, with Card items, MiguChannelListRequest
 * input and MiguChannelRefreshResponse output, by handing the repository and two qualified
 * schedulers to BaseUseCase.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.domain.usecase.rightchannel;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class MiguTvChannelListLoadMoreUseCase extends BaseUseCase<Card, MiguChannelListRequest, MiguChannelRefreshResponse> {
    @Inject
    public MiguTvChannelListLoadMoreUseCase(MiguTvChannelRepository repository, @IO Scheduler threadScheduler,
                                            @UI Scheduler postThreadScheduler) {
        // The IO-qualified scheduler goes in as the first scheduler argument and the UI-qualified
        // one as the second, so swapping them would swap their roles in BaseUseCase.
        super(repository, threadScheduler, postThreadScheduler);
        // Registered in the constructor, right after the base constructor, so the transformer is
        // in place before any caller can run this use case.
        this.addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
