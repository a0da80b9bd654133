/*
 * Supplies the objects the test news list screen needs in the refresh scope: the context it was
 * built with, refresh data from RefreshData.fromTestData, and use cases and a presenter wired to
 * TestingNewsListRepository. The refresh and load-more use cases both take the IO and UI
 * schedulers and have a ProcessCardListTransformer attached. The presenter is put together from
 * the cache-read, refresh and load-more use cases. Declarations binds the page-presenter interface
 * to TestNewsListPresenter and the cache-reading repository interface to
 * TestingNewsListRepository.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.ReadCardCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ProcessCardListTransformer;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.Binds;
import dagger.Provides;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;
import unnamed.CachedNewsList;
import unnamed.BaseRequest;
import unnamed.AdCardListResponse;
import unnamed.ReadCacheRepository;

@dagger.Module
public class TestModule {
    /**
     * Set once by the constructor. The fragment builds the module with its getContext() value, and
     * provideContext returns it unchanged.
     */
    private final Context context;

    public TestModule(Context context) {
        this.context = context;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return this.context;
    }

    @RefreshScope
    @Provides
    public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideLoadMoreUseCase(
            TestingNewsListRepository repository,
            @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        // Gets the same kinds of repository and schedulers as provideRefreshUseCase. The two
        // differ only in the use-case class they build.
        BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> useCase = new BaseUseCase<>(repository, ioScheduler, uiScheduler);
        // Add card process transform
        useCase.addTransformer(new ProcessCardListTransformer<>());
        return useCase;
    }

    @ReadCacheUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer() {
        // LinkedHashSet keeps insertion order for whoever iterates the set. The
        // @ReadCacheUseCaseTransformers qualifier sets this set apart from any other set of the
        // same type.
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new ProcessCardListTransformer<>());
        return transformers;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        return RefreshData.fromTestData();
    }

    @RefreshScope
    @Provides
    public RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshPresenter(
            ReadCardCacheUseCase readCacheUseCase,
            RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase,
            BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase) {
        // Only the three use cases are supplied. The two trailing constructor arguments are null.
        return new RefreshPresenter<>(readCacheUseCase, refreshUseCase, loadMoreUseCase, null, null);
    }

    @RefreshScope
    @Provides
    public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshUseCase(
            TestingNewsListRepository repository,
            @IO Scheduler ioScheduler, @UI Scheduler uiScheduler) {
        RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> useCase = new RefreshUseCase<>(repository, ioScheduler, uiScheduler);
        // Add card process transform
        useCase.addTransformer(new ProcessCardListTransformer<>());
        return useCase;
    }

    @dagger.Module
    public interface Declarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(TestNewsListPresenter presenter);
        @Binds
        ReadCacheRepository<Card> bindReadCacheReporitory(TestingNewsListRepository repository);
    }
}
