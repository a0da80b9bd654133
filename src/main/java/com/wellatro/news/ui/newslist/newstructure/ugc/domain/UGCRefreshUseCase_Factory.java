/*
 * Creates UGCRefreshUseCase objects from four stored Providers. get() calls the static
 * provideInstance, which reads the repository and the two schedulers, builds the object via
 * newUGCRefreshUseCase, and then reads the transformer set and applies it through
 * UGCRefreshUseCase_MembersInjector.injectSetTransformers. No result is cached, so each get()
 * produces a new use case and reads every provider once more.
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

public final class UGCRefreshUseCase_Factory
        implements Factory<UGCRefreshUseCase> {
    /**
     * The providers are kept unread. Nothing is fetched from them until a use case is requested,
     * so building this factory builds no dependency.
     */
    private final Provider<UGCListRepository> repositoryProvider;
    private final Provider<Scheduler> threadSchedulerProvider;
    private final Provider<Scheduler> postThreadSchedulerProvider;
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

    public UGCRefreshUseCase_Factory(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }
    /**
     * This always constructs a new object. Reuse of a single refresh use case has to be arranged
     * by whatever holds this factory.
     */
    @Override
    public UGCRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * A static shortcut that performs the same construction as the constructor and nothing else.
     */
    public static UGCRefreshUseCase_Factory create(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        return new UGCRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * Construction happens before transformer injection, so the transformers are not yet set while
     * the constructor runs. Both steps together yield a fully injected instance.
     */
    public static UGCRefreshUseCase provideInstance(Provider<UGCListRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
       UGCRefreshUseCase instance = newUGCRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
        UGCRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
        return instance;
    }

    /**
     * Only the constructor runs here; setTransformers is not called. The result lacks transformers
     * until injectSetTransformers or the members injector is applied.
     */
    public static UGCRefreshUseCase newUGCRefreshUseCase(UGCListRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new UGCRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
