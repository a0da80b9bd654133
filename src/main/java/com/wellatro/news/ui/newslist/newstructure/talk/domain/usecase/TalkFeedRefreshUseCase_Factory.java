/*
 * Builds TalkFeedRefreshUseCase instances from four providers: the repository, the work scheduler,
 * the post scheduler and the transformer set. get delegates to provideInstance, which first calls
 * the constructor with three resolved dependencies. It then hands the transformer set to
 * TalkFeedRefreshUseCase_MembersInjector, so construction always comes before setTransformers.
 * Nothing is cached here: each get resolves every provider again and returns a new object.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRepository;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalkFeedRefreshUseCase_Factory implements Factory<TalkFeedRefreshUseCase> {
    private final Provider<TalkFeedRepository> repositoryProvider;

    /**
     * This provider resolves the IO-qualified scheduler, which becomes threadScheduler. Both
     * scheduler providers have the same type, so only their position in the constructor and in
     * create keeps them apart. Swapping them would run the work on the UI scheduler.
     */
    private final Provider<Scheduler> threadSchedulerProvider;

    /**
     * This provider resolves the UI-qualified scheduler, which becomes postThreadScheduler.
     */
    private final Provider<Scheduler> postThreadSchedulerProvider;

    private final Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider;

    public TalkFeedRefreshUseCase_Factory(Provider<TalkFeedRepository> repositoryProvider,
                                          Provider<Scheduler> threadSchedulerProvider,
                                          Provider<Scheduler> postThreadSchedulerProvider,
                                          Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public TalkFeedRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    public static TalkFeedRefreshUseCase_Factory create(Provider<TalkFeedRepository> repositoryProvider,
                                                        Provider<Scheduler> threadSchedulerProvider,
                                                        Provider<Scheduler> postThreadSchedulerProvider,
                                                        Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider) {
        return new TalkFeedRefreshUseCase_Factory(
                repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
    }

    /**
     * This builds a use case without any setTransformers call. A caller using it must set the
     * transformer set itself.
     */
    public static TalkFeedRefreshUseCase newTalkFeedRefreshUseCase(TalkFeedRepository repository,
                                                                   Scheduler threadScheduler,
                                                                   Scheduler postThreadScheduler) {
        return new TalkFeedRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static TalkFeedRefreshUseCase provideInstance(Provider<TalkFeedRepository> repositoryProvider,
                                                         Provider<Scheduler> threadSchedulerProvider,
                                                         Provider<Scheduler> postThreadSchedulerProvider,
                                                         Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider) {
        // Each provider's get runs here in argument order. If one of them fails, creation stops
        // before any transformers are injected.
        TalkFeedRefreshUseCase instance = new TalkFeedRefreshUseCase(repositoryProvider.get(),
                threadSchedulerProvider.get(),
                postThreadSchedulerProvider.get());
        // The transformers are set only after the constructor returns, which matches the @Inject
        // setter on the use case.
        TalkFeedRefreshUseCase_MembersInjector.injectSetTransformers(instance,
                observableTransformersProvider.get());
        return instance;
    }
}
