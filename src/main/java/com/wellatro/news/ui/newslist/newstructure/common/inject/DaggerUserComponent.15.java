package com.wellatro.news.ui.newslist.newstructure.common.inject;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import io.reactivex.Scheduler;
import unnamed.AdCardListResponse;
import unnamed.BaseUseCase;
import unnamed.IoSchedulerFactory;
import unnamed.ReadCacheUseCase;
import unnamed.RefreshUseCase;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.VideoImmerseChannelComponent;
import unnamed.VideoImmerseChannelListRepository;
import unnamed.VideoImmerseChannelModule;
import unnamed.VideoImmerseChannelRefreshUseCaseFactory;
import unnamed.VideoImmerseChannelLoadMoreUseCaseFactory;
import unnamed.VideoImmerseChannelPresenterFactory;
import unnamed.VideoImmerseChannelRequest;
import unnamed.VideoImmerseComponent;
import unnamed.VideoImmerseDecreaseRefCountUseCaseFactory;
import unnamed.VideoImmerseIncreaseRefCountUseCaseFactory;
import unnamed.VideoImmerseListRepository;
import unnamed.VideoImmerseLoadMoreUseCaseFactory;
import unnamed.VideoImmerseModule;
import unnamed.VideoImmersePresenterFactory;
import unnamed.VideoImmerseRefreshUseCaseFactory;
import unnamed.VideoImmerseRequest;
import unnamed.VideoImmerseUpdateUseCaseFactory;
import unnamed.VideoImmerseActivityMembersInjector;
import unnamed.VideoImmersionFragmentMembersInjector;
import unnamed.VineChannelComponent;
import unnamed.VineChannelDecreaseRefCountUseCaseFactory;
import unnamed.VineChannelIncreaseRefCountUseCaseFactory;
import unnamed.VineChannelLoadMoreUseCaseFactory;
import unnamed.VineChannelModule;
import unnamed.VineChannelNormalChannelRepositoryFactory;
import unnamed.VineChannelPresenterFactory;
import unnamed.VineChannelReadCacheUseCaseFactory;
import unnamed.VineChannelRefreshUseCaseFactory;
import unnamed.VineChannelRepositoryHelperFactory;
import unnamed.VineChannelUpdateUseCaseFactory;
import unnamed.VineDirectComponent;
import unnamed.VineDirectDecreaseRefCountUseCaseFactory;
import unnamed.VineDirectIncreaseRefCountUseCaseFactory;
import unnamed.VineDirectLoadMoreUseCaseFactory;
import unnamed.VineDirectModule;
import unnamed.VineDirectPresenterFactory;
import unnamed.VineDirectRefreshUseCaseFactory;
import unnamed.VineDirectRepository;
import unnamed.VineDirectRepositoryFactory;
import unnamed.VineDirectRequest;
import unnamed.VineDirectUpdateUseCaseFactory;
import unnamed.VineSingleComponent;
import unnamed.VineSingleDecreaseRefCountUseCaseFactory;
import unnamed.VineSingleIncreaseRefCountUseCaseFactory;
import unnamed.VineSingleModule;
import unnamed.VineSinglePresenterFactory;
import unnamed.VineSingleRefreshUseCaseFactory;
import unnamed.VineSingleUpdateUseCaseFactory;
import unnamed.VineVideoCollectionComponent;
import unnamed.VineVideoCollectionDecreaseRefCountUseCaseFactory;
import unnamed.VineVideoCollectionIncreaseRefCountUseCaseFactory;
import unnamed.VineVideoCollectionLoadMoreUseCaseFactory;
import unnamed.VineVideoCollectionModule;
import unnamed.VineVideoCollectionNormalChannelRepositoryFactory;
import unnamed.VineVideoCollectionPresenterFactory;
import unnamed.VineVideoCollectionReadCacheUseCaseFactory;
import unnamed.VineVideoCollectionRefreshUseCaseFactory;
import unnamed.VineVideoCollectionRepositoryHelperFactory;
import unnamed.VineVideoCollectionUpdateUseCaseFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * Root component. Its provider fields are read by the nested component classes while they
 * initialize, so each must be assigned before any nested component is constructed; a field still
 * null at that point is captured as null by the factory that receives it.
 */
public final class DaggerUserComponent implements UserComponent {
  private n44<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  private n44<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private n44<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

  private n44<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  private n44<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

  private n44<VideoImmerseChannelListRepository> videoImmerseChannelListRepositoryProvider;

  private n44<VideoImmerseListRepository> videoImmerseListRepositoryProvider;

  /**
   * Builds the presenter for VideoImmerseActivity on a channel request. Refresh and load-more read
   * from the channel list repository, while ref counting and list updates go through the separate
   * VideoImmerseListRepository, so the presenter works against two repositories.
   */
  public final class VideoImmerseChannelComponentImpl implements VideoImmerseChannelComponent {
    private SchedulerModule schedulerModule;

    private VideoImmerseChannelModule videoImmerseChannelModule;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshUseCase<Card, VideoImmerseChannelRequest, ChannelResponse>> provideRefreshUseCaseProvider;

    private n44<BaseUseCase<Card, VideoImmerseChannelRequest, ChannelResponse>> provideLoadMoreUseCaseProvider;

    private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> fetchUpdatedListUseCaseWrapperForUpdatableCardListRepositoryProvider;

    private n44<VideoImmerseContract.Presenter> createPresenterProvider;

    /**
     * The order of assignments is the dependency order. Each factory is handed the current value
     * of the provider fields it depends on, so moving a line above the one that assigns its input
     * passes null instead of a provider.
     */
    private void initialize(final VideoImmerseChannelModule module) {
      this.videoImmerseChannelModule = d34.a(module);
      // schedulerModule is assigned inside this call and read on the next line, so the UI
      // scheduler line must stay below this one. Each component creates its own SchedulerModule,
      // and none is shared with the root or the other components.
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = a34.a(VideoImmerseChannelRefreshUseCaseFactory.create(videoImmerseChannelModule, videoImmerseChannelListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = a34.a(VideoImmerseChannelLoadMoreUseCaseFactory.create(videoImmerseChannelModule, videoImmerseChannelListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // These three use cases are built by their own factories from the list repository with both
      // IO and UI schedulers. The other components build ref counting through module-specific
      // factories that take only the UI scheduler.
      this.increaseRefCountUseCaseProvider = a34.a(IncreaseRefCountUseCase_Factory.create(videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = a34.a(DecreaseRefCountUseCase_Factory.create(videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.fetchUpdatedListUseCaseWrapperForUpdatableCardListRepositoryProvider = a34.a(FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository_Factory.create(videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // The presenter is the last to be wired because it takes all five use-case providers; any
      // use case added later has to be assigned above this line.
      this.createPresenterProvider = a34.a(VideoImmerseChannelPresenterFactory.create(videoImmerseChannelModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, fetchUpdatedListUseCaseWrapperForUpdatableCardListRepositoryProvider));
    }

    /**
     * The presenter is fetched from its provider on each injection rather than once at
     * construction, so every inject call asks the provider again.
     */
    private VideoImmerseActivity injectVideoImmerseActivity(VideoImmerseActivity instance) {
      VideoImmerseActivityMembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmerseActivity activity) {
      injectVideoImmerseActivity(activity);
    }

    /**
     * Private, so only the enclosing root component can construct it, and it needs the root's
     * repository providers already in place.
     */
    private VideoImmerseChannelComponentImpl(VideoImmerseChannelModule videoImmerseChannelModule) {
      initialize(videoImmerseChannelModule);
    }
  }

  /**
   * Same wiring as the channel variant, but every use case, including ref counting and update, is
   * built on VideoImmerseListRepository with an ad-aware card list response.
   */
  public final class VideoImmerseComponentImpl implements VideoImmerseComponent {
    private SchedulerModule schedulerModule;

    private VideoImmerseModule videoImmerseModule;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshUseCase<Card, VideoImmerseRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

    private n44<BaseUseCase<Card, VideoImmerseRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;

    private n44<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private n44<VideoImmerseContract.Presenter> createPresenterProvider;

    /**
     * Same ordering rule as the other initializers: schedulerModule is set inline while the IO
     * scheduler provider is created and must exist before the UI scheduler line.
     */
    private void initialize(final VideoImmerseModule module) {
      this.videoImmerseModule = d34.a(module);
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = a34.a(VideoImmerseRefreshUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = a34.a(VideoImmerseLoadMoreUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Ref-count use cases here receive only the UI scheduler; refresh, load-more and update
      // receive both.
      this.provideIncreaseRefCountUseCaseProvider = a34.a(VideoImmerseIncreaseRefCountUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = a34.a(VideoImmerseDecreaseRefCountUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = a34.a(VideoImmerseUpdateUseCaseFactory.create(videoImmerseModule, videoImmerseListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.createPresenterProvider = a34.a(VideoImmersePresenterFactory.create(videoImmerseModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }
  }

  /**
   * Wires the vine presenter for VideoImmersionFragment around a VineDirectRepository built from
   * the root's shared GenericCardRepositoryHelper provider.
   */
  public final class VineDirectComponentImpl implements VineDirectComponent {
    private SchedulerModule schedulerModule;

    private VineDirectModule vineDirectModule;

    private n44<VineDirectRepository> vineDirectRepositoryProvider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshUseCase<Card, VineDirectRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

    private n44<BaseUseCase<Card, VineDirectRequest, AdCardListResponse<Card>>> provideLoadMoreUseCaseProvider;

    private n44<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private n44<VineContract.Presenter> createPresenterProvider;

    /**
     * The repository provider is created first because every use-case factory below takes it.
     */
    private void initialize(final VineDirectModule module) {
      this.vineDirectModule = d34.a(module);
      // This component creates its own repository provider, separate from the one
      // VineSingleComponentImpl creates from the same helper.
      this.vineDirectRepositoryProvider = a34.a(VineDirectRepositoryFactory.create(genericCardRepositoryHelperProvider));
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = a34.a(VineDirectRefreshUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = a34.a(VineDirectLoadMoreUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = a34.a(VineDirectIncreaseRefCountUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = a34.a(VineDirectDecreaseRefCountUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = a34.a(VineDirectUpdateUseCaseFactory.create(vineDirectModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.createPresenterProvider = a34.a(VineDirectPresenterFactory.create(vineDirectModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    /**
     * Injects the fragment's presenter; the same fragment type is also injected by the single,
     * channel and video collection components, so the component chosen decides which presenter
     * wiring it gets.
     */
    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragmentMembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineDirectComponentImpl(VineDirectModule vineDirectModule) {
      initialize(vineDirectModule);
    }
  }

  /**
   * Single-item variant of the direct wiring. It reuses VineDirectRepositoryFactory and
   * VineDirectRequest but builds no load-more use case.
   */
  public final class VineSingleComponentImpl implements VineSingleComponent {
    private SchedulerModule schedulerModule;

    private VineSingleModule vineSingleModule;

    private n44<VineDirectRepository> vineDirectRepositoryProvider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshUseCase<Card, VineDirectRequest, AdCardListResponse<Card>>> provideRefreshUseCaseProvider;

    private n44<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private n44<VineContract.Presenter> createPresenterProvider;

    /**
     * Same ordering constraints as the direct component: repository, then schedulers, then use
     * cases, then presenter.
     */
    private void initialize(final VineSingleModule module) {
      this.vineSingleModule = d34.a(module);
      this.vineDirectRepositoryProvider = a34.a(VineDirectRepositoryFactory.create(genericCardRepositoryHelperProvider));
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = a34.a(VineSingleRefreshUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = a34.a(VineSingleIncreaseRefCountUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = a34.a(VineSingleDecreaseRefCountUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = a34.a(VineSingleUpdateUseCaseFactory.create(vineSingleModule, vineDirectRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // The presenter factory takes four use cases here, with no load-more argument, so its
      // parameter list differs from the direct variant.
      this.createPresenterProvider = a34.a(VineSinglePresenterFactory.create(vineSingleModule, provideRefreshUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragmentMembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineSingleComponentImpl(VineSingleModule vineSingleModule) {
      initialize(vineSingleModule);
    }
  }

  /**
   * Channel-backed vine wiring. The card list comes from a NormalChannelRepository built for this
   * component, with a read-cache use case in addition to refresh and load-more.
   */
  public final class VineChannelComponentImpl implements VineChannelComponent {
    private SchedulerModule schedulerModule;

    private VineChannelModule vineChannelModule;

    private n44<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private n44<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> provideRefreshUseCaseProvider;

    private n44<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> provideLoadMoreUseCaseProvider;

    private n44<ReadCacheUseCase<Card>> provideReadCacheUseCaseProvider;

    private n44<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private n44<VineContract.Presenter> createPresenterProvider;

    /**
     * The repository helper is made from this component's module, not taken from the root's
     * genericCardRepositoryHelperProvider, and it must be assigned before the repository that
     * consumes it.
     */
    private void initialize(final VineChannelModule module) {
      this.vineChannelModule = d34.a(module);
      this.provideGenericRepositoryHelperProvider = a34.a(VineChannelRepositoryHelperFactory.create(vineChannelModule));
      // The local, remote and offline data sources and the repository factory come from the root
      // component, so they must be set there before this component is constructed.
      this.provideNormalChannelRepositoryProvider = a34.a(VineChannelNormalChannelRepositoryFactory.create(vineChannelModule, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, provideGenericRepositoryHelperProvider));
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = a34.a(VineChannelRefreshUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = a34.a(VineChannelLoadMoreUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Reading the cache runs on the same repository and schedulers as refresh, so cached and
      // fetched cards come from one repository instance per provider.
      this.provideReadCacheUseCaseProvider = a34.a(VineChannelReadCacheUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = a34.a(VineChannelIncreaseRefCountUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = a34.a(VineChannelDecreaseRefCountUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = a34.a(VineChannelUpdateUseCaseFactory.create(vineChannelModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Seven arguments in a fixed positional order; swapping two providers of the same type, such
      // as the increase and decrease ref-count ones, would still compile but wire them the wrong
      // way round.
      this.createPresenterProvider = a34.a(VineChannelPresenterFactory.create(vineChannelModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideReadCacheUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragmentMembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineChannelComponentImpl(VineChannelModule vineChannelModule) {
      initialize(vineChannelModule);
    }
  }

  /**
   * Video collection variant of the channel wiring, identical in shape but built from
   * VineVideoCollectionModule and its own factories.
   */
  public final class VineVideoCollectionComponentImpl implements VineVideoCollectionComponent {
    private SchedulerModule schedulerModule;

    private VineVideoCollectionModule vineVideoCollectionModule;

    private n44<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private n44<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> provideRefreshUseCaseProvider;

    private n44<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> provideLoadMoreUseCaseProvider;

    private n44<ReadCacheUseCase<Card>> provideReadCacheUseCaseProvider;

    private n44<IncreaseRefCountUseCase> provideIncreaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> provideDecreaseRefCountUseCaseProvider;

    private n44<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> provideUpdateUseCaseProvider;

    private n44<VineContract.Presenter> createPresenterProvider;

    /**
     * As in the channel component, the module-made helper and the repository must precede every
     * use case, and schedulerModule must be set before the UI scheduler line.
     */
    private void initialize(final VineVideoCollectionModule module) {
      this.vineVideoCollectionModule = d34.a(module);
      this.provideGenericRepositoryHelperProvider = a34.a(VineVideoCollectionRepositoryHelperFactory.create(vineVideoCollectionModule));
      this.provideNormalChannelRepositoryProvider = a34.a(VineVideoCollectionNormalChannelRepositoryFactory.create(vineVideoCollectionModule, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, provideGenericRepositoryHelperProvider));
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.create(schedulerModule));
      this.provideRefreshUseCaseProvider = a34.a(VineVideoCollectionRefreshUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideLoadMoreUseCaseProvider = a34.a(VineVideoCollectionLoadMoreUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReadCacheUseCaseProvider = a34.a(VineVideoCollectionReadCacheUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideIncreaseRefCountUseCaseProvider = a34.a(VineVideoCollectionIncreaseRefCountUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideDecreaseRefCountUseCaseProvider = a34.a(VineVideoCollectionDecreaseRefCountUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideUpdateUseCaseProvider = a34.a(VineVideoCollectionUpdateUseCaseFactory.create(vineVideoCollectionModule, provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Positional order here must match the channel variant's presenter factory: refresh,
      // load-more, read-cache, increase, decrease, update.
      this.createPresenterProvider = a34.a(VineVideoCollectionPresenterFactory.create(vineVideoCollectionModule, provideRefreshUseCaseProvider, provideLoadMoreUseCaseProvider, provideReadCacheUseCaseProvider, provideIncreaseRefCountUseCaseProvider, provideDecreaseRefCountUseCaseProvider, provideUpdateUseCaseProvider));
    }

    private VideoImmersionFragment injectVideoImmersionFragment(VideoImmersionFragment instance) {
      VideoImmersionFragmentMembersInjector.injectPresenter(instance, createPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VideoImmersionFragment fragment) {
      injectVideoImmersionFragment(fragment);
    }

    private VineVideoCollectionComponentImpl(VineVideoCollectionModule vineVideoCollectionModule) {
      initialize(vineVideoCollectionModule);
    }
  }
}
