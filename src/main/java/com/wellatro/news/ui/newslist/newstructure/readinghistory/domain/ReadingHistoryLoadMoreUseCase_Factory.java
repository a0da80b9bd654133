/*
 * Dagger factory for ReadingHistoryLoadMoreUseCase, which needs constructor arguments and also a
 * transformer set injected after construction. It holds four providers: the repository, the thread
 * scheduler, the post-thread scheduler and the transformer set. get() goes through
 * provideInstance, which constructs the use case and then calls setTransformers through the
 * members injector, so every instance it returns has its transformers set.
 * newReadingHistoryLoadMoreUseCase only runs the constructor and leaves setTransformers to the
 * caller.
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

public final class ReadingHistoryLoadMoreUseCase_Factory
        implements Factory<ReadingHistoryLoadMoreUseCase> {
    private final Provider<ReadingHistoryRepository> repositoryProvider;

    /**
     * Both scheduler providers have the type Provider<Scheduler>, so only the parameter position
     * tells them apart, and the order passed to create() must match the constructor.
     */
    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * This provider is read once for each instance built, inside provideInstance.
     */
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
            AdCardListResponse<Card>>>> observableTransformersProvider;

    public ReadingHistoryLoadMoreUseCase_Factory(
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

    /**
     * There is no caching here: each call builds a new use case and asks every provider again.
     */
    @Override
    public ReadingHistoryLoadMoreUseCase get() {
        return provideInstance(
                repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static ReadingHistoryLoadMoreUseCase_Factory create(
            Provider<ReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        return new ReadingHistoryLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * setTransformers has not been called on the object this returns.
     */
    public static ReadingHistoryLoadMoreUseCase newReadingHistoryLoadMoreUseCase(
            ReadingHistoryRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new ReadingHistoryLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static ReadingHistoryLoadMoreUseCase provideInstance(
            Provider<ReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>,
                    AdCardListResponse<Card>>>> observableTransformersProvider) {
        // The constructor has to run before member injection, because setTransformers is called on
        // the finished instance.
        ReadingHistoryLoadMoreUseCase instance =
                new ReadingHistoryLoadMoreUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // This goes through the static helper, so no MembersInjector object is needed here.
        ReadingHistoryLoadMoreUseCase_MembersInjector
                .injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }

}
