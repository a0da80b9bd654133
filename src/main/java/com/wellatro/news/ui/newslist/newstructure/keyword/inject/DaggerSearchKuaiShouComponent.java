/*
 * Builds the object graph for the search channel screen and injects it into a
 * SearchChannelFragment. The Builder collects three modules, and the constructor runs initialize
 * once. initialize chains factories for the data source, repository, schedulers, use cases,
 * presenters, adapter and list view into DoubleCheck providers, each taking the providers it
 * depends on. A bound object is created on the first get() of its provider, and that first result
 * is reused for the component's lifetime. So the keyword data, schedulers, repository and
 * SearchChannelPresenter are shared by every object that depends on them. inject must come after
 * build and reads the providers in a fixed order.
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
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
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
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerSearchKuaiShouComponent implements SearchKuaiShouComponent {
  /**
   * Each field holds a DoubleCheck-wrapped provider, so its value is built once per component
   * instance on the first get() and the same object is returned afterwards, including across
   * threads.
   */
  private Provider<KeywordData> provideKeywordDataProvider;

  private Provider<NewKeywordRemoteDataSource> newKeywordRemoteDataSourceProvider;

  private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

  private Provider<KeywordChannelRepository> keywordChannelRepositoryProvider;

  /**
   * Every use case built in initialize receives this same UI Scheduler instance, and every one
   * except the view-report and first-screen use cases also receives this same IO Scheduler.
   */
  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  /**
   * Sets of Rx transformers for the refresh, load-more and update use cases. The refresh and
   * load-more sets are built with the keyword data provider, while the update set comes from the
   * transformer module alone.
   */
  private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> provideRefreshUseCaseTransformerProvider;

  private Provider<KeywordChannelRefreshUseCase> keywordChannelRefreshUseCaseProvider;

  private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> provideLoadMoreUseCaseTransformerProvider;

  private Provider<KeywordChannelLoadMoreUseCase> keywordChannelLoadMoreUseCaseProvider;

  private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

  private Provider<KeywordChannelUpdateUseCase> keywordChannelUpdateUseCaseProvider;

  private Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

  private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider;

  /**
   * The single SearchChannelPresenter of this component, handed to the fragment, the ad feedback
   * listener and the adapter, so all three work with one instance.
   */
  private Provider<SearchChannelPresenter> searchChannelPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<RefreshData> provideRefreshDataProvider;

  private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

  private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

  private Provider<AdvertisementReport> advertisementReportProvider;

  private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> provideDecorationProvider;

  private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

  private Provider<EmptyViewWithRecommendChannelsView> emptyViewWithRecommendChannelsViewProvider;

  private Provider<RecommendChannelDataSource> recommendChannelDataSourceProvider;

  private Provider<RecommendChannelRepository> recommendChannelRepositoryProvider;

  private Provider<FetchTwoColumnHotWordChannelUseCase> fetchTwoColumnHotWordChannelUseCaseProvider;

  private Provider<EmptyViewWithRecommendChannelPresenter> emptyViewWithRecommendChannelPresenterProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked or defaulted
   * every module that initialize reads.
   */
  private DaggerSearchKuaiShouComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Each factory receives provider fields by
   * value, so a field must be assigned before any later create call reads it, or that factory
   * would hold null. The unchecked warning is suppressed because of the raw Provider casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The keyword data comes straight from the KeywordChannelModule passed to the builder and
    // feeds the refresh and load-more transformers and the search presenter.
    this.provideKeywordDataProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideKeywordDataFactory.create(builder.keywordChannelModule));
    this.newKeywordRemoteDataSourceProvider =
        DoubleCheck.provider(NewKeywordRemoteDataSource_Factory.create());
    this.provideGenericRepositoryHelperProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideGenericRepositoryHelperFactory.create(
                builder.keywordChannelModule));
    // One repository combines the remote keyword data source with the module's card helper, and
    // the refresh, load-more, update and both reference-count use cases share this instance.
    this.keywordChannelRepositoryProvider =
        DoubleCheck.provider(
            KeywordChannelRepository_Factory.create(
                newKeywordRemoteDataSourceProvider, provideGenericRepositoryHelperProvider));
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
    // Transformer sets are assigned before the use cases that take them, since the use case
    // factories capture these provider fields.
    this.provideRefreshUseCaseTransformerProvider =
        DoubleCheck.provider(
            KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                builder.keywordChannelTransformerModule, provideKeywordDataProvider));
    // Each keyword use case takes the shared repository, the IO scheduler, the UI scheduler and
    // its own transformer set, in that order.
    this.keywordChannelRefreshUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelRefreshUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideRefreshUseCaseTransformerProvider));
    this.provideLoadMoreUseCaseTransformerProvider =
        DoubleCheck.provider(
            KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                builder.keywordChannelTransformerModule, provideKeywordDataProvider));
    this.keywordChannelLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelLoadMoreUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideLoadMoreUseCaseTransformerProvider));
    this.provideUpdateUseCaseTransformerProvider =
        DoubleCheck.provider(
            KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                builder.keywordChannelTransformerModule));
    this.keywordChannelUpdateUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelUpdateUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideUpdateUseCaseTransformerProvider));
    // The refresh presenter groups the three keyword use cases built just above.
    this.keywordRefreshPresenterProvider =
        DoubleCheck.provider(
            KeywordRefreshPresenter_Factory.create(
                keywordChannelRefreshUseCaseProvider,
                keywordChannelLoadMoreUseCaseProvider,
                keywordChannelUpdateUseCaseProvider));
    // The raw Provider cast lets the keyword repository provider be passed to a factory whose
    // parameter has a different generic type. The cast is unchecked, so the cached repository must
    // actually be an instance of whatever that factory expects.
    this.increaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            IncreaseRefCountUseCase_Factory.create(
                (Provider) keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));
    this.decreaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            DecreaseRefCountUseCase_Factory.create(
                (Provider) keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));
    // These two use cases take only the UI scheduler.
    this.reportViewedIdsInNewsListUseCaseProvider =
        DoubleCheck.provider(ReportViewedIdsInNewsListUseCase_Factory.create(provideUiSchedulerProvider));
    this.firstScreenVisibilityUseCaseProvider =
        DoubleCheck.provider(FirstScreenVisibilityUseCase_Factory.create(provideUiSchedulerProvider));
    // The search presenter is assembled from the keyword data, the refresh presenter and the four
    // list use cases. The ad feedback listener and the adapter depend on it, so it must be
    // assigned before them.
    this.searchChannelPresenterProvider =
        DoubleCheck.provider(
            SearchChannelPresenter_Factory.create(
                provideKeywordDataProvider,
                keywordRefreshPresenterProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider,
                reportViewedIdsInNewsListUseCaseProvider,
                firstScreenVisibilityUseCaseProvider));
    // Context and RefreshData also come from the required KeywordChannelModule, and RefreshData is
    // derived from the same keyword data the presenter receives.
    this.provideContextProvider =
        DoubleCheck.provider(KeywordChannelModule_ProvideContextFactory.create(builder.keywordChannelModule));
    this.provideRefreshDataProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideRefreshDataFactory.create(builder.keywordChannelModule));
    // The ad feedback listener gets the search presenter through a raw cast, as the adapter does
    // below, so both hold the same cached presenter.
    this.adFeedBackListenerImplProvider =
        DoubleCheck.provider(
            AdFeedBackListenerImpl_Factory.create(
                provideContextProvider, (Provider) searchChannelPresenterProvider));
    this.actionHelperRelatedDataProvider =
        DoubleCheck.provider(
            ActionHelperRelatedData_Factory.create(
                provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
    this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
    // The adapter combines the action helper data, the ad report and the presenter. The list view
    // below takes this same cached adapter, and inject also hands it to the fragment.
    this.newRecyclerViewAdapterProvider =
        DoubleCheck.provider(
            NewRecyclerViewAdapter_Factory.create(
                actionHelperRelatedDataProvider,
                advertisementReportProvider,
                (Provider) searchChannelPresenterProvider));
    // Layout manager, item animator and decoration come from SearchKuaiShouDeclaration; only the
    // decoration needs the context.
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(SearchKuaiShouDeclaration_ProvideLayoutManagerFactory.create());
    this.provideItemAnimatorProvider =
        DoubleCheck.provider(SearchKuaiShouDeclaration_ProvideItemAnimatorFactory.create());
    this.provideDecorationProvider =
        DoubleCheck.provider(SearchKuaiShouDeclaration_ProvideDecorationFactory.create(provideContextProvider));
    // The list view is wired from the context, adapter, layout manager, animator and decoration.
    // Because each provider is cached, the adapter passed here is the same instance later injected
    // into the fragment as its adapter.
    this.newsRecyclerViewV2Provider =
        DoubleCheck.provider(
            NewsRecyclerViewV2_Factory.create(
                provideContextProvider,
                (Provider) newRecyclerViewAdapterProvider,
                provideLayoutManagerProvider,
                provideItemAnimatorProvider,
                provideDecorationProvider));
    this.emptyViewWithRecommendChannelsViewProvider =
        DoubleCheck.provider(
            EmptyViewWithRecommendChannelsView_Factory.create(provideContextProvider));
    // The empty-view chain does not use the keyword data. A recommend-channel data source feeds
    // its repository, which feeds the hot-word use case and then the empty-view presenter.
    this.recommendChannelDataSourceProvider =
        DoubleCheck.provider(RecommendChannelDataSource_Factory.create());
    this.recommendChannelRepositoryProvider =
        DoubleCheck.provider(
            RecommendChannelRepository_Factory.create(recommendChannelDataSourceProvider));
    this.fetchTwoColumnHotWordChannelUseCaseProvider =
        DoubleCheck.provider(
            FetchTwoColumnHotWordChannelUseCase_Factory.create(
                recommendChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.emptyViewWithRecommendChannelPresenterProvider =
        DoubleCheck.provider(
            EmptyViewWithRecommendChannelPresenter_Factory.create(
                fetchTwoColumnHotWordChannelUseCaseProvider));
  }

  /**
   * Fills the fragment's fields through its members injector. Each get() builds its object and
   * dependencies on first use and returns the cached one later, so injecting two fragments with
   * one component gives both the same presenter, adapter and views.
   */
  private SearchChannelFragment injectSearchChannelFragment(SearchChannelFragment instance) {
    SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
    SearchChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
    SearchChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
    SearchChannelFragment_MembersInjector.injectEmptyView(
        instance, emptyViewWithRecommendChannelsViewProvider.get());
    SearchChannelFragment_MembersInjector.injectEmptyViewPresenter(
        instance, emptyViewWithRecommendChannelPresenterProvider.get());
    return instance;
  }

  /**
   * Entry point from SearchKuaiShouComponent. The fragment is filled in place, and the reference
   * returned by the helper is discarded.
   */
  @Override
  public void inject(SearchChannelFragment fragment) {
    injectSearchChannelFragment(fragment);
  }

  /**
   * Collects the modules before build. Only KeywordChannelModule has no default, since the context
   * and keyword data it carries cannot be made here.
   */
  public static final class Builder {
    private KeywordChannelModule keywordChannelModule;

    private KeywordChannelTransformerModule keywordChannelTransformerModule;

    private SchedulerModule schedulerModule;

    private Builder() {
    }

    /**
     * Checks and fills the modules, then constructs the component. Each call returns a new
     * component with its own cached objects, even when called on the same builder.
     */
    public SearchKuaiShouComponent build() {
      // A missing keyword module is reported right away with an IllegalStateException naming the
      // module class, before initialize reads any module.
      if (keywordChannelModule == null) {
        throw new IllegalStateException(KeywordChannelModule.class.getCanonicalName() + " must be set");
      }
      // Scheduler and transformer modules fall back to no-argument instances when not set.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (keywordChannelTransformerModule == null) {
        this.keywordChannelTransformerModule = new KeywordChannelTransformerModule();
      }
      return new DaggerSearchKuaiShouComponent(this);
    }

    /**
     * Each setter passes its argument through NonNullChecker.checkNotNull before storing it and
     * returns this for chaining. A later call with another module replaces the earlier one.
     */
    public Builder keywordChannelModule(KeywordChannelModule keywordChannelModule) {
      this.keywordChannelModule = NonNullChecker.checkNotNull(keywordChannelModule);
      return this;
    }

    public Builder keywordChannelTransformerModule(
        KeywordChannelTransformerModule keywordChannelTransformerModule) {
      this.keywordChannelTransformerModule = NonNullChecker.checkNotNull(keywordChannelTransformerModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
      return this;
    }
  }
}
