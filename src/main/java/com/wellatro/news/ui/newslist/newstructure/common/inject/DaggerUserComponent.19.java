package com.wellatro.news.ui.newslist.newstructure.common.inject;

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
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.stock.StockChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.video.VideoChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.ui.stock.OptionalStockAdapter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.CachedNewsList;
import unnamed.CardUpdateRequest;
import unnamed.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import unnamed.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * Dagger component for the user scope. The five provider fields here are shared with the inner
 * channel components, which read them when they build their channel repository.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

  private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

  /**
   * Per-channel subcomponent for video channels. It is an inner class, so it can reach the outer
   * component's data-source and helper providers. Each instance keeps its own scoped bindings, so
   * two video fragments injected through two instances never share a presenter or adapter.
   */
  public final class VideoChannelComponentImpl implements VideoChannelComponent {
    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<VideoChannelPresenter> videoChannelPresenterProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    /**
     * Private, so instances can only be created from inside the enclosing component. All wiring
     * happens eagerly in initialize, so a null module fails here rather than on first injection.
     */
    private VideoChannelComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);

    }

    /**
     * Builds the provider graph in dependency order. A field must be assigned before any later
     * factory captures it, because each factory keeps the provider reference it gets at creation
     * time. Moving an assignment below its first use would hand a null provider to that factory.
     * Every binding is wrapped in DoubleCheck.provider, so each type is created at most once per
     * subcomponent, and all consumers share that one instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChannelModule channelModuleParam) {
      // The module is checked before anything else, because every ChannelModule factory below
      // keeps a reference to it.
      this.channelModule =
          NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(
          ChannelModule_ProvideChannelDataFactory.create(this.channelModule));

      // Reads the outer component's providers at this moment. Those outer fields must already be
      // set when this subcomponent is constructed; otherwise the repository factory keeps nulls
      // and fails on first get().
      this.provideNormalChannelRepositoryProvider =
          DoubleCheck.provider(
              CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                  provideChannelDataProvider,
                  normalChannelRepositoryFactoryProvider,
                  normalChannelLocalDataSourceProvider,
                  normalChannelRemoteDataSourceProvider,
                  normalChannelOfflineDataSourceProvider,
                  genericCardRepositoryHelperProvider));

      // The module must exist before the two scheduler providers on the next lines are built from
      // it. Both schedulers then come from this single module instance.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.<Scheduler>provider(UiSchedulerFactory.provideUiScheduler(this.schedulerModule));
      // The raw Provider cast bridges the repository provider's type to the parameter type the
      // factory expects; this is why initialize suppresses unchecked warnings.
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(
              ChannelBookStateChangeUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));

      this.provideIoSchedulerProvider = DoubleCheck.<Scheduler>provider(IoSchedulerFactory.provideIoScheduler(this.schedulerModule));
      // Increase and decrease use cases take the same repository and the same IO and UI
      // schedulers. They therefore act on one shared repository instance for this channel.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));

      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));

      // Unlike the use cases around it, this one comes from ChannelModule itself. It needs only
      // the UI scheduler, not the repository.
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
                  this.channelModule,
                  provideUiSchedulerProvider));

      this.notifyRepositorySomeDataChangeUseCaseProvider =
          DoubleCheck.provider(
              NotifyRepositorySomeDataChangeUseCase_Factory.create(
                  (Provider) provideNormalChannelRepositoryProvider,
                  provideUiSchedulerProvider));

      // A single transformer module instance serves all five transformer-set providers below. Each
      // set is built from the same channel data.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      // Each use case below is paired with the transformer set built just before it. Reordering a
      // pair would pass a still-null provider to the use-case factory.
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>provider(
              NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalReadCacheUseCaseProvider =
          DoubleCheck.provider(
              NormalReadCacheUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideReadCacheUseCaseTransformerProvider));

      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>provider(
              NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelRefreshUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelRefreshUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));

      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>provider(
              NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelLoadMoreUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));

      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>provider(
              NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelUpdateUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelUpdateUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));

      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>provider(
              NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule,
                  provideChannelDataProvider));

      this.normalChannelGetListUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelGetListUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideGetListUseCaseTransformerProvider));

      // The refresh presenter combines all five list use cases. It must come after every one of
      // them has been assigned.
      this.normalRefreshPresenterProvider =
          DoubleCheck.provider(
              NormalRefreshPresenter_Factory.create(
                  normalReadCacheUseCaseProvider,
                  normalChannelRefreshUseCaseProvider,
                  normalChannelLoadMoreUseCaseProvider,
                  normalChannelUpdateUseCaseProvider,
                  normalChannelGetListUseCaseProvider));

      // The video presenter depends on the refresh presenter and on the channel-level use cases.
      // It is scoped, so the fragment, the ad feedback listener and the adapter all receive this
      // same presenter.
      this.videoChannelPresenterProvider =
          DoubleCheck.provider(
              VideoChannelPresenter_Factory.create(
                  provideChannelDataProvider,
                  channelBookStateChangeUseCaseProvider,
                  increaseRefCountUseCaseProvider,
                  decreaseRefCountUseCaseProvider,
                  provideReportViewedIdsInNewsListUseCaseProvider,
                  notifyRepositorySomeDataChangeUseCaseProvider,
                  normalRefreshPresenterProvider));

      // Context and refresh data both come from the channel module. They are assigned here, before
      // the adapter-side bindings that consume them.
      this.provideContextProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideContextFactory.create(this.channelModule));

      this.provideRefreshDataProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideRefreshDataFactory.create(
                  this.channelModule));

      // Receives the video presenter through a raw cast. Because the presenter is scoped, the
      // listener talks to the same instance the fragment holds.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) videoChannelPresenterProvider));
      // Must follow both adFeedBackListenerImplProvider and provideRefreshDataProvider, since it
      // captures both.
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
          DoubleCheck.provider(
              AdvertisementReport_Factory.create());

      // The adapter gets the same scoped presenter as the fragment, through a raw-typed provider.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  (Provider) videoChannelPresenterProvider));

      // Layout manager, animator and decoration come from NewsListDeclarations factories. They
      // must all be assigned before newsRecyclerViewV2Provider is built on the lines after them.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(
                  provideContextProvider));

      this.provideItemAnimatorProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(
                  provideContextProvider));
      // The recycler view receives the scoped adapter. The adapter injected into the fragment is
      // therefore the same object this view holds.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    /**
     * Sets the presenter, the list view and the adapter on the fragment, in that order. Each get()
     * returns the scoped instance, so the three injected objects are linked to each other as they
     * were wired in initialize. Calling this twice on one fragment re-injects the same instances.
     */
    @SuppressWarnings("unchecked")
    private VideoChannelFragment injectVideoChannelFragment(VideoChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(
          instance, videoChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    /**
     * The only entry point for video fragments; it returns nothing and mutates the given fragment
     * in place.
     */
    @Override
    public void inject(VideoChannelFragment fragment) {
      injectVideoChannelFragment(fragment);
    }
  }

  /**
   * Per-channel subcomponent for stock channels. It declares the same list use-case and scheduler
   * providers as the video subcomponent, plus a stock presenter and OptionalStockAdapter. It also
   * holds a stock-specific transformer module and CommonLinearRecyclerViewDeclarations.
   */
  public final class StockChannelComponentImpl implements StockChannelComponent {
    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private ChannelModule channelModule;

    private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<StockChannelPresenter> stockChannelPresenterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<OptionalStockAdapter> optionalStockAdapterProvider;

    private SchedulerModule schedulerModule;

    private StockChannelTransformerModule stockChannelTransformerModule;
  }
}
