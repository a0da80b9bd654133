/*
 * Builds InsightReadCacheUseCase instances from four providers. The repository and the two
 * schedulers go to the constructor, and the transformer set is then applied through
 * InsightReadCacheUseCase_MembersInjector's static setter. get delegates to the static
 * provideInstance, so each call reads every provider again and constructs a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsightReadCacheUseCase_Factory implements Factory<InsightReadCacheUseCase> {

    private final Provider<InsightChannelRepository> repositoryProvider;
    private final Provider<Scheduler> threadSchedulerProvider;
    private final Provider<Scheduler> postThreadSchedulerProvider;
    /**
     * Feeds the setter step rather than the constructor; see provideInstance.
     */
    private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

    public InsightReadCacheUseCase_Factory(
            Provider<InsightChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Only stores the providers. None of them is read until get is called.
     */
    public static InsightReadCacheUseCase_Factory create(
            Provider<InsightChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
        return new InsightReadCacheUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Builds the use case without calling setTransformers, so a caller of this method must inject
     * the transformer set itself.
     */
    public static InsightReadCacheUseCase newInsightReadCacheUseCase(InsightChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new InsightReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static InsightReadCacheUseCase provideInstance(
            Provider<InsightChannelRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
        // Both scheduler providers have the plain Scheduler type, so only their position decides
        // which one reaches the @IO parameter and which reaches the @UI parameter.
        InsightReadCacheUseCase instance =
                new InsightReadCacheUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Setter injection runs after the constructor returns, so the transformer set is not
        // present while the constructor runs.
        InsightReadCacheUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }

    @Override
    public InsightReadCacheUseCase get() {
        // Passes the stored providers to the static path, so instance callers and static callers
        // share one resolution sequence.
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

}
