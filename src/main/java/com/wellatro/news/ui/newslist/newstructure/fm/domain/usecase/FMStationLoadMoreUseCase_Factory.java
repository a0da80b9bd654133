/*
 * Builds FMStationLoadMoreUseCase objects from four providers. get() delegates to provideInstance,
 * which pulls the repository and both schedulers and runs the constructor. It then passes the
 * transformer set through the members injector, so setTransformers runs after construction. This
 * factory keeps no instance, so each get() yields a new object.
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

public final class FMStationLoadMoreUseCase_Factory implements Factory<FMStationLoadMoreUseCase> {
    private final Provider<FMStationRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Supplies the set passed to setTransformers. It is read once for each object built.
     */
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

    /**
     * Only stores the providers without reading them, so no dependency is created until get()
     * runs.
     */
    public FMStationLoadMoreUseCase_Factory(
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
    public FMStationLoadMoreUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static FMStationLoadMoreUseCase_Factory create(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
        return new FMStationLoadMoreUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Runs the constructor alone and never calls setTransformers. A caller using this path must
     * supply the transformer set itself.
     */
    public static FMStationLoadMoreUseCase newFMStationLoadMoreUseCase(
            FMStationRepository repository, Scheduler executionThread, Scheduler postExecutionThread) {
        return new FMStationLoadMoreUseCase(repository, executionThread, postExecutionThread);
    }

    public static FMStationLoadMoreUseCase provideInstance(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider) {
        // The Scheduler providers are read in argument order, thread first and post-thread second,
        // matching the @IO and @UI parameters of the constructor.
        FMStationLoadMoreUseCase instance =
                new FMStationLoadMoreUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Transformers are set only after the constructor returns, which keeps the order of
        // constructor first, then method injection. The static helper is the same one
        // injectMembers uses, so both paths call setTransformers identically.
        FMStationLoadMoreUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
