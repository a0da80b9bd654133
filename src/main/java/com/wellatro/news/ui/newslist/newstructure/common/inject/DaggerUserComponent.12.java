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
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.usecase.ThemeDiscoverListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule_ProvideDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject.ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListFragment;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.thor.presentation.IRefreshAdapter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.DoubleCheck;
import unnamed.NonNullChecker;
import unnamed.AccuseUserTask;
import unnamed.CreateFollowingTask;
import unnamed.BaseUseCase;
import unnamed.FriendFeedTimeLineCountTask;
import unnamed.DeleteFollowingTask;
import unnamed.FeedItem;
import unnamed.FetchFollowingTask;
import unnamed.Provider;
import unnamed.CardUpdateRequest;
import unnamed.FriendFeedRequest;
import unnamed.FriendFeedResponse;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.MyFriendActivitiesComponent;
import unnamed.UiSchedulerFactory;
import unnamed.PresenterParams;

/**
 * 用户级别的通用组件
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  /**
   * Builds the object graph for DiscoveryFragment. It reads discoveryRepositoryProvider from the
   * enclosing component, so that field must be set before an instance is constructed; otherwise
   * the use-case factories capture null.
   */
  public final class DiscoveryComponentImpl implements DiscoveryComponent {
    private DiscoveryModule discoveryModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<DiscoveryReadCacheUseCase> discoveryReadCacheUseCaseProvider;

    private Provider<DiscoveryRefreshUseCase> discoveryRefreshUseCaseProvider;

    private Provider<DiscoveryRefreshPresenter> discoveryRefreshPresenterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<DiscoveryPresenter> discoveryPresenterProvider;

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

    /**
     * The order of assignments matters. Each factory captures the provider field as it stands when
     * create() runs, so a provider must be assigned before any later line passes it on. Moving a
     * line earlier than its inputs hands a null provider to the factory.
     */
    private void initialize(final DiscoveryModule discoveryModuleParam) {
      // This component gets its own SchedulerModule instance, separate from the one in
      // ThemeDiscoverListComponentImpl.
      this.schedulerModule = new SchedulerModule();

      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

      // The read-cache and refresh use cases share the same repository provider and the same pair
      // of scheduler providers.
      this.discoveryReadCacheUseCaseProvider = DoubleCheck.provider(DiscoveryReadCacheUseCase_Factory.create(discoveryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.discoveryRefreshUseCaseProvider = DoubleCheck.provider(DiscoveryRefreshUseCase_Factory.create(discoveryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.discoveryRefreshPresenterProvider = DoubleCheck.provider(DiscoveryRefreshPresenter_Factory.create(this.discoveryReadCacheUseCaseProvider, discoveryRefreshUseCaseProvider));

      // The module is null-checked here, before the DiscoveryModule_* factories below read the
      // discoveryModule field. Moving this after line 154 would pass a null module to the factory.
      this.discoveryModule = NonNullChecker.checkNotNull(discoveryModuleParam);

      this.provideChannelDataProvider = DoubleCheck.provider(DiscoveryModule_ProvideChannelDataFactory.create(discoveryModule));

      this.discoveryPresenterProvider = DoubleCheck.provider(DiscoveryPresenter_Factory.create(discoveryRefreshPresenterProvider, provideChannelDataProvider));

      this.provideContextProvider = DoubleCheck.provider(DiscoveryModule_ProvideContextFactory.create(discoveryModule));

      this.provideRefreshDataProvider = DoubleCheck.provider(DiscoveryModule_ProvideRefreshDataFactory.create(discoveryModule));

      // The raw Provider cast passes the presenter provider where the factory expects a
      // differently typed provider. The generics are not checked here, so a type mismatch would
      // only show at runtime when get() is called.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) discoveryPresenterProvider));

      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

      // The adapter reuses the same presenter provider as the feedback listener above, so both
      // receive whatever that provider returns.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) discoveryPresenterProvider));

      // The layout manager and the item decoration both depend on the module's context provider.
      // The item animator needs no inputs.
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

      // The list view takes the adapter provider through a raw cast, so it receives the adapter
      // instance the fragment also gets at line 182.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Fills the fragment's fields from the providers. Because the providers are wrapped in
     * DoubleCheck, repeated calls on one component hand out the same presenter, list view and
     * adapter.
     */
    private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
      DiscoveryFragment_MembersInjector.injectPresenter(instance, discoveryPresenterProvider.get());
      DiscoveryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      DiscoveryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(DiscoveryFragment discoveryFragment) {
      injectDiscoveryFragment(discoveryFragment);
    }

    /**
     * Private, so instances are created only from inside the enclosing component. They can
     * therefore reach its providers.
     */
    private DiscoveryComponentImpl(DiscoveryModule discoveryModuleParam) {
      initialize(discoveryModuleParam);
    }

  }

  /**
   * Declares only provider fields. No initialize or inject method is present in this class.
   */
  public final class MyFriendActivitiesComponentImpl implements MyFriendActivitiesComponent {
    private Provider<Context> getContextProvider;

    private Provider<PresenterParams> getProfileModuleDataProvider;

    private Provider<RefreshData> getRefreshDataProvider;

    private Provider<CreateFollowingTask> getCreateFollowingUseCaseProvider;

    private Provider<AccuseUserTask> getAccuseUserUseCaseProvider;

    private Provider<DeleteFollowingTask> getDeleteFollowingUseCaseProvider;

    private Provider<AdFeedBackListenerImpl> getAdFeedbackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<IRefreshAdapter> bindAdapterProvider;

    private Provider<BaseUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> getLoadMoreUseCaseProvider;

    private Provider<FetchFollowingTask> getFetchFollowingTaskProvider;

    private Provider<FriendFeedTimeLineCountTask> getFriendFeedTimeLineCountTaskProvider;

  }

  /**
   * Builds the object graph for ThemeDiscoverListFragment. It reads
   * genericCardRepositoryHelperProvider from the enclosing component, so that field must be set
   * before an instance is constructed.
   */
  public final class ThemeDiscoverListComponentImpl implements ThemeDiscoverListComponent {
    private ThemeDiscoverListModule themeDiscoverListModule;

    private Provider<GetThemeDiscoverListData> provideDataProvider;

    private Provider<ThemeDiscoverListItemRepository> themeDiscoverListItemRepositoryProvider;

    private Provider<ThemeDiscoverListRemoteDataSource> themeDiscoverListRemoteDataSourceProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> provideRefreshUseCaseTransformerProvider;

    private ThemeDiscoverListTransformerModule themeDiscoverListTransformerModule;

    private Provider<ThemeDiscoverListRefreshUseCase> themeDiscoverListRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ThemeDiscoverListResponse, ThemeDiscoverListResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<ThemeDiscoverListLoadMoreUseCase> themeDiscoverListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<ThemeDiscoverListUpdateUseCase> themeDiscoverListUpdateUseCaseProvider;

    private Provider<ThemeDiscoverListRefreshPresenter> themeDiscoverListRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    /**
     * Typed as the concrete factory rather than a DoubleCheck-wrapped Provider, so each get() on
     * it builds a new presenter instead of returning a cached one.
     */
    private ThemeDiscoverListPresenter_Factory themeDiscoverListPresenterProvider;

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

    private void initialize(final ThemeDiscoverListModule themeDiscoverListModuleParam) {
      // The null check must run first, because lines 284, 316 and 318 read this field.
      this.themeDiscoverListModule = NonNullChecker.checkNotNull(themeDiscoverListModuleParam);

      this.provideDataProvider = DoubleCheck.provider(ThemeDiscoverListModule_ProvideDataFactory.create(themeDiscoverListModule));

      this.themeDiscoverListRemoteDataSourceProvider = DoubleCheck.provider(ThemeDiscoverListRemoteDataSource_Factory.create());

      // The repository combines the remote data source with the helper from the enclosing
      // component. The refresh, load-more, update and ref-count use cases below all share this one
      // repository provider.
      this.themeDiscoverListItemRepositoryProvider = DoubleCheck.provider(ThemeDiscoverListItemRepository_Factory.create(themeDiscoverListRemoteDataSourceProvider, genericCardRepositoryHelperProvider));

      this.schedulerModule = new SchedulerModule();

      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));

      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));

      // The transformer module must exist before the three transformer providers below are created
      // from it. Each provider supplies a Set of transformers for its own use case.
      this.themeDiscoverListTransformerModule = new ThemeDiscoverListTransformerModule();

      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(ThemeDiscoverListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(themeDiscoverListTransformerModule));

      this.themeDiscoverListRefreshUseCaseProvider = DoubleCheck.provider(ThemeDiscoverListRefreshUseCase_Factory.create(themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));

      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(ThemeDiscoverListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(themeDiscoverListTransformerModule));

      this.themeDiscoverListLoadMoreUseCaseProvider = DoubleCheck.provider(ThemeDiscoverListLoadMoreUseCase_Factory.create(themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));

      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(ThemeDiscoverListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(themeDiscoverListTransformerModule));

      this.themeDiscoverListUpdateUseCaseProvider = DoubleCheck.provider(ThemeDiscoverListUpdateUseCase_Factory.create(themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));

      // Takes the refresh, load-more and update use cases, so all three must be assigned above
      // this line.
      this.themeDiscoverListRefreshPresenterProvider = DoubleCheck.provider(ThemeDiscoverListRefreshPresenter_Factory.create(themeDiscoverListRefreshUseCaseProvider, themeDiscoverListLoadMoreUseCaseProvider, themeDiscoverListUpdateUseCaseProvider));

      // The repository provider is passed through a raw cast into the ref-count use cases, so its
      // type is not checked by the compiler at this point.
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) themeDiscoverListItemRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

      this.provideRefreshDataProvider = DoubleCheck.provider(ThemeDiscoverListModule_ProvideRefreshDataFactory.create(themeDiscoverListModule));

      this.provideContextProvider = DoubleCheck.provider(ThemeDiscoverListModule_ProvideContextFactory.create(themeDiscoverListModule));

      // Not wrapped in DoubleCheck.provider, unlike the other bindings. The feedback listener at
      // line 322 and the adapter at line 328 receive this uncached factory.
      this.themeDiscoverListPresenterProvider = ThemeDiscoverListPresenter_Factory.create(provideDataProvider, themeDiscoverListRefreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);

      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) themeDiscoverListPresenterProvider));

      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));

      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());

      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) themeDiscoverListPresenterProvider));

      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));

      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Constructs a new presenter on every call from the cached inputs. The injected presenter is
     * therefore a separate object from any presenter obtained through
     * themeDiscoverListPresenterProvider.
     */
    private ThemeDiscoverListPresenter getThemeDiscoverListPresenter() {
      return new ThemeDiscoverListPresenter(provideDataProvider.get(), themeDiscoverListRefreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
    }

    /**
     * Presenter first, then adapter, then list view. The adapter and list view come from cached
     * providers, so repeated injections on one component share them.
     */
    private ThemeDiscoverListFragment injectThemeDiscoverListFragment(ThemeDiscoverListFragment instance) {
      ThemeDiscoverListFragment_MembersInjector.injectPresenter(instance, getThemeDiscoverListPresenter());
      ThemeDiscoverListFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      ThemeDiscoverListFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }

    @Override
    public void inject(ThemeDiscoverListFragment themeDiscoverListFragment) {
      injectThemeDiscoverListFragment(themeDiscoverListFragment);
    }

    /**
     * Private, so instances are created only from inside the enclosing component.
     */
    private ThemeDiscoverListComponentImpl(ThemeDiscoverListModule themeDiscoverListModuleParam) {
      initialize(themeDiscoverListModuleParam);
    }

  }
}
