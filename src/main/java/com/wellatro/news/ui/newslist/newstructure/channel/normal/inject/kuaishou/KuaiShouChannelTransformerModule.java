/*
 * Builds the KuaiShou channel's transformer sets for five use cases by taking each set from a
 * NormalChannelTransformerModule and adding KuaiShou transformers to it.
 * AddUploadVideoCardTransformer joins all five sets.
 * FilterInvalidCardForKuaishouChannelTransformer joins only the load-more, read-cache and refresh
 * sets, so get-list and update results are not passed through it. Each set is provided once per
 * RefreshScope under its use-case qualifier annotation.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.kuaishou.AddUploadVideoCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.kuaishou.FilterInvalidCardForKuaishouChannelTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;

@dagger.Module
public class KuaiShouChannelTransformerModule {

    /**
     * Created directly instead of injected, so its methods are called here as plain Java calls and
     * Dagger annotations on them play no part.
     */
    private final NormalChannelTransformerModule transformerModule;

    /**
     * A public no-argument constructor lets Dagger create the module itself when a component is
     * not handed one.
     */
    public KuaiShouChannelTransformerModule() {
        this.transformerModule = new NormalChannelTransformerModule();
    }

    @GetListUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        // The returned set is changed in place, so the delegate must return a mutable set; an
        // immutable one would throw UnsupportedOperationException on add.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = transformerModule.provideGetListUseCaseTransformer(channelData);
        transformers.add(new AddUploadVideoCardTransformer<>());

        return transformers;
    }

    @LoadMoreUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData channelData) {
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = transformerModule.provideLoadMoreUseCaseTransformer(channelData);
        // Load-more pages get the invalid-card filter as well as the upload-video card
        // transformer.
        transformers.add(new FilterInvalidCardForKuaishouChannelTransformer<>());
        transformers.add(new AddUploadVideoCardTransformer<>());

        return transformers;
    }

    @ReadCacheUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData channelData) {
        // Read-cache works on CachedNewsList rather than ChannelResponse, but gets the same two
        // extra transformers as load-more and refresh.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers = transformerModule.provideReadCacheUseCaseTransformer(channelData);
        transformers.add(new FilterInvalidCardForKuaishouChannelTransformer<>());
        transformers.add(new AddUploadVideoCardTransformer<>());

        return transformers;
    }

    @RefreshUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData channelData) {
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers = transformerModule.provideRefreshUseCaseTransformer(channelData);
        transformers.add(new FilterInvalidCardForKuaishouChannelTransformer<>());
        transformers.add(new AddUploadVideoCardTransformer<>());

        return transformers;
    }

    @UpdateUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(ChannelData channelData) {
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = transformerModule.provideUpdateUseCaseTransformer(channelData);
        // Update requests, like get-list, only gain the upload-video card transformer.
        transformers.add(new AddUploadVideoCardTransformer<>());

        return transformers;
    }
}
