/*
 * Supplies a set of ObservableTransformer objects that map CardUpdateRequest<Card> to
 * CardUpdateRequest<Card>. ChannelTransformerModule builds the set from the current ChannelData.
 * get() goes through provideInstance, which pulls ChannelData from its Provider on every call. It
 * then calls proxyProvideUpdateUseCaseTransformer, which asks the module for the set. Nothing is
 * cached here, so each get() asks both the provider and the module again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
    private final ChannelTransformerModule module;

    private final Provider<ChannelData> channelDataProvider;

    public ChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
        return provideInstance(module, channelDataProvider);
    }

    public static ChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
        return new ChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
        return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
    }

    public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(ChannelTransformerModule instance, ChannelData channelData) {
        // The module's set is passed to NonNullChecker.checkNotNull with a message about null
        // returns from a non-@Nullable @Provides method, and whatever that call returns becomes
        // the factory's result.
        return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
