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
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryComponent;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject.DiscoveryModule;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetClassificationStationRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetClassificationStationRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMCategoryLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMCategoryLocalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetMyStationRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetMyStationRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMCategoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMCategoryRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMStationUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule_ProvideDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryFragment;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationFragment;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;
import unnamed.AdCardListResponse;
import unnamed.CardUpdateRequest;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

// User component with sub-components that wire the providers, presenters and use cases
// for the FM category, FM station and discovery screens.
public final class DaggerUserComponent implements UserComponent {
  /**
   * Shared by both FM sub-components; it must be ready before either one initializes, because
   * their repositories capture it during construction.
   */
  private n44<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  /**
   * Declares its providers but initializes none of them here, so all of these fields are still
   * null in this class.
   */
  public final class DiscoveryComponentImpl implements DiscoveryComponent {
    private n44<ChannelData> provideChannelDataProvider;

    private n44<DiscoveryRefreshUseCase> discoveryRefreshUseCaseProvider;

    private n44<DiscoveryReadCacheUseCase> discoveryReadCacheUseCaseProvider;

    private n44<RefreshData> provideRefreshDataProvider;

    private n44<Context> provideContextProvider;

    private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private n44<AdvertisementReport> advertisementReportProvider;

    private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<DiscoveryRefreshPresenter> discoveryRefreshPresenterProvider;

    private n44<DiscoveryPresenter> discoveryPresenterProvider;

    private DiscoveryModule discoveryModule;

    private SchedulerModule schedulerModule;
  }

  public final class FMCategoryComponentImpl implements FMCategoryComponent {
    private n44<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider;

    private n44<FMCategoryRepository> fMCategoryRepositoryProvider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

    private n44<FMCategoryRefreshUseCase> fMCategoryRefreshUseCaseProvider;

    private n44<FMCategoryRefreshPresenter> fMCategoryRefreshPresenterProvider;

    private n44<RefreshData> provideRefreshDataProvider;

    private n44<Context> provideContextProvider;

    private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private n44<AdvertisementReport> advertisementReportProvider;

    private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private FMCategoryPresenter_Factory fMCategoryPresenterProvider;

    private FMCategoryModule fMCategoryModule;

    private FMCategoryTransformerModule fMCategoryTransformerModule;

    private SchedulerModule schedulerModule;

    /**
     * This builds a new presenter on every call instead of going through
     * fMCategoryPresenterProvider. The fragment therefore never shares a presenter with the
     * adapter or the feedback listener, although all of them share the single refresh presenter.
     */
    private FMCategoryPresenter getFMCategoryPresenter() {
      return new FMCategoryPresenter(fMCategoryRefreshPresenterProvider.get());
    }

    /**
     * Order matters: each provider must be assigned before a later factory captures it, because
     * the factories hold the field value read at that moment. A field still null when captured
     * stays null in the factory even if it is assigned afterwards.
     */
    private void initialize(FMCategoryModule module) {
      this.getFMCategoryLocalDataSourceProvider = a34.a(GetFMCategoryLocalDataSource_Factory.create());
      // genericCardRepositoryHelperProvider comes from the enclosing component, so it must be set
      // there before this inner component is built.
      this.fMCategoryRepositoryProvider = a34.a(FMCategoryRepository_Factory.create(genericCardRepositoryHelperProvider, getFMCategoryLocalDataSourceProvider));
      // Each sub-component creates its own SchedulerModule, so the IO and UI schedulers are scoped
      // per component instance and not shared with the outer component.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.provideIoScheduler(schedulerModule));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.provideUiScheduler(schedulerModule));
      this.fMCategoryTransformerModule = new FMCategoryTransformerModule();
      // The refresh use case receives a Set of transformers that are applied to
      // AdCardListResponse<Card> streams. An empty set still satisfies the dependency.
      this.provideRefreshUseCaseTransformerProvider = a34.a(FMCategoryTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(fMCategoryTransformerModule));
      this.fMCategoryRefreshUseCaseProvider = a34.a(FMCategoryRefreshUseCase_Factory.create(fMCategoryRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.fMCategoryRefreshPresenterProvider = a34.a(FMCategoryRefreshPresenter_Factory.create(fMCategoryRefreshUseCaseProvider));
      // d34.a runs on the passed module before any provider reads it, so providers built below
      // capture this field and not the raw argument.
      this.fMCategoryModule = d34.a(module);
      this.provideRefreshDataProvider = a34.a(FMCategoryModule_ProvideRefreshDataFactory.create(fMCategoryModule));
      this.provideContextProvider = a34.a(FMCategoryModule_ProvideContextFactory.create(fMCategoryModule));
      // A fresh FMCategoryPresenter_Factory is kept unwrapped by a34.a, so each get() builds a new
      // presenter rather than sharing one. The listener and the adapter each receive their own
      // presenter instance, distinct from the one the fragment gets.
      this.fMCategoryPresenterProvider = FMCategoryPresenter_Factory.create(fMCategoryRefreshPresenterProvider);
      // The raw (n44) cast lets the presenter factory stand in for the listener's provider
      // parameter; the adapter's presenter parameter takes the same cast below, so changing either
      // parameter's type must be matched here.
      this.adFeedBackListenerImplProvider = a34.a(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (n44) fMCategoryPresenterProvider));
      this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());
      this.newRecyclerViewAdapterProvider = a34.a(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (n44) fMCategoryPresenterProvider));
      this.provideLayoutManagerProvider = a34.a(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = a34.a(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The adapter provider is cast to a raw n44 to fit the list view factory's parameter type.
      // The list view takes the same scoped adapter instance that is injected into the fragment.
      this.newsRecyclerViewV2Provider = a34.a(NewsRecyclerViewV2_Factory.create(provideContextProvider, (n44) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    @Override
    public void inject(FMCategoryFragment instance) {
      injectFMCategoryFragment(instance);
    }

    /**
     * Field injection follows this order: presenter first, then adapter, then list view. The
     * adapter and list view are single cached instances for the lifetime of this component, so
     * injecting a second fragment reuses them.
     */
    private FMCategoryFragment injectFMCategoryFragment(FMCategoryFragment instance) {
      FMCategoryFragment_MembersInjector.injectPresenter(instance, getFMCategoryPresenter());
      FMCategoryFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      FMCategoryFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }

    /**
     * Private, so only the enclosing component can create it. The whole graph is wired in this
     * constructor before any inject call can run.
     */
    private FMCategoryComponentImpl(FMCategoryModule module) {
      initialize(module);
    }
  }

  public final class FMStationComponentImpl implements FMStationComponent {
    private n44<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider;

    private n44<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider;

    private n44<FMStationRepository> fMStationRepositoryProvider;

    private n44<Scheduler> provideIoSchedulerProvider;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

    private n44<FMStationRefreshUseCase> fMStationRefreshUseCaseProvider;

    private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;

    private n44<FMStationLoadMoreUseCase> fMStationLoadMoreUseCaseProvider;

    private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private n44<FMStationUpdateUseCase> fMStationUpdateUseCaseProvider;

    private n44<FMStationRefreshPresenter> fMStationRefreshPresenterProvider;

    private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private n44<RefreshData> provideRefreshDataProvider;

    private n44<Context> provideContextProvider;

    private n44<GetStationsData> provideDataProvider;

    private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private n44<AdvertisementReport> advertisementReportProvider;

    private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private FMStationPresenter_Factory fMStationPresenterProvider;

    private FMStationModule fMStationModule;

    private FMStationTransformerModule fMStationTransformerModule;

    private SchedulerModule schedulerModule;

    /**
     * Every call produces a new presenter built from the scoped providers. Its four dependencies
     * are shared, but the presenter object itself is not shared with the adapter or the listener.
     */
    private FMStationPresenter getFMStationPresenter() {
      return new FMStationPresenter(provideDataProvider.get(), fMStationRefreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get());
    }

    private void initialize(FMStationModule module) {
      // The module is set first here because provideDataProvider reads it at once. In the category
      // component, the module is only assigned once the use cases have been built, since nothing
      // before that point depends on it.
      this.fMStationModule = d34.a(module);
      this.provideDataProvider = a34.a(FMStationModule_ProvideDataFactory.create(fMStationModule));
      this.getMyStationRemoteDataSourceProvider = a34.a(GetMyStationRemoteDataSource_Factory.create());
      this.getClassificationStationRemoteDataSourceProvider = a34.a(GetClassificationStationRemoteDataSource_Factory.create());
      // The station repository merges the shared helper with two remote sources; for each
      // component instance it is a single cached instance that the refresh, load-more, update and
      // ref-count use cases share.
      this.fMStationRepositoryProvider = a34.a(FMStationRepository_Factory.create(genericCardRepositoryHelperProvider, getMyStationRemoteDataSourceProvider, getClassificationStationRemoteDataSourceProvider));
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider = a34.a(IoSchedulerFactory.provideIoScheduler(schedulerModule));
      this.provideUiSchedulerProvider = a34.a(UiSchedulerFactory.provideUiScheduler(schedulerModule));
      this.fMStationTransformerModule = new FMStationTransformerModule();
      this.provideRefreshUseCaseTransformerProvider = a34.a(FMStationTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(fMStationTransformerModule));
      this.fMStationRefreshUseCaseProvider = a34.a(FMStationRefreshUseCase_Factory.create(fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = a34.a(FMStationTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(fMStationTransformerModule));
      this.fMStationLoadMoreUseCaseProvider = a34.a(FMStationLoadMoreUseCase_Factory.create(fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = a34.a(FMStationTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(fMStationTransformerModule));
      this.fMStationUpdateUseCaseProvider = a34.a(FMStationUpdateUseCase_Factory.create(fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter holds all three use cases, so refresh, load more and update each run
      // their own transformer set while going through the same repository and schedulers.
      this.fMStationRefreshPresenterProvider = a34.a(FMStationRefreshPresenter_Factory.create(fMStationRefreshUseCaseProvider, fMStationLoadMoreUseCaseProvider, fMStationUpdateUseCaseProvider));
      // The repository provider is passed through a raw (n44) cast, so the ref-count use cases see
      // it as whatever repository type their factory declares.
      this.increaseRefCountUseCaseProvider = a34.a(IncreaseRefCountUseCase_Factory.create((n44) fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = a34.a(DecreaseRefCountUseCase_Factory.create((n44) fMStationRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideRefreshDataProvider = a34.a(FMStationModule_ProvideRefreshDataFactory.create(fMStationModule));
      this.provideContextProvider = a34.a(FMStationModule_ProvideContextFactory.create(fMStationModule));
      // As in the category component, this presenter factory is not scoped. The listener and the
      // adapter each get a separate FMStationPresenter, yet all of them hold the same data,
      // refresh presenter and ref-count use cases.
      this.fMStationPresenterProvider = FMStationPresenter_Factory.create(provideDataProvider, fMStationRefreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider);
      this.adFeedBackListenerImplProvider = a34.a(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (n44) fMStationPresenterProvider));
      this.actionHelperRelatedDataProvider = a34.a(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());
      this.newRecyclerViewAdapterProvider = a34.a(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (n44) fMStationPresenterProvider));
      this.provideLayoutManagerProvider = a34.a(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = a34.a(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      this.newsRecyclerViewV2Provider = a34.a(NewsRecyclerViewV2_Factory.create(provideContextProvider, (n44) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    @Override
    public void inject(FMStationFragment instance) {
      injectFMStationFragment(instance);
    }

    /**
     * Only the presenter is built fresh for each injection. The adapter and list view come from
     * scoped providers, so they are single cached instances per component.
     */
    private FMStationFragment injectFMStationFragment(FMStationFragment instance) {
      FMStationFragment_MembersInjector.injectPresenter(instance, getFMStationPresenter());
      FMStationFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
      FMStationFragment_MembersInjector.injectListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }

    private FMStationComponentImpl(FMStationModule module) {
      initialize(module);
    }
  }
}
