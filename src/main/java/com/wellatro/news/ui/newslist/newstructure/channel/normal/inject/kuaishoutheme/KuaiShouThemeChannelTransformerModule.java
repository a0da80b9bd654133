/*
 * Builds the transformer set for each list use case of the theme channel. Each method starts from
 * the set that NormalChannelTransformerModule returns and appends extra transformers to it. Every
 * set gets a FilterNoDtypeVideoLiveCardTransformer built with a fresh list from
 * provideNoFilterList. The load-more, read-cache and refresh sets also get a DefaultTransformer,
 * while the get-list and update sets do not. Each method adds to the set it is handed and returns
 * that same set, so the base sets must accept add.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.kuaishou.FilterNoDtypeVideoLiveCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Set;

import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.DefaultTransformer;

@dagger.Module
public class KuaiShouThemeChannelTransformerModule {

    /**
     * Created by the module itself rather than injected, so every provider method here takes its
     * base set from this one instance.
     */
    private final NormalChannelTransformerModule module = new NormalChannelTransformerModule();

    @Provides
    @GetListUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideGetListUseCaseTransformer(ChannelData channelData) {
        // Base set for get-list. Only the filter is added here, with no DefaultTransformer.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerSet = module.provideGetListUseCaseTransformer
                (channelData);
        transformerSet.add(new FilterNoDtypeVideoLiveCardTransformer(provideNoFilterList()));
        return transformerSet;
    }

    @Provides
    @LoadMoreUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideLoadMoreUseCaseTransformer(ChannelData
                                                                                                                  channelData) {
        // Load-more adds a DefaultTransformer and then the filter. The order in which the set
        // yields them depends on the Set type the base module returns.
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerSet = module.provideLoadMoreUseCaseTransformer
                (channelData);
        transformerSet.add(new DefaultTransformer<ChannelResponse>());
        transformerSet.add(new FilterNoDtypeVideoLiveCardTransformer(provideNoFilterList()));
        return transformerSet;
    }

    /**
     * Each call returns a new one-element list, so every filter built in this class holds its own
     * copy. The capacity of 2 leaves room for one more entry without the list growing.
     */
    @Provides
    @RefreshScope
    public ArrayList<Integer> provideNoFilterList() {
        // card dtypes exempt from filtering
        ArrayList<Integer> noFilterList = new ArrayList<>(2);
        noFilterList.add(170);
        return noFilterList;
    }

    @Provides
    @ReadCacheUseCaseTransformers
    @RefreshScope
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer(ChannelData
                                                                                                                              channelData) {
        // Read-cache works on CachedNewsList<Card> rather than ChannelResponse. It still gets the
        // same DefaultTransformer and filter additions as refresh and load-more.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformerSet = module.provideReadCacheUseCaseTransformer
                (channelData);
        transformerSet.add(new DefaultTransformer<CachedNewsList<Card>>());
        transformerSet.add(new FilterNoDtypeVideoLiveCardTransformer(provideNoFilterList()));
        return transformerSet;
    }

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideRefreshUseCaseTransformer(ChannelData
                                                                                                                 channelData) {
        Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformerSet = module.provideRefreshUseCaseTransformer
                (channelData);
        transformerSet.add(new DefaultTransformer<ChannelResponse>());
        transformerSet.add(new FilterNoDtypeVideoLiveCardTransformer(provideNoFilterList()));
        return transformerSet;
    }


    /**
     * Update requests get only the filter, as get-list does. The exemption list comes from a
     * direct call to provideNoFilterList, not through the injector.
     */
    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer(ChannelData
                                                                                                                                channelData) {
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformerSet = module.provideUpdateUseCaseTransformer(channelData);
        transformerSet.add(new FilterNoDtypeVideoLiveCardTransformer(provideNoFilterList()));
        return transformerSet;
    }
}
