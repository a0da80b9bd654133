/*
 * Supplies the set of RxJava transformers for CardUpdateRequest<Card> streams in this list. get()
 * resolves ChannelData from its provider and asks DNRTransformerModule to build the set for that
 * channel. The static methods skip the factory instance: provideInstance takes a Provider, while
 * proxyProvideUpdateUseCaseTransformer takes a ChannelData that is already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
    private final DNRTransformerModule module;
    private final Provider<ChannelData> channelDataProvider;

    public DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory(DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public static DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory create(DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
        return new DNRTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
        // Nothing is cached in this class, so every get() resolves the provider again and calls
        // the module again.
        return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(DNRTransformerModule module, ChannelData channelData) {
        // The module's set is passed to NonNullChecker.checkNotNull along with a message about
        // non-@Nullable @Provides methods, and whatever that call returns is handed back.
        return NonNullChecker.checkNotNull(module.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
        return provideInstance(this.module, this.channelDataProvider);
    }
}
