/*
 * Method injection for MiguTvChannelListRefreshUseCase: it passes the set from its provider to the
 * instance's setTransformers. injectMembers reads the provider on every call. The static
 * injectSetTransformers is also used by the factory right after construction, so every route ends
 * in the same setter call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTvChannelListRefreshUseCase_MembersInjector
        implements MembersInjector<MiguTvChannelListRefreshUseCase> {
    private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
            observableTransformersProvider;

    public MiguTvChannelListRefreshUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Each call reads the provider again and calls setTransformers again, even on an instance that
     * was already injected.
     */
    @Override
    public void injectMembers(MiguTvChannelListRefreshUseCase instance) {
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<MiguTvChannelListRefreshUseCase> create(
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        return new MiguTvChannelListRefreshUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Static so the factory can inject without an injector instance; the set is forwarded as
     * received.
     */
    public static void injectSetTransformers(
            MiguTvChannelListRefreshUseCase instance,
            Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
        instance.setTransformers(transformers);
    }
}
