/*
 * Builds TalkFeedPresenter instances from four providers: the refresh presenter, the talk id, and
 * the increase and decrease ref-count use cases. get calls provideInstance, which reads one value
 * from each provider and passes them to the injected constructor, so each get creates a new
 * presenter. Any single-instance behaviour must therefore come from the providers or from a scope
 * around this factory. newTalkFeedPresenter takes ready values instead of providers.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalkFeedPresenter_Factory implements Factory<TalkFeedPresenter> {

    private final Provider<TalkFeedRefreshPresenter> refreshPresenterProvider;
    /**
     * Boxed Integer that is unboxed when passed to the constructor's int parameter, so a null from
     * this provider throws NullPointerException.
     */
    private final Provider<Integer> talkIdProvider;
    private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;


    /**
     * Only stores the providers; nothing is fetched until get or provideInstance runs.
     */
    public TalkFeedPresenter_Factory(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider,
                                     Provider<Integer> talkIdProvider,
                                     Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                     Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.talkIdProvider = talkIdProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    }


    /**
     * Static entry point with the same effect as the constructor.
     */
    public static TalkFeedPresenter_Factory create(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider,
                                                   Provider<Integer> talkIdProvider,
                                                   Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                   Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
        return new TalkFeedPresenter_Factory(refreshPresenterProvider,
                talkIdProvider
                , increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
    }

    public static TalkFeedPresenter newTalkFeedPresenter(TalkFeedRefreshPresenter refreshPresenter,
                                                         int talkId, IncreaseRefCountUseCase increaseRefCountUseCase,
                                                         DecreaseRefCountUseCase decreaseRefCountUseCase) {
        return new TalkFeedPresenter(refreshPresenter,
                talkId, increaseRefCountUseCase, decreaseRefCountUseCase);
    }

    public static TalkFeedPresenter provideInstance(
            Provider<TalkFeedRefreshPresenter> refreshPresenterProvider,
            Provider<Integer> talkIdProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider) {
        // The provider values must follow the constructor's parameter order: refresh presenter,
        // talk id, increase use case, decrease use case.
        return new TalkFeedPresenter(refreshPresenterProvider.get(),
                talkIdProvider.get(),
                increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
    }

    @Override
    public TalkFeedPresenter get() {
        // Each call reads every provider again and builds a fresh presenter.
        return provideInstance(refreshPresenterProvider, talkIdProvider,
                increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
    }
}
