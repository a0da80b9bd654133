/*
 * Builds PushNewsListUpdateUseCase for Dagger from four providers: the repository, the IO
 * scheduler, the UI scheduler and the update transformer set over CardUpdateRequest<Card>.
 * Construction takes two steps. First the constructor runs with the first three values, then
 * setTransformers is called through the members injector, so a use case from get or
 * provideInstance has both. newPushNewsListUpdateUseCase does only the first step and leaves the
 * transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNewsListUpdateUseCase_Factory
        implements Factory<PushNewsListUpdateUseCase> {
    private final Provider<PushNewsListRepository> repositoryProvider;

    /**
     * Both scheduler providers have the same type, Provider<Scheduler>, so only argument order
     * keeps them apart; swapping them swaps which scheduler is passed as threadScheduler and which
     * as postThreadScheduler.
     */
    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Typed on CardUpdateRequest<Card> rather than on the list response, matching the setter on
     * the update use case; this is the only provider the constructor does not consume.
     */
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public PushNewsListUpdateUseCase_Factory(
            Provider<PushNewsListRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static PushNewsListUpdateUseCase_Factory create(
            Provider<PushNewsListRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                    observableTransformersProvider) {
        return new PushNewsListUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * Skips the transformer step; only provideInstance calls setTransformers on the new use case.
     */
    public static PushNewsListUpdateUseCase newPushNewsListUpdateUseCase(PushNewsListRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new PushNewsListUpdateUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    public PushNewsListUpdateUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static PushNewsListUpdateUseCase provideInstance(
            Provider<PushNewsListRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        // Each call builds a new use case and reads a fresh value from every provider.
        PushNewsListUpdateUseCase pushNewsListUpdateUseCase = new PushNewsListUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        // Transformers go in after construction, matching the @Inject setter on the use case;
        // without this call the wrapper never receives its transformer set.
        PushNewsListUpdateUseCase_MembersInjector.injectSetTransformers(pushNewsListUpdateUseCase, observableTransformersProvider.get());
        return pushNewsListUpdateUseCase;
    }
}
