/*
 * Supplies the refresh-scoped bindings for the test ad list. A TestingAdListRepository backs both
 * the refresh use case and the load-more use case. Each of these runs on the IO and UI schedulers
 * and gets a ProcessCardListTransformer added. A transformer of the same kind is the only entry in
 * the read-cache transformer set. The cache-read, refresh and load-more use cases all feed a
 * single RefreshPresenter. The nested Declarations interface binds the page presenter and cache
 * repository interfaces to their concrete classes.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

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

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import unnamed.CachedNewsList;
import unnamed.ReadCacheRepository;
import unnamed.RefreshUseCase;

@dagger.Module
public class TestAdModule {
    /**
     * Set once in the constructor and exposed to the graph only through provideContext.
     */
    private final Context context;

    public TestAdModule(Context context) {

        this.context = context;
    }

    @RefreshScope
    @Provides
    public Context provideContext(){
        return this.context;
    }


    @RefreshScope
    @Provides
    public RefreshData provideRefreshData(){
        // Uses the ad test data set as this page's refresh data.
        return RefreshData.fromAdTestData();
    }


    @RefreshScope
    @Provides
    public RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshPresenter(
        ReadCardCacheUseCase readCacheUseCase,
        RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase,
        BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase) {
        // Assembles the presenter from the three use cases in the order cache read, refresh, load
        // more.
        return new RefreshPresenter<>(readCacheUseCase, refreshUseCase,
            loadMoreUseCase, null, null);
    }

    @RefreshScope
    @Provides
    public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideLoadMoreUseCase(
        TestingAdListRepository repository,
        @IO Scheduler ioScheduler,
        @UI Scheduler uiScheduler) {
        BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> loadMoreUseCase =
            new BaseUseCase(repository, ioScheduler, uiScheduler);
        // Adds card list processing to the load-more use case, matching what the refresh use case
        // below receives.
        loadMoreUseCase.addTransformer(new ProcessCardListTransformer<>());
        return loadMoreUseCase;
    }


    /**
     * The qualifier keeps this set apart from any other transformer set of the same type in the
     * graph.
     */
    @ReadCacheUseCaseTransformers
    @RefreshScope
    @Provides
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideReadCacheUseCaseTransformer() {
        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> preprocessingTransformers =
            new LinkedHashSet();
        preprocessingTransformers.add(new ProcessCardListTransformer());
        return preprocessingTransformers;
    }

    @dagger.Module
    public interface Declarations {
        /**
         * Code that asks for IRefreshPagePresenter<Card> receives the refresh-scoped
         * TestAdListPresenter.
         */
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(TestAdListPresenter presenter);

        /**
         * Binds the cache repository interface to the same test repository class that both use
         * cases take.
         */
        @Binds
        ReadCacheRepository<Card> bindReadCacheReporitory(TestingAdListRepository repository);
    }

    @RefreshScope
    @Provides
    public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshUseCase(
        TestingAdListRepository repository,
        @IO Scheduler ioScheduler,
        @UI Scheduler uiScheduler) {
        RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> refreshUseCase =
            new RefreshUseCase(repository, ioScheduler, uiScheduler);
        // Adds card list processing to the refresh use case, the same step the load-more use case
        // gets.
        refreshUseCase.addTransformer(new ProcessCardListTransformer<>());
        return refreshUseCase;
    }



}
