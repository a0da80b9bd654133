/*
 * Method injection for MiguTvChannelListLoadMoreUseCase: it takes the load-more transformer set
 * from its provider and passes it to the instance's setTransformers. injectMembers reads the
 * provider anew on each call. The static injectSetTransformers is shared with the factory, so both
 * injection routes call the same setter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTvChannelListLoadMoreUseCase_MembersInjector
        implements MembersInjector<MiguTvChannelListLoadMoreUseCase> {
    private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
            observableTransformersProvider;

    public MiguTvChannelListLoadMoreUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * One provider read and one setTransformers call per invocation; calling it again on the same
     * instance repeats both.
     */
    @Override
    public void injectMembers(MiguTvChannelListLoadMoreUseCase instance) {
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<MiguTvChannelListLoadMoreUseCase> create(
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        return new MiguTvChannelListLoadMoreUseCase_MembersInjector(
                observableTransformersProvider);
    }

    /**
     * Static helper used by the factory after construction; it passes the set through without
     * copying or checking it.
     */
    public static void injectSetTransformers(
            MiguTvChannelListLoadMoreUseCase instance,
            Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
        instance.setTransformers(transformers);
    }
}
