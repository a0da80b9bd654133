/*
 * Builds PushNewsListRefreshUseCase for Dagger from four providers: the repository, the IO
 * scheduler, the UI scheduler and the refresh transformer set. Construction takes two steps. First
 * the constructor runs with the first three values, then setTransformers is called through the
 * members injector, so a use case from get or provideInstance has both.
 * newPushNewsListRefreshUseCase does only the first step and leaves the transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNewsListRefreshUseCase_Factory
        implements Factory<PushNewsListRefreshUseCase> {
    private final Provider<PushNewsListRepository> repositoryProvider;

    /**
     * Both scheduler providers have the same type, Provider<Scheduler>, so only argument order
     * keeps them apart; swapping them swaps which scheduler is passed as threadScheduler and which
     * as postThreadScheduler.
     */
    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * This is the only provider the constructor does not consume; it is used in the second step,
     * injection.
     */
    private final Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> observableTransformersProvider;

    public PushNewsListRefreshUseCase_Factory(
            Provider<PushNewsListRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static PushNewsListRefreshUseCase_Factory create(
            Provider<PushNewsListRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>>
                    observableTransformersProvider) {
        return new PushNewsListRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * Skips the transformer step; only provideInstance calls setTransformers on the new use case.
     */
    public static PushNewsListRefreshUseCase newPushNewsListRefreshUseCase(PushNewsListRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new PushNewsListRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    public PushNewsListRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static PushNewsListRefreshUseCase provideInstance(
            Provider<PushNewsListRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> observableTransformersProvider) {
        // Each call builds a new use case and reads a fresh value from every provider.
        PushNewsListRefreshUseCase pushNewsListRefreshUseCase = new PushNewsListRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        // Transformers go in after construction, matching the @Inject setter on the use case;
        // without this call the base class never receives its transformer set.
        PushNewsListRefreshUseCase_MembersInjector.injectSetTransformers(pushNewsListRefreshUseCase, observableTransformersProvider.get());
        return pushNewsListRefreshUseCase;
    }
}
