/*
 * Provides the three sets of stream transformers used by the feed's use cases: one for loading the
 * list, one for refreshing it and one for updating cards. The two ChannelResponse sets have the
 * same type, so the qualifier annotations tell them apart. Each method builds a new LinkedHashSet,
 * which keeps transformers in insertion order and drops duplicates.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.RemoveMiguFullProgramInvalidCardTransformer;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CardUpdateRequest;

@dagger.Module
public class LockScreenFeedTransformerModule {

    @GetListUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
    provideGetListUseCaseTransformer() {
        // Returned empty, so no transformer is added for list loading.
        LinkedHashSet<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerList =
                new LinkedHashSet<>();
        return transformerList;
    }

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
    provideRefreshUseCaseTransformer() {
        LinkedHashSet<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerList =
                new LinkedHashSet<>();
        // The only transformer in any of the three sets; it is applied to refresh responses.
        transformerList.add(new RemoveMiguFullProgramInvalidCardTransformer<>());
        return transformerList;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
    provideUpdateUseCaseTransformer() {
        // Empty, like the get-list set; its elements transform card update requests rather than
        // channel responses.
        LinkedHashSet<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>
                transformerList = new LinkedHashSet<>();
        return transformerList;
    }
}
