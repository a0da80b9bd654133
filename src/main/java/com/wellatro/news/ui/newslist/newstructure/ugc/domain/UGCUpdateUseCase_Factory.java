/*
 * Produces UGCUpdateUseCase instances from four Providers kept in fields. get() goes through the
 * static provideInstance, which builds the object from the repository and both schedulers via
 * newUGCUpdateUseCase. It then fetches the CardUpdateRequest transformer set and applies it with
 * UGCUpdateUseCase_MembersInjector.injectSetTransformers. Nothing is cached, so each get() makes a
 * new use case and reads each provider again.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;

import dagger.internal.Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

import unnamed.CardUpdateRequest;

public final class UGCUpdateUseCase_Factory
        implements Factory<UGCUpdateUseCase> {
    /**
     * Stored without being read. A provider is first asked for a value only when an instance is
     * built.
     */
    private final Provider<UGCListRepository> repositoryProvider;
    private final Provider<Scheduler> threadSchedulerProvider;
    private final Provider<Scheduler> postThreadSchedulerProvider;
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public UGCUpdateUseCase_Factory(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider){
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }
    /**
     * Every call yields a distinct object. Sharing one update use case must be handled by whatever
     * holds this factory.
     */
    @Override
    public UGCUpdateUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * Static convenience with the same effect as calling the constructor.
     */
    public static UGCUpdateUseCase_Factory create(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider){
        return new UGCUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * The constructor runs before the transformer set is applied, so the object has no
     * transformers during construction. Only after injectSetTransformers is it fully injected.
     */
    public static UGCUpdateUseCase provideInstance(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider){
       UGCUpdateUseCase instance = newUGCUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        UGCUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }

    /**
     * Skips member injection entirely. The returned use case has no transformers until
     * injectSetTransformers or the members injector is applied to it.
     */
    public static UGCUpdateUseCase newUGCUpdateUseCase(UGCListRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new UGCUpdateUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
