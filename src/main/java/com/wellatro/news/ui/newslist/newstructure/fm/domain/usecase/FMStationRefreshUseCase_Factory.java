/*
 * Builds FMStationRefreshUseCase objects from four providers. get() goes through provideInstance,
 * which reads the repository and both schedulers, constructs the object, and then hands the
 * transformer set to the members injector, so setTransformers follows construction. The factory
 * holds no instance, so every get() creates a new object.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMStationRefreshUseCase_Factory implements Factory<FMStationRefreshUseCase> {
    private final Provider<FMStationRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Source of the set handed to setTransformers. It is read once for each object built.
     */
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

    /**
     * Keeps the providers without calling them, so dependencies are created only inside get().
     */
    public FMStationRefreshUseCase_Factory(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public FMStationRefreshUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static FMStationRefreshUseCase_Factory create(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
        return new FMStationRefreshUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Uses only the constructor and skips setTransformers. Whoever calls this must inject the
     * transformer set separately.
     */
    public static FMStationRefreshUseCase newFMStationRefreshUseCase(
            FMStationRepository repository, Scheduler executionThread, Scheduler postExecutionThread) {
        return new FMStationRefreshUseCase(repository, executionThread, postExecutionThread);
    }

    public static FMStationRefreshUseCase provideInstance(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
        // Providers are read in constructor-argument order, so the execution scheduler comes
        // before the post-execution scheduler.
        FMStationRefreshUseCase instance =
                new FMStationRefreshUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Runs after the constructor returns, preserving the order of constructor first, then
        // method injection. It goes through the same static helper as injectMembers, so both
        // routes set transformers identically.
        FMStationRefreshUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
