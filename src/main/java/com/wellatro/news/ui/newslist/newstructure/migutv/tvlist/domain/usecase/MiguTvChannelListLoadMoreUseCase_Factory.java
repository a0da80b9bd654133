/*
 * Dagger factory for MiguTvChannelListLoadMoreUseCase. It reads the repository and both schedulers
 * to construct the use case, then injects the load-more transformer set through the members
 * injector's static helper. Every get() produces a new instance and reads all four providers
 * again. create just stores providers, and newMiguTvChannelListLoadMoreUseCase builds from given
 * values without any transformer injection.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelListLoadMoreUseCase_Factory
        implements Factory<MiguTvChannelListLoadMoreUseCase> {
    private final Provider<MiguTvChannelRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Supplies the set only after construction, through setTransformers, rather than through the
     * constructor.
     */
    private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
            observableTransformersProvider;

    public MiguTvChannelListLoadMoreUseCase_Factory(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Forwards to provideInstance with the stored providers, so this path and the static path
     * build the same way.
     */
    @Override
    public MiguTvChannelListLoadMoreUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static MiguTvChannelListLoadMoreUseCase_Factory create(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        return new MiguTvChannelListLoadMoreUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Builds from plain values and stops after the constructor; the caller has to supply the
     * transformer set through setTransformers or the members injector.
     */
    public static MiguTvChannelListLoadMoreUseCase newMiguTvChannelListLoadMoreUseCase(
            MiguTvChannelRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MiguTvChannelListLoadMoreUseCase(
                repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Both steps must run in this order, because setTransformers needs an instance that already
     * exists.
     */
    public static MiguTvChannelListLoadMoreUseCase provideInstance(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        MiguTvChannelListLoadMoreUseCase instance =
                new MiguTvChannelListLoadMoreUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // The transformer provider is read here, after the instance exists, and not before the
        // constructor call.
        MiguTvChannelListLoadMoreUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
