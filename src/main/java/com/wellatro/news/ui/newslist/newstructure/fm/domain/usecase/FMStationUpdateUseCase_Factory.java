/*
 * Builds FMStationUpdateUseCase objects from four providers. get() calls provideInstance, which
 * reads the repository and both schedulers and runs the constructor. It then applies the
 * CardUpdateRequest<Card> transformer set through the members injector, so setTransformers always
 * follows construction. No instance is kept here, so each get() returns a new object.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMStationUpdateUseCase_Factory implements Factory<FMStationUpdateUseCase> {
    private final Provider<FMStationRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    /**
     * Supplies the set of CardUpdateRequest<Card> transformers for setTransformers. It is read
     * once for each object built.
     */
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    /**
     * Only stores the providers, so nothing is created until get() runs.
     */
    public FMStationUpdateUseCase_Factory(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public FMStationUpdateUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static FMStationUpdateUseCase_Factory create(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                    observableTransformersProvider) {
        return new FMStationUpdateUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Builds through the constructor alone and never calls setTransformers. A caller taking this
     * path must provide the transformer set itself.
     */
    public static FMStationUpdateUseCase newFMStationUpdateUseCase(
            FMStationRepository repository, Scheduler executionThread, Scheduler postExecutionThread) {
        return new FMStationUpdateUseCase(repository, executionThread, postExecutionThread);
    }

    public static FMStationUpdateUseCase provideInstance(
            Provider<FMStationRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                    observableTransformersProvider) {
        // Providers are read in argument order, with the thread scheduler before the post-thread
        // scheduler, matching the constructor's @IO and @UI parameters.
        FMStationUpdateUseCase instance =
                new FMStationUpdateUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Applied only after construction, keeping the order of constructor first, then method
        // injection. It uses the same static helper as injectMembers, so both paths call
        // setTransformers in the same way.
        FMStationUpdateUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
