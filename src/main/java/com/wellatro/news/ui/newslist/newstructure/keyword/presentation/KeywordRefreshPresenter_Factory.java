/*
 * Dagger Factory that builds a KeywordRefreshPresenter from three use-case Providers. The
 * providers are stored once and read again on every get, so each get call constructs a new
 * presenter from whatever instances the providers hand out at that moment.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelUpdateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordRefreshPresenter_Factory implements Factory<KeywordRefreshPresenter> {
    private final Provider<KeywordChannelLoadMoreUseCase> loadMoreUseCaseProvider;
    private final Provider<KeywordChannelRefreshUseCase> refreshUseCaseProvider;
    private final Provider<KeywordChannelUpdateUseCase> updateUseCaseProvider;

    /**
     * Parameters come in the order refresh, load-more, update to match the presenter constructor,
     * even though the fields are declared in a different order.
     */
    public KeywordRefreshPresenter_Factory(Provider<KeywordChannelRefreshUseCase> provider, Provider<KeywordChannelLoadMoreUseCase> provider2, Provider<KeywordChannelUpdateUseCase> provider3) {
        this.refreshUseCaseProvider = provider;
        this.loadMoreUseCaseProvider = provider2;
        this.updateUseCaseProvider = provider3;
    }

    public static KeywordRefreshPresenter_Factory create(Provider<KeywordChannelRefreshUseCase> provider, Provider<KeywordChannelLoadMoreUseCase> provider2, Provider<KeywordChannelUpdateUseCase> provider3) {
        return new KeywordRefreshPresenter_Factory(provider, provider2, provider3);
    }

    /**
     * Builds the presenter from ready instances, for a caller that already holds the use cases
     * rather than providers.
     */
    public static KeywordRefreshPresenter newKeywordRefreshPresenter(KeywordChannelRefreshUseCase keywordChannelRefreshUseCase, KeywordChannelLoadMoreUseCase keywordChannelLoadMoreUseCase, KeywordChannelUpdateUseCase keywordChannelUpdateUseCase) {
        return new KeywordRefreshPresenter(keywordChannelRefreshUseCase, keywordChannelLoadMoreUseCase, keywordChannelUpdateUseCase);
    }

    public static KeywordRefreshPresenter provideInstance(Provider<KeywordChannelRefreshUseCase> provider, Provider<KeywordChannelLoadMoreUseCase> provider2, Provider<KeywordChannelUpdateUseCase> provider3) {
        // Calls each provider's get once per invocation, in argument order, before the constructor
        // runs.
        return new KeywordRefreshPresenter(provider.get(), provider2.get(), provider3.get());
    }

    @Override // unnamed.Factory, unnamed.Provider
    public KeywordRefreshPresenter get() {
        return provideInstance(this.refreshUseCaseProvider, this.loadMoreUseCaseProvider, this.updateUseCaseProvider);
    }
}
