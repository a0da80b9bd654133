/*
 * Dagger factory that assembles MiguTvChannelGetListUseCase from four providers. It pulls the
 * repository and both schedulers to call the constructor, then hands the transformer set to the
 * members injector's static helper, which calls setTransformers. Each get() builds a new instance
 * and queries every provider again; the factory itself does not cache anything. create only wraps
 * providers, while newMiguTvChannelGetListUseCase builds from ready values and skips the
 * transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelGetListUseCase_Factory
        implements Factory<MiguTvChannelGetListUseCase> {
    private final Provider<MiguTvChannelRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Not a constructor argument; its value is passed to setTransformers after the instance
     * exists.
     */
    private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
            observableTransformersProvider;

    public MiguTvChannelGetListUseCase_Factory(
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
     * Delegates to provideInstance, so the provider path and the static path build instances the
     * same way.
     */
    @Override
    public MiguTvChannelGetListUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static MiguTvChannelGetListUseCase_Factory create(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        return new MiguTvChannelGetListUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Calls only the constructor and never setTransformers, so a caller using it must inject the
     * transformer set separately, as provideInstance does.
     */
    public static MiguTvChannelGetListUseCase newMiguTvChannelGetListUseCase(
            MiguTvChannelRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MiguTvChannelGetListUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The order is fixed: the three constructor providers are read first, and the transformer
     * provider is read only once the instance exists.
     */
    public static MiguTvChannelGetListUseCase provideInstance(
            Provider<MiguTvChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        MiguTvChannelGetListUseCase instance =
                new MiguTvChannelGetListUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Goes through the members injector instead of calling the setter directly, so both
        // injection routes end in the same helper.
        MiguTvChannelGetListUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
