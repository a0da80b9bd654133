/*
 * Assembles the object graph for the keyword search channel screen and injects it into a
 * SearchChannelFragment. The Builder collects three modules, initialize wires every binding into a
 * memoizing provider in dependency order, and inject pulls the finished presenter, list view,
 * adapter, empty view and empty-view presenter into the fragment. Keyword results flow from the
 * remote data source through one repository into refresh, load-more and update use cases, which a
 * refresh presenter bundles for the search channel presenter. Each binding is built at most once
 * per component, so all consumers inside one component share the same repository, schedulers,
 * keyword data and presenter.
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
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideLayoutManagerFactory;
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

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import unnamed.CardUpdateRequest;
import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * Holds one provider per binding; every field is assigned once in initialize and never reassigned,
 * so after construction the fields form a fixed graph that inject only reads from.
 */
public final class DaggerSearchChannelComponent implements SearchChannelComponent {
  /**
   * Single keyword data instance shared by the refresh and load-more transformer sets and by the
   * search channel presenter.
   */
  private Provider<KeywordData> provideKeywordDataProvider;

  private Provider<NewKeywordRemoteDataSource> newKeywordRemoteDataSourceProvider;

  private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

  private Provider<KeywordChannelRepository> keywordChannelRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  /**
   * Transformers applied to refresh responses; they are built from the keyword data, unlike the
   * update transformers below, which take no dependency.
   */
  private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>>
      provideRefreshUseCaseTransformerProvider;

  private Provider<KeywordChannelRefreshUseCase> keywordChannelRefreshUseCaseProvider;

  private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>>
      provideLoadMoreUseCaseTransformerProvider;

  private Provider<KeywordChannelLoadMoreUseCase> keywordChannelLoadMoreUseCaseProvider;

  /**
   * Update transformers act on card update requests rather than keyword responses and are created
   * from the transformer module alone.
   */
  private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      provideUpdateUseCaseTransformerProvider;

  private Provider<KeywordChannelUpdateUseCase> keywordChannelUpdateUseCaseProvider;

  private Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

  private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private Provider<ReportViewedIdsInNewsListUseCase> reportViewedIdsInNewsListUseCaseProvider;

  private Provider<FirstScreenVisibilityUseCase> firstScreenVisibilityUseCaseProvider;

  private Provider<SearchChannelPresenter> searchChannelPresenterProvider;

  /**
   * Context comes from the caller-supplied keyword channel module and feeds the ad listener,
   * action helper, layout manager, item decoration, list view and empty view.
   */
  private Provider<Context> provideContextProvider;

  private Provider<RefreshData> provideRefreshDataProvider;

  private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

  private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

  private Provider<AdvertisementReport> advertisementReportProvider;

  private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

  private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

  private Provider<EmptyViewWithRecommendChannelsView> emptyViewWithRecommendChannelsViewProvider;

  private Provider<RecommendChannelDataSource> recommendChannelDataSourceProvider;

  private Provider<RecommendChannelRepository> recommendChannelRepositoryProvider;

  private Provider<FetchTwoColumnHotWordChannelUseCase> fetchTwoColumnHotWordChannelUseCaseProvider;

  private Provider<EmptyViewWithRecommendChannelPresenter>
      emptyViewWithRecommendChannelPresenterProvider;

  /**
   * Private so that only Builder.build can construct the component, which guarantees all three
   * modules are non-null before initialize reads them.
   */
  private DaggerSearchChannelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each DoubleCheck.provider wraps a factory so the first get creates the instance and every
   * later get returns that same one; nothing is built here, objects appear on first request,
   * normally during inject. A factory's create receives the field's current value, so a provider
   * must be assigned before any later statement passes it on; moving
   * keywordChannelRepositoryProvider below the use cases, for example, would hand them null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Keyword data is produced by the module the caller had to set, so its content is fixed by
    // that module and not by anything in this class.
    this.provideKeywordDataProvider =
        DoubleCheck.provider(KeywordChannelModule_ProvideKeywordDataFactory.create(builder.keywordChannelModule));
    this.newKeywordRemoteDataSourceProvider =
        DoubleCheck.provider(NewKeywordRemoteDataSource_Factory.create());
    this.provideGenericRepositoryHelperProvider =
        DoubleCheck.provider(KeywordChannelModule_ProvideGenericRepositoryHelperFactory.create(builder.keywordChannelModule));
    // One repository instance backs the refresh, load-more and update use cases as well as both
    // ref-count use cases, because they all receive this same memoized provider.
    this.keywordChannelRepositoryProvider =
        DoubleCheck.provider(
            KeywordChannelRepository_Factory.create(
                newKeywordRemoteDataSourceProvider, provideGenericRepositoryHelperProvider));
    // Both schedulers come from the scheduler module, which build fills with a default
    // SchedulerModule when the caller set none.
    this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.provide(builder.schedulerModule));
    this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.provide(builder.schedulerModule));
    // The refresh and load-more transformer sets both depend on provideKeywordDataProvider, so
    // they see the same keyword data the presenter later receives.
    this.provideRefreshUseCaseTransformerProvider =
        DoubleCheck.provider(KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(builder.keywordChannelTransformerModule, provideKeywordDataProvider));
    // Each keyword use case takes the repository, the IO scheduler, the UI scheduler and its own
    // transformer set, in that order.
    this.keywordChannelRefreshUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelRefreshUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideRefreshUseCaseTransformerProvider));
    this.provideLoadMoreUseCaseTransformerProvider =
        DoubleCheck.provider(KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(builder.keywordChannelTransformerModule, provideKeywordDataProvider));
    this.keywordChannelLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelLoadMoreUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideLoadMoreUseCaseTransformerProvider));
    this.provideUpdateUseCaseTransformerProvider =
        DoubleCheck.provider(KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(builder.keywordChannelTransformerModule));
    this.keywordChannelUpdateUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelUpdateUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideUpdateUseCaseTransformerProvider));
    // Groups the three keyword use cases; since they are memoized, the refresh presenter holds the
    // only refresh, load-more and update instances in this component.
    this.keywordRefreshPresenterProvider =
        DoubleCheck.provider(
            KeywordRefreshPresenter_Factory.create(
                keywordChannelRefreshUseCaseProvider,
                keywordChannelLoadMoreUseCaseProvider,
                keywordChannelUpdateUseCaseProvider));
    // The repository provider is passed through a raw Provider cast here and in the decrease use
    // case, giving both ref-count use cases the same keyword repository instance.
    this.increaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            IncreaseRefCountUseCase_Factory.create(
                (Provider) keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.decreaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            DecreaseRefCountUseCase_Factory.create(
                (Provider) keywordChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    // Reporting and first-screen visibility use cases take only the UI scheduler.
    this.reportViewedIdsInNewsListUseCaseProvider =
        DoubleCheck.provider(ReportViewedIdsInNewsListUseCase_Factory.create(provideUiSchedulerProvider));
    this.firstScreenVisibilityUseCaseProvider =
        DoubleCheck.provider(FirstScreenVisibilityUseCase_Factory.create(provideUiSchedulerProvider));
    // The search channel presenter ties together keyword data, the refresh presenter, both
    // ref-count use cases, view reporting and first-screen visibility; it is built last among the
    // presenter's dependencies because all of them must already be assigned.
    this.searchChannelPresenterProvider =
        DoubleCheck.provider(
            SearchChannelPresenter_Factory.create(
                provideKeywordDataProvider,
                keywordRefreshPresenterProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider,
                reportViewedIdsInNewsListUseCaseProvider,
                firstScreenVisibilityUseCaseProvider));
    this.provideContextProvider = DoubleCheck.provider(KeywordChannelModule_ProvideContextFactory.create(builder.keywordChannelModule));
    this.provideRefreshDataProvider = DoubleCheck.provider(KeywordChannelModule_ProvideRefreshDataFactory.create(builder.keywordChannelModule));
    // The ad feedback listener receives the search channel presenter provider through a raw cast,
    // so it holds the same presenter instance that inject places into the fragment.
    this.adFeedBackListenerImplProvider =
        DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) searchChannelPresenterProvider));
    // Action helper data combines refresh data, context and the ad feedback listener, so the
    // listener must be wired first.
    this.actionHelperRelatedDataProvider =
        DoubleCheck.provider(
            ActionHelperRelatedData_Factory.create(
                provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
    this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
    // The adapter also receives the search channel presenter provider, again the one shared
    // presenter instance.
    this.newRecyclerViewAdapterProvider =
        DoubleCheck.provider(
            NewRecyclerViewAdapter_Factory.create(
                actionHelperRelatedDataProvider,
                advertisementReportProvider,
                (Provider) searchChannelPresenterProvider));
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
    this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
    this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
    // The list view is built with the memoized adapter provider, so the adapter attached to it is
    // the same object injected into the fragment's adapter field.
    this.newsRecyclerViewV2Provider =
        DoubleCheck.provider(
            NewsRecyclerViewV2_Factory.create(
                provideContextProvider,
                (Provider) newRecyclerViewAdapterProvider,
                provideLayoutManagerProvider,
                provideItemAnimatorProvider,
                provideItemDecorationProvider));
    // The empty view and its recommendation chain use their own data source and repository and do
    // not touch the keyword repository; only the schedulers are shared.
    this.emptyViewWithRecommendChannelsViewProvider =
        DoubleCheck.provider(EmptyViewWithRecommendChannelsView_Factory.create(provideContextProvider));
    this.recommendChannelDataSourceProvider =
        DoubleCheck.provider(RecommendChannelDataSource_Factory.create());
    this.recommendChannelRepositoryProvider =
        DoubleCheck.provider(
            RecommendChannelRepository_Factory.create(recommendChannelDataSourceProvider));
    this.fetchTwoColumnHotWordChannelUseCaseProvider =
        DoubleCheck.provider(
            FetchTwoColumnHotWordChannelUseCase_Factory.create(
                recommendChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));
    this.emptyViewWithRecommendChannelPresenterProvider =
        DoubleCheck.provider(
            EmptyViewWithRecommendChannelPresenter_Factory.create(
                fetchTwoColumnHotWordChannelUseCaseProvider));
  }

  /**
   * Delegates to the member injector helper and discards its return value.
   */
  @Override
  public void inject(SearchChannelFragment fragment) {
    injectSearchChannelFragment(fragment);
  }

  /**
   * The first get of the presenter triggers construction of the repository, use cases and refresh
   * presenter; later gets, such as the adapter's, reuse those objects. Injecting a second fragment
   * with the same component would hand it the very same instances.
   */
  private SearchChannelFragment injectSearchChannelFragment(SearchChannelFragment instance) {
    // Presenter is injected first, though the order does not affect which instances the fragment
    // gets, since every provider is memoized.
    SearchChannelFragment_MembersInjector.injectPresenter(instance, searchChannelPresenterProvider.get());
    // Getting the list view also builds the adapter, which is then returned unchanged by the next
    // line's get.
    SearchChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
    SearchChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
    SearchChannelFragment_MembersInjector.injectEmptyView(instance, emptyViewWithRecommendChannelsViewProvider.get());
    // Getting this presenter builds the recommend data source, repository and two-column hot word
    // use case on first use.
    SearchChannelFragment_MembersInjector.injectEmptyViewPresenter(
        instance, emptyViewWithRecommendChannelPresenterProvider.get());
    return instance;
  }

  /**
   * Collects modules before construction; the keyword channel module is mandatory, while the
   * transformer and scheduler modules fall back to default instances.
   */
  public static final class Builder {
    private KeywordChannelModule keywordChannelModule;

    private KeywordChannelTransformerModule keywordChannelTransformerModule;

    private SchedulerModule schedulerModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming KeywordChannelModule when it was never set; for
     * example builder().build() throws, while builder().keywordChannelModule(m).build() succeeds
     * with default scheduler and transformer modules. The builder can be built more than once,
     * each time producing a separate component with its own instances but the same module objects.
     */
    public SearchChannelComponent build() {
      if (keywordChannelModule == null) {
        throw new IllegalStateException(KeywordChannelModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled into the builder itself, so a second build from the same builder
      // reuses these default modules.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (keywordChannelTransformerModule == null) {
        this.keywordChannelTransformerModule = new KeywordChannelTransformerModule();
      }
      return new DaggerSearchChannelComponent(this);
    }

    /**
     * Passing null throws NullPointerException from checkNotNull instead of deferring the failure
     * to build; a repeated call replaces the earlier module.
     */
    public Builder keywordChannelModule(KeywordChannelModule keywordChannelModule) {
      this.keywordChannelModule = Preconditions.checkNotNull(keywordChannelModule);
      return this;
    }

    /**
     * Optional; when never called, build supplies a fresh KeywordChannelTransformerModule. Null is
     * rejected at once.
     */
    public Builder keywordChannelTransformerModule(
        KeywordChannelTransformerModule keywordChannelTransformerModule) {
      this.keywordChannelTransformerModule = Preconditions.checkNotNull(keywordChannelTransformerModule);
      return this;
    }

    /**
     * Optional; when never called, build supplies a fresh SchedulerModule, which supplies both the
     * IO and UI schedulers. Null is rejected at once.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }
  }
}
