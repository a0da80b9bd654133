/*
 * Dagger members injector for WinterOlympicRefreshUseCase. It fills the transformer set into an
 * instance that already exists by calling the instance's injected setter. injectMembers reads the
 * provider on each call. The static injectSetTransformers takes the set directly, and the factory
 * uses it right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WinterOlympicRefreshUseCase_MembersInjector implements MembersInjector<WinterOlympicRefreshUseCase> {
    private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

    public WinterOlympicRefreshUseCase_MembersInjector(Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public void injectMembers(WinterOlympicRefreshUseCase instance) {
        // The provider is asked for the set on each injection, so repeated injections pass
        // whatever set it yields at that moment.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<WinterOlympicRefreshUseCase> create(Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
        return new WinterOlympicRefreshUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * This static entry is the single place that calls setTransformers, shared by the factory and
     * by injectMembers.
     */
    public static void injectSetTransformers(WinterOlympicRefreshUseCase instance, Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        instance.setTransformers(transformers);
    }
}
