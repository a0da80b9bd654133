/*
 * Dagger factory for ReadingHistoryRefreshUseCase. It keeps providers for the repository, the two
 * schedulers and the refresh transformer set, and get() passes all four to provideInstance. That
 * method builds the use case from the first three, then hands the fourth to
 * ReadingHistoryRefreshUseCase_MembersInjector so that setTransformers runs before the instance is
 * returned. create() only wraps the providers in a new factory, and
 * newReadingHistoryRefreshUseCase builds an instance without calling setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.data.ReadingHistoryRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryRefreshUseCase_Factory
        implements Factory<ReadingHistoryRefreshUseCase> {
    private final Provider<ReadingHistoryRepository> repositoryProvider;

    /**
     * First Scheduler provider, which supplies the constructor's threadScheduler parameter.
     */
    private final Provider<Scheduler> threadSchedulerProvider;

    /**
     * Second Scheduler provider, which supplies postThreadScheduler. Swapping the two would still
     * compile, because both have the same type.
     */
    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Its set is taken once per build and goes to setTransformers, not to the constructor.
     */
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
            AdCardListResponse<Card>>>> observableTransformersProvider;

    public ReadingHistoryRefreshUseCase_Factory(
            Provider<ReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public ReadingHistoryRefreshUseCase get() {
        // Each call returns a new use case, because this factory keeps no instance between calls.
        return provideInstance(
                repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static ReadingHistoryRefreshUseCase_Factory create(
            Provider<ReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        return new ReadingHistoryRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * For callers whose dependencies are already built; transformers are not set here.
     */
    public static ReadingHistoryRefreshUseCase newReadingHistoryRefreshUseCase(
            ReadingHistoryRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new ReadingHistoryRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static ReadingHistoryRefreshUseCase provideInstance(
            Provider<ReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        // The constructor runs first and member injection second, because setTransformers needs a
        // built instance to be called on.
        ReadingHistoryRefreshUseCase instance =
                new ReadingHistoryRefreshUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        ReadingHistoryRefreshUseCase_MembersInjector
                .injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }

}
