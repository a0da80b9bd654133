/*
 * Wires the object graph for the keyword search channel list and fills a SearchChannelFragment
 * with its presenter, list view, adapter, empty view and empty-view presenter. A Builder collects
 * three modules. It requires only KeywordChannelModule and defaults the scheduler and transformer
 * modules, then the private constructor runs initialize once to set every provider field. Each
 * provider wraps a factory in CachingProviders.cache and is handed the providers it depends on.
 * Data flows from the remote keyword source and repository helper, through the repository and the
 * refresh, load-more and update use cases, into KeywordRefreshPresenter and then
 * SearchChannelPresenter, whose provider also reaches the adapter and the ad feedback listener.
 * inject then pulls the five fragment members from these providers.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.RecommendChannelDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.RecommendChannelDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RecommendChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RecommendChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.FetchTwoColumnHotWordChannelUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.FetchTwoColumnHotWordChannelUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.FirstScreenVisibilityUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.FirstScreenVisibilityUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.NewKeywordRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.NewKeywordRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.MixNewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.MixNewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachingProviders;
import unnamed.CardUpdateRequest;
import javax.inject.Provider;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecks;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * Holds one provider field per binding. Only initialize assigns them, and the constructor calls it
 * exactly once, so a component is fully wired when build returns and its fields are not reassigned
 * later.
 */
public final class DaggerSearchChannelGridComponent implements SearchChannelGridComponent {
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<EmptyViewWithRecommendChannelPresenter> emptyViewWithRecommendChannelPresenterProvider;

    private Provider<EmptyViewWithRecommendChannelsView> emptyViewWithRecommendChannelsViewProvider;

    private Provider<FetchTwoColumnHotWordChannelUseCase> fetchTwoColumnHotWordChannelUseCaseProvider;

    private Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<KeywordChannelLoadMoreUseCase> keywordChannelLoadMoreUseCaseProvider;

    private Provider<KeywordChannelRefreshUseCase> keywordChannelRefreshUseCaseProvider;

    private Provider<KeywordChannelRepository> keywordChannelRepositoryProvider;

    private Provider<KeywordChannelUpdateUseCase> keywordChannelUpdateUseCaseProvider;

    private Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

    private Provider<MixNewRecyclerViewAdapter> mixNewRecyclerViewAdapterProvider;

    private Provider<NewKeywordRemoteDataSource> newKeywordRemoteDataSourceProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<KeywordData> provideKeywordDataProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    /**
     * The refresh and load-more transformer sets have exactly the same Set type. They are told
     * apart only by which module factory fills each field, so swapping the two assignments in
     * initialize would still compile.
     */
    private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    /**
     * The update use case's transformer set works on CardUpdateRequest<Card> streams rather than
     * KeywordResponse, and its factory is created without the keyword data provider.
     */
    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<RecommendChannelDataSource> recommendChannelDataSourceProvider;

    private Provider<RecommendChannelRepository> recommendChannelRepositoryProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

    private Provider<SearchChannelPresenter> searchChannelPresenterProvider;

    /**
     * The context and repository helper fields are declared last but assigned in initialize before
     * the first factories that read them; declaration order plays no part in the wiring.
     */
    private Provider<Context> provideContextProvider;

    private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked the required
     * module and filled in the defaults.
     */
    private DaggerSearchChannelGridComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependency order. Each factory receives the current value of the
     * provider fields passed to it, so moving a line above the assignment of a field it reads
     * would hand that factory null.
     */
    private void initialize(final Builder builder) {
        // Keyword data is read by the refresh and load-more transformer factories and by
        // SearchChannelPresenter, so all three receive this same provider object.
        this.provideKeywordDataProvider = CachingProviders.cache(KeywordChannelModule_ProvideKeywordDataFactory.create(builder.keywordChannelModule));
        this.newKeywordRemoteDataSourceProvider = CachingProviders.cache(NewKeywordRemoteDataSource_Factory.create());
        this.provideGenericRepositoryHelperProvider = CachingProviders.cache(KeywordChannelModule_ProvideGenericRepositoryHelperFactory.create(builder.keywordChannelModule));
        // The repository combines the remote keyword source with the helper from
        // KeywordChannelModule. Its provider then feeds the refresh, load-more and update use
        // cases and both ref-count use cases.
        this.keywordChannelRepositoryProvider = CachingProviders.cache(KeywordChannelRepository_Factory.create(newKeywordRemoteDataSourceProvider, this.provideGenericRepositoryHelperProvider));
        // Both schedulers come from the scheduler module, which build replaces with a new
        // SchedulerModule when none was supplied. Every use case here that takes both schedulers
        // receives the IO scheduler before the UI one.
        this.provideIoSchedulerProvider = CachingProviders.cache(IoSchedulerFactory.create(builder.schedulerModule));
        this.provideUiSchedulerProvider = CachingProviders.cache(UiSchedulerFactory.create(builder.schedulerModule));
        this.provideRefreshUseCaseTransformerProvider = CachingProviders.cache(KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(builder.keywordChannelTransformerModule, provideKeywordDataProvider));
        // The refresh, load-more and update use cases follow one pattern: repository, IO
        // scheduler, UI scheduler, then their own transformer set. Each transformer set must be
        // assigned before its use case.
        this.keywordChannelRefreshUseCaseProvider = CachingProviders.cache(KeywordChannelRefreshUseCase_Factory.create(keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
        this.provideLoadMoreUseCaseTransformerProvider = CachingProviders.cache(KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(builder.keywordChannelTransformerModule, provideKeywordDataProvider));
        this.keywordChannelLoadMoreUseCaseProvider = CachingProviders.cache(KeywordChannelLoadMoreUseCase_Factory.create(keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
        this.provideUpdateUseCaseTransformerProvider = CachingProviders.cache(KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(builder.keywordChannelTransformerModule));
        this.keywordChannelUpdateUseCaseProvider = CachingProviders.cache(KeywordChannelUpdateUseCase_Factory.create(keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
        // KeywordRefreshPresenter bundles the three keyword use cases, and SearchChannelPresenter
        // receives this bundle instead of the use cases themselves.
        this.keywordRefreshPresenterProvider = CachingProviders.cache(KeywordRefreshPresenter_Factory.create(keywordChannelRefreshUseCaseProvider, keywordChannelLoadMoreUseCaseProvider, keywordChannelUpdateUseCaseProvider));
        // The raw Provider cast drops the generic type so the keyword repository provider fits the
        // ref-count factory's parameter. The same repository provider backs both the increase and
        // the decrease use cases.
        this.increaseRefCountUseCaseProvider = CachingProviders.cache(IncreaseRefCountUseCase_Factory.create((Provider) keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        this.decreaseRefCountUseCaseProvider = CachingProviders.cache(DecreaseRefCountUseCase_Factory.create((Provider) keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        // These two use cases take only the UI scheduler, unlike the other use cases built in this
        // method.
        this.reportViewedIdsInNewsListUseCaseProvider = CachingProviders.cache(ReportViewedIdsInNewsListUseCase_Factory.create(provideUiSchedulerProvider));
        this.firstScreenVisibilityUseCaseProvider = CachingProviders.cache(FirstScreenVisibilityUseCase_Factory.create(provideUiSchedulerProvider));
        // SearchChannelPresenter is built from keyword data, the refresh presenter and the four
        // channel use cases. It must be assigned before the ad feedback listener and the adapter,
        // because both receive its provider.
        this.searchChannelPresenterProvider = CachingProviders.cache(SearchChannelPresenter_Factory.create(provideKeywordDataProvider, keywordRefreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, reportViewedIdsInNewsListUseCaseProvider, firstScreenVisibilityUseCaseProvider));
        // Context and refresh data come from KeywordChannelModule, the one module build insists
        // on, so everything built from them depends on the instance the caller supplied.
        this.provideContextProvider = CachingProviders.cache(KeywordChannelModule_ProvideContextFactory.create(builder.keywordChannelModule));
        this.provideRefreshDataProvider = CachingProviders.cache(KeywordChannelModule_ProvideRefreshDataFactory.create(builder.keywordChannelModule));
        // The presenter provider is cast raw here and again for the adapter, so it is accepted by
        // whatever provider type those factories declare.
        this.adFeedBackListenerImplProvider = CachingProviders.cache(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) searchChannelPresenterProvider));
        // The action helper combines refresh data, context and the ad feedback listener. That
        // listener in turn holds the presenter provider, which ties ad feedback back to
        // SearchChannelPresenter.
        this.actionHelperRelatedDataProvider = CachingProviders.cache(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
        this.advertisementReportProvider = CachingProviders.cache(AdvertisementReport_Factory.create());
        // One adapter provider is shared by the layout manager, the NewsRecyclerViewV2 and the
        // fragment's adapter member, so all three are fed from the same provider object.
        this.mixNewRecyclerViewAdapterProvider = CachingProviders.cache(MixNewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) searchChannelPresenterProvider));
        // The grid layout manager takes the adapter provider as well as the context, so the
        // adapter must already be assigned at this point.
        this.provideLayoutManagerProvider = CachingProviders.cache(NewsListGridDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider, (Provider) mixNewRecyclerViewAdapterProvider));
        this.provideItemAnimatorProvider = CachingProviders.cache(NewsListGridDeclarations_ProvideItemAnimatorFactory.create());
        this.provideItemDecorationProvider = CachingProviders.cache(NewsListGridDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
        // The list view gathers context, adapter, layout manager, item animator and item
        // decoration, and all five must be assigned above it.
        this.newsRecyclerViewV2Provider = CachingProviders.cache(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) mixNewRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
        // The empty state forms a separate chain: RecommendChannelDataSource feeds
        // RecommendChannelRepository, then FetchTwoColumnHotWordChannelUseCase with both
        // schedulers, then EmptyViewWithRecommendChannelPresenter. None of it reads the keyword
        // repository.
        this.emptyViewWithRecommendChannelsViewProvider = CachingProviders.cache(EmptyViewWithRecommendChannelsView_Factory.create(provideContextProvider));
        this.recommendChannelDataSourceProvider = CachingProviders.cache(RecommendChannelDataSource_Factory.create());
        this.recommendChannelRepositoryProvider = CachingProviders.cache(RecommendChannelRepository_Factory.create(recommendChannelDataSourceProvider));
        this.fetchTwoColumnHotWordChannelUseCaseProvider = CachingProviders.cache(FetchTwoColumnHotWordChannelUseCase_Factory.create(recommendChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
        this.emptyViewWithRecommendChannelPresenterProvider = CachingProviders.cache(EmptyViewWithRecommendChannelPresenter_Factory.create(fetchTwoColumnHotWordChannelUseCaseProvider));
    }

    /**
     * Implements the component interface by delegating to injectSearchChannelFragment and
     * discarding the instance it returns.
     */
    @Override
    public void inject(SearchChannelFragment fragment) {
        injectSearchChannelFragment(fragment);
    }

    /**
     * Sets five fragment members through SearchChannelFragment_MembersInjector, calling get on
     * each provider. Getting the presenter first can build its own dependencies, and the later
     * adapter and list view providers reach back to the presenter and adapter providers, so all
     * members come from one provider graph.
     */
    private SearchChannelFragment injectSearchChannelFragment(SearchChannelFragment instance) {
        SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
        SearchChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
        SearchChannelFragment_MembersInjector.injectNewsAdapter(instance, mixNewRecyclerViewAdapterProvider.get());
        SearchChannelFragment_MembersInjector.injectEmptyView(instance, emptyViewWithRecommendChannelsViewProvider.get());
        SearchChannelFragment_MembersInjector.injectEmptyViewPresenter(instance, emptyViewWithRecommendChannelPresenterProvider.get());
        return instance;
    }

    /**
     * Collects the three modules. Each setter rejects null through NonNullChecks and returns this
     * for chaining; calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private KeywordChannelModule keywordChannelModule;

        private SchedulerModule schedulerModule;

        private KeywordChannelTransformerModule keywordChannelTransformerModule;

        private Builder() {
        }

        /**
         * Example: builder().keywordChannelModule(m).build() succeeds and gets new SchedulerModule
         * and KeywordChannelTransformerModule instances, while builder().build() throws
         * IllegalStateException naming KeywordChannelModule, which has no default.
         */
        public SearchChannelGridComponent build() {
            if (keywordChannelModule == null) {
                throw new IllegalStateException(KeywordChannelModule.class.getCanonicalName() + " must be set");
            }
            // Defaults are stored in the builder itself, so calling build a second time on the
            // same builder reuses them instead of creating new ones.
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (keywordChannelTransformerModule == null) {
                this.keywordChannelTransformerModule = new KeywordChannelTransformerModule();
            }
            // Passes the builder to the constructor, which reads its three module fields only
            // during initialize.
            return new DaggerSearchChannelGridComponent(this);
        }

        /**
         * The only required module. It supplies the keyword data, repository helper, context and
         * refresh data providers.
         */
        public Builder keywordChannelModule(KeywordChannelModule keywordChannelModule) {
            this.keywordChannelModule = NonNullChecks.requireNonNull(keywordChannelModule);
            return this;
        }

        /**
         * Optional. When it is omitted, build creates a default instance for the refresh,
         * load-more and update transformer sets.
         */
        public Builder keywordChannelTransformerModule(KeywordChannelTransformerModule keywordChannelTransformerModule) {
            this.keywordChannelTransformerModule = NonNullChecks.requireNonNull(keywordChannelTransformerModule);
            return this;
        }

        /**
         * Optional. When it is omitted, build creates a default SchedulerModule for both the IO
         * and the UI scheduler providers.
         */
        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecks.requireNonNull(schedulerModule);
            return this;
        }
    }
}
