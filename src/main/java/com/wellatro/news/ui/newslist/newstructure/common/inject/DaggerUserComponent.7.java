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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvideIoSchedulerFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvideUiSchedulerFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderModule_ProvidesUpdateAlbumHistoryUseCaseFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailPageModule;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ComicChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.home.inject.ComicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;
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
 * Root component that holds the user-scoped providers, such as the comic reading history
 * repository and the normal channel data sources. Its inner subcomponents read these fields
 * through DaggerUserComponent.this, so every one of them must be assigned before any subcomponent
 * is constructed.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<ComicReadingHistoryRepository> comicReadingHistoryRepositoryProvider;

  private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

  /**
   * Only fields are declared here, with no constructor, initialize or inject method. Any instance
   * of this class is left with every provider null.
   */
  public final class ComicDetailPageComponentImpl implements ComicDetailPageComponent {
    private ComicDetailPageModule comicDetailPageModule;

    private Provider<ComicDetailPagePresenter> comicDetailPagePresenterProvider;

    private Provider<DislikeComicUseCase> provideDislikeComicUseCaseProvider;

    private Provider<ComicDetailRepository> comicDetailRepositoryProvider;

    private Provider<ComicDetailRemoteDataSource> comicDetailRemoteDataSourceProvider;

    private Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

    private Provider<RefreshData> provideComicDetailPageRefreshDataProvider;

    private Provider<Context> provideContextProvider;

  }

  /**
   * Subcomponent for ComicWebReaderActivity. Its constructor takes no module and creates its own
   * ComicWebReaderModule, so each instance has its own schedulers and use cases.
   */
  public final class ComicWebReaderComponentImpl implements ComicWebReaderComponent {
    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<GetAlbumHistoryUseCase> providesGetAlbumHistoryUseCaseProvider;

    private Provider<UpdateAlbumHistoryUseCase> providesUpdateAlbumHistoryUseCaseProvider;

    private Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

    private ComicWebReaderModule comicWebReaderModule;

    private ComicWebReaderComponentImpl() {
      initialize();
    }

    /**
     * The order matters because each factory captures the provider fields as they are when create
     * is called. A provider assigned after the factory that reads it would be captured as null.
     */
    private void initialize() {
      this.comicWebReaderModule = new ComicWebReaderModule();
      // The IO and UI schedulers are wrapped in DoubleCheck. Both album history use cases
      // therefore share one IO and one UI scheduler within this subcomponent.
      this.provideIoSchedulerProvider = DoubleCheck.provider(ComicWebReaderModule_ProvideIoSchedulerFactory.create(comicWebReaderModule));
      this.provideUiSchedulerProvider = DoubleCheck.provider(ComicWebReaderModule_ProvideUiSchedulerFactory.create(comicWebReaderModule));
      // This reads the parent's reading history repository provider. The parent must have assigned
      // that provider before this subcomponent is built, or the factory holds null.
      this.providesGetAlbumHistoryUseCaseProvider = DoubleCheck.provider(ComicWebReaderModule_ProvidesGetAlbumHistoryUseCaseFactory.create(comicWebReaderModule,
          DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, provideIoSchedulerProvider,
          provideUiSchedulerProvider));
      this.providesUpdateAlbumHistoryUseCaseProvider = DoubleCheck.provider(ComicWebReaderModule_ProvidesUpdateAlbumHistoryUseCaseFactory.create(comicWebReaderModule,
          DaggerUserComponent.this.comicReadingHistoryRepositoryProvider, provideIoSchedulerProvider,
          provideUiSchedulerProvider));
      // The presenter is cached per subcomponent. Repeated inject calls on the same instance hand
      // out the same presenter, and a new subcomponent instance gets a fresh one.
      this.comicReadingHistoryPresenterProvider = DoubleCheck.provider(ComicReadingHistoryPresenter_Factory.create(providesGetAlbumHistoryUseCaseProvider,
          providesUpdateAlbumHistoryUseCaseProvider));
    }

    @Override
    public void inject(ComicWebReaderActivity activity) {
      injectComicWebReaderActivity(activity);
    }

    /**
     * The reading history presenter is the only member set here. The activity is returned only so
     * the call can be chained.
     */
    private ComicWebReaderActivity injectComicWebReaderActivity(ComicWebReaderActivity activity) {
      ComicWebReaderActivity_MembersInjector.injectComicReadingHistoryPresenter(activity,
          comicReadingHistoryPresenterProvider.get());
      return activity;
    }

  }

  /**
   * Subcomponent for ComicChannelFragment, built around the ChannelModule passed in. Nearly every
   * binding is wrapped in DoubleCheck, so each object is created at most once per subcomponent. A
   * fragment injected twice from the same instance receives the same presenter, list view and
   * adapter.
   */
  public final class ComicChannelComponentImpl implements ComicChannelComponent {
    private Provider<ComicChannelPresenter> comicChannelPresenterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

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

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private ComicChannelComponentImpl(ChannelModule module) {
      initialize(module);
    }

    private void initialize(ChannelModule module) {
      // A null module fails here, right away, rather than later inside a factory the first time a
      // provider's get is called.
      this.channelModule = NonNullChecker.checkNotNull(module);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The channel repository is chosen from the channel data together with the parent's
      // repository factory, local, remote and offline sources and the card helper. All six
      // providers must already be set, so channel data comes first and the parent must be fully
      // initialised.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.provider(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
          DaggerUserComponent.this.normalChannelRepositoryFactoryProvider,
          DaggerUserComponent.this.normalChannelLocalDataSourceProvider,
          DaggerUserComponent.this.normalChannelRemoteDataSourceProvider,
          DaggerUserComponent.this.normalChannelOfflineDataSourceProvider,
          DaggerUserComponent.this.genericCardRepositoryHelperProvider));
      // A new SchedulerModule is created per subcomponent. The UI scheduler must be assigned
      // before the book state use case on the next line captures it.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The raw Provider cast passes the NormalChannelRepository provider where the factory
      // declares a different repository type. The check is moved from compile time to the moment
      // the value is used.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // The IO scheduler is assigned only here, after the book state use case. That use case takes
      // the UI scheduler alone, but the ref-count use cases below need both.
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
          provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // Each transformer set below is built from the channel data, so the transformers can differ
      // per channel. Each set is assigned just before the use case that consumes it.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalReadCacheUseCaseProvider = DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider = DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider = DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider = DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
      // The refresh presenter bundles five use cases: read cache, refresh, load more, update and
      // get list. All five share one repository and one pair of schedulers.
      this.normalRefreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
          normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
          normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      // This must follow every use case it takes, including the refresh presenter. The list
      // widgets below depend on it in turn.
      this.comicChannelPresenterProvider = DoubleCheck.provider(ComicChannelPresenter_Factory.create(provideChannelDataProvider,
          channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
          decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
          notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The presenter reaches the ad feedback listener and the adapter through a raw Provider
      // cast. Both receive the same cached ComicChannelPresenter that is injected into the
      // fragment.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
          (Provider) comicChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
          provideContextProvider, adFeedBackListenerImplProvider));
      // The factory takes no inputs, yet the result is still cached as a single instance for this
      // subcomponent.
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
          advertisementReportProvider, (Provider) comicChannelPresenterProvider));
      // The layout manager and item decoration are built from the module's context, while the item
      // animator is built with no inputs.
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is given the same cached adapter that injectComicChannelFragment also
      // injects. The view and the fragment therefore share one adapter instance.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
          (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider,
          provideItemDecorationProvider));
    }

    @Override
    public void inject(ComicChannelFragment fragment) {
      injectComicChannelFragment(fragment);
    }

    /**
     * The presenter is injected first. Calling get on the list view provider then builds the
     * adapter, which in turn resolves the same cached presenter, so no second presenter is
     * created.
     */
    private ComicChannelFragment injectComicChannelFragment(ComicChannelFragment fragment) {
      BaseChannelFragment_MembersInjector.injectPresenter(fragment, comicChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
      return fragment;
    }

  }
}
