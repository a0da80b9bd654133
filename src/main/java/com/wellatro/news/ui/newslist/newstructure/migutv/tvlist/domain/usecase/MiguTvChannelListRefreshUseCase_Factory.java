/*
 * Dagger factory for MiguTvChannelListRefreshUseCase. It constructs the use case from the
 * repository and the two scheduler providers, then injects the refresh transformer set through the
 * members injector. Each get() call creates a new instance and reads every provider; caching, if
 * any, happens in the component that owns this factory. create only stores providers, and
 * newMiguTvChannelListRefreshUseCase builds from plain values without the transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelListRefreshUseCase_Factory
        implements Factory<MiguTvChannelListRefreshUseCase> {
    private final Provider<MiguTvChannelRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Its value goes to setTransformers once the use case exists; it is not a constructor
     * argument.
     */
    private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
            observableTransformersProvider;

    public MiguTvChannelListRefreshUseCase_Factory(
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
     * Delegates to provideInstance, so instances built from stored providers and from passed
     * providers are identical in how they are built.
     */
    @Override
    public MiguTvChannelListRefreshUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static MiguTvChannelListRefreshUseCase_Factory create(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        return new MiguTvChannelListRefreshUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Only the constructor runs, so the refresh transformer set is not applied unless the caller
     * injects it afterwards.
     */
    public static MiguTvChannelListRefreshUseCase newMiguTvChannelListRefreshUseCase(
            MiguTvChannelRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MiguTvChannelListRefreshUseCase(
                repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Construction comes before method injection, since setTransformers is an instance method.
     */
    public static MiguTvChannelListRefreshUseCase provideInstance(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        MiguTvChannelListRefreshUseCase instance =
                new MiguTvChannelListRefreshUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // The transformer provider is read only after the instance is built, through the same
        // static helper the members injector uses.
        MiguTvChannelListRefreshUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
