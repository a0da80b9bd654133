/*
 * Dagger factory for WinterOlympicUpdateUseCase. get() reads the repository and both schedulers,
 * builds the instance, and then passes the CardUpdateRequest transformer set to the members
 * injector's static setter, so the setter has run before get() returns. create() only wraps the
 * providers in a new factory. newWinterOlympicUpdateUseCase() calls the constructor alone and
 * leaves the transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicUpdateUseCase_Factory implements Factory<WinterOlympicUpdateUseCase> {
    /**
     * All four providers are kept as given and only queried inside provideInstance, so each get()
     * resolves its own values rather than values fixed when the factory was built.
     */
    private final Provider<WinterOlympicRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * This provider is bound to the update transformers, not the refresh ones, and is read last,
     * after the instance exists.
     */
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public WinterOlympicUpdateUseCase_Factory(Provider<WinterOlympicRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public WinterOlympicUpdateUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static WinterOlympicUpdateUseCase_Factory create(Provider<WinterOlympicRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        return new WinterOlympicUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * No member injection happens here. Whoever uses this path has to call setTransformers before
     * the use case receives any transformers.
     */
    public static WinterOlympicUpdateUseCase newWinterOlympicUpdateUseCase(WinterOlympicRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new WinterOlympicUpdateUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The steps run in a fixed order: the repository and scheduler providers are read first, the
     * constructor runs next, and the transformer set is injected last, because the setter needs
     * the built object.
     */
    public static WinterOlympicUpdateUseCase provideInstance(Provider<WinterOlympicRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        WinterOlympicUpdateUseCase instance = new WinterOlympicUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        WinterOlympicUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }
}
