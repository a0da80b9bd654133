/*
 * Builds UGCLoadMoreUseCase instances from four Providers held in fields. get() delegates to the
 * static provideInstance, which reads the repository and both schedulers and calls the constructor
 * through newUGCLoadMoreUseCase. It then reads the transformer set and passes it to
 * UGCLoadMoreUseCase_MembersInjector.injectSetTransformers. The factory keeps no instance of its
 * own, so every get() call yields a new use case and reads each provider again.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;

import dagger.internal.Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AdCardListResponse;

public final class UGCLoadMoreUseCase_Factory
        implements Factory<UGCLoadMoreUseCase> {
    /**
     * The providers are only stored here. None of them is read until get() or provideInstance
     * runs, so creating the factory creates no dependency.
     */
    private final Provider<UGCListRepository> repositoryProvider;
    private final Provider<Scheduler> threadSchedulerProvider;
    private final Provider<Scheduler> postThreadSchedulerProvider;
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

    public UGCLoadMoreUseCase_Factory(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }
    /**
     * Each call returns a freshly built object. Any sharing of one use case across callers must
     * come from whatever holds this factory.
     */
    @Override
    public UGCLoadMoreUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * This is a static entry point that does nothing beyond calling the constructor with the same
     * four providers.
     */
    public static UGCLoadMoreUseCase_Factory create(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        return new UGCLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * Order matters: the constructor receives the first three provider values, and the transformer
     * set is injected only afterwards. During its constructor the instance has no transformers.
     */
    public static UGCLoadMoreUseCase provideInstance(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
       UGCLoadMoreUseCase instance = newUGCLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        UGCLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }

    /**
     * Calls only the constructor and skips setTransformers. An instance obtained here has no
     * transformers until injectSetTransformers or the members injector is applied to it.
     */
    public static UGCLoadMoreUseCase newUGCLoadMoreUseCase(UGCListRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new UGCLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
