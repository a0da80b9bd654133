/*
 * Dagger factory that builds WinterOlympicRefreshUseCase from four providers. get() reads the
 * repository and both schedulers, calls the constructor, and then hands the transformer set to the
 * members injector's static setter, so setTransformers has run before get() returns the instance.
 * create() only wraps the providers in a new factory. newWinterOlympicRefreshUseCase() calls the
 * constructor alone and leaves the transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicRefreshUseCase_Factory implements Factory<WinterOlympicRefreshUseCase> {
    /**
     * The providers are stored as given and only asked for values inside provideInstance, so
     * values are resolved at each get() and not when the factory is built.
     */
    private final Provider<WinterOlympicRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Supplies the set for the setter-injection step. It is read only after the three constructor
     * providers.
     */
    private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

    public WinterOlympicRefreshUseCase_Factory(Provider<WinterOlympicRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public WinterOlympicRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static WinterOlympicRefreshUseCase_Factory create(Provider<WinterOlympicRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
        return new WinterOlympicRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * Skips member injection. A caller using this path must call setTransformers itself before the
     * instance gets its transformers.
     */
    public static WinterOlympicRefreshUseCase newWinterOlympicRefreshUseCase(WinterOlympicRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new WinterOlympicRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Order matters here: the three constructor providers are read first, the instance is then
     * built, and the transformer set is injected last. The setter can only run on an object that
     * already exists.
     */
    public static WinterOlympicRefreshUseCase provideInstance(Provider<WinterOlympicRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
        WinterOlympicRefreshUseCase instance = new WinterOlympicRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        WinterOlympicRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }
}
