package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.business.presentation.BProfileVineFragment;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMContentListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.fm.data.GetFMContentListRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase.FMContentListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMCategoryComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListComponent;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule_ProvideFromIdFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListFragment;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideGenericRepositoryHelperFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule_ProvideVerticalDataFactory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import unnamed.DoubleCheck;
import unnamed.BProfileVineFragmentInjector;
import unnamed.ItemAnimatorProviders;
import unnamed.ProfileVineAdapter;
import unnamed.NonNullChecker;
import unnamed.ItemDecorationProviders;
import unnamed.ProfileVineAdapterFactory;
import unnamed.LayoutManagerProviders;
import unnamed.Provider;
import unnamed.AdCardListResponse;
import unnamed.BProfileVineComponent;
import unnamed.CardUpdateRequest;
import unnamed.BProfileVineDataModule;
import unnamed.VineChannelFromIdFactory;
import unnamed.BProfileVineRepositoryModule;
import unnamed.VineVerticalRepositoryFactory;
import unnamed.SchedulerModule;
import unnamed.BProfileVineTransformerModule;
import unnamed.IoSchedulerFactory;
import unnamed.LoadMoreUseCaseTransformerFactory;
import unnamed.UiSchedulerFactory;
import unnamed.RefreshUseCaseTransformerFactory;
import unnamed.VineProfileRepository;
import unnamed.UpdateUseCaseTransformerFactory;

/**
 * Root component for user-scoped graphs. Each nested Impl class builds its own object graph. The
 * only state it shares from this outer instance is what it reads through DaggerUserComponent.this.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<VineProfileRepository> vineProfileRepositoryFactoryProvider;

  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  /**
   * Object graph for BProfileVineFragment. Every field is filled once by initialize in the
   * constructor and is not reassigned afterwards.
   */
  public final class BProfileVineComponentImpl implements BProfileVineComponent {
    private BProfileVineDataModule bProfileVineDataModule;

    private Provider<Context> provideContextProvider;

    private Provider<VerticalDataSource> verticalDataSourceProvider;

    private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private BProfileVineRepositoryModule bProfileVineRepositoryModule;

    private Provider<String> provideVineChannelFromIdProvider;

    private Provider<VerticalRepository> provideVineVerticalRepositoryProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private BProfileVineTransformerModule bProfileVineTransformerModule;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<VerticalRefreshUseCase> verticalRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<VerticalLoadMoreUseCase> verticalLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<VerticalUpdateUseCase> verticalUpdateUseCaseProvider;

    private Provider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<VerticalData> provideVerticalDataProvider;

    private Provider<VerticalPresenter> verticalPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<ProfileVineAdapter> profileVineAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Assignment order matters here. Each create call receives the current value of the provider
     * fields passed to it. Moving a line above the providers it takes would pass null for those
     * fields.
     */
    private void initialize(final BProfileVineDataModule bProfileVineDataModuleParam) {
      // The data module is stored first because the vertical-data, channel-from-id,
      // repository-helper, context and refresh-data providers below are all created from it.
      this.bProfileVineDataModule = NonNullChecker.checkNotNull(bProfileVineDataModuleParam);
      // Each provider in this method is wrapped with DoubleCheck.provider before it is stored.
      // Later providers are given these wrapped fields, not the bare factories.
      this.provideVerticalDataProvider =
          DoubleCheck.provider(
              VerticalModule_ProvideVerticalDataFactory.create(bProfileVineDataModule));
      // The repository, scheduler and transformer modules are made here with new and take no
      // arguments. Only the data module comes from the caller.
      this.bProfileVineRepositoryModule = new BProfileVineRepositoryModule();
      this.provideVineChannelFromIdProvider =
          DoubleCheck.provider(VineChannelFromIdFactory.create(bProfileVineDataModule));
      // This data source is created with no module input. It is handed straight into the
      // repository factory below.
      this.verticalDataSourceProvider =
          DoubleCheck.provider(VerticalDataSource_Factory.create());
      this.provideGenericRepositoryHelperProvider =
          DoubleCheck.provider(VerticalModule_ProvideGenericRepositoryHelperFactory.create(bProfileVineDataModule));
      // The one repository provider that the refresh, load-more, update and ref-count use cases
      // below all receive. It combines the channel id, the outer component's
      // vineProfileRepositoryFactoryProvider, the data source and the repository helper.
      this.provideVineVerticalRepositoryProvider =
          DoubleCheck.provider(
              VineVerticalRepositoryFactory.create(
                  bProfileVineRepositoryModule,
                  provideVineChannelFromIdProvider,
                  DaggerUserComponent.this.vineProfileRepositoryFactoryProvider,
                  verticalDataSourceProvider,
                  provideGenericRepositoryHelperProvider));
      // This scheduler module belongs to this component. FMContentListComponentImpl makes its own
      // with new, so the two components do not share scheduler providers.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.bProfileVineTransformerModule = new BProfileVineTransformerModule();
      // The transformer sets are kept per use case. Refresh, load-more and update each get their
      // own set from bProfileVineTransformerModule. Refresh and load-more sets act on
      // AdCardListResponse<Card>, while the update set acts on CardUpdateRequest<Card>.
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              RefreshUseCaseTransformerFactory.create(bProfileVineTransformerModule));
      // Refresh, load-more and update use cases take the same arguments in the same order:
      // repository, IO scheduler, UI scheduler, transformer set. Only the transformer set differs
      // between them.
      this.verticalRefreshUseCaseProvider =
          DoubleCheck.provider(
              VerticalRefreshUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              LoadMoreUseCaseTransformerFactory.create(bProfileVineTransformerModule));
      this.verticalLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              VerticalLoadMoreUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              UpdateUseCaseTransformerFactory.create(bProfileVineTransformerModule));
      this.verticalUpdateUseCaseProvider =
          DoubleCheck.provider(
              VerticalUpdateUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      // The refresh presenter combines the three use cases. All three must already be assigned
      // above this line.
      this.verticalRefreshPresenterProvider =
          DoubleCheck.provider(
              VerticalRefreshPresenter_Factory.create(
                  verticalRefreshUseCaseProvider,
                  verticalLoadMoreUseCaseProvider,
                  verticalUpdateUseCaseProvider));
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  provideVineVerticalRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      // The presenter gets the vertical data, the refresh presenter and both ref-count use cases.
      // The same verticalPresenterProvider is later passed to the ad-feedback listener, the
      // adapter and the fragment.
      this.verticalPresenterProvider =
          DoubleCheck.provider(
              VerticalPresenter_Factory.create(
                  provideVerticalDataProvider,
                  verticalRefreshPresenterProvider,
                  increaseRefCountUseCaseProvider,
                  decreaseRefCountUseCaseProvider));
      // The context and refresh-data providers are created here, after the presenter, because the
      // presenter does not take them. The listener, helper, adapter and list-view providers below
      // do.
      this.provideContextProvider =
          DoubleCheck.provider(VerticalModule_ProvideContextFactory.create(bProfileVineDataModule));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(
              VerticalModule_ProvideRefreshDataFactory.create(bProfileVineDataModule));
      // The ad-feedback listener is given the presenter provider, so verticalPresenterProvider has
      // to be assigned before this line.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, verticalPresenterProvider));
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      // The adapter is built from the context, the action helper and the presenter provider.
      // newsRecyclerViewV2Provider below takes this adapter provider, so this line has to come
      // first.
      this.profileVineAdapterProvider =
          DoubleCheck.provider(
              ProfileVineAdapterFactory.create(
                  provideContextProvider,
                  actionHelperRelatedDataProvider,
                  verticalPresenterProvider));
      // The layout manager and item decoration are created from the context. The item animator
      // takes no input.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(LayoutManagerProviders.provideLayoutManager(provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(ItemAnimatorProviders.provideItemAnimator());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(ItemDecorationProviders.provideItemDecoration(provideContextProvider));
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  profileVineAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    /**
     * Fills the fragment's fields through two injectors, VerticalFragment_MembersInjector and then
     * BProfileVineFragmentInjector. Both receive values from the same three providers, and the
     * second set of calls runs after the first.
     */
    private BProfileVineFragment injectBProfileVineFragment(
        BProfileVineFragment bProfileVineFragment) {
      VerticalFragment_MembersInjector.injectPresenter(
          bProfileVineFragment, verticalPresenterProvider.get());
      VerticalFragment_MembersInjector.injectNewsListView(
          bProfileVineFragment, newsRecyclerViewV2Provider.get());
      VerticalFragment_MembersInjector.injectNewsListViewAdapter(
          bProfileVineFragment, profileVineAdapterProvider.get());
      // These calls run after the VerticalFragment_MembersInjector ones. Whatever they assign is
      // applied last.
      BProfileVineFragmentInjector.injectPresenter(
          bProfileVineFragment, verticalPresenterProvider.get());
      BProfileVineFragmentInjector.injectNewsListView(
          bProfileVineFragment, newsRecyclerViewV2Provider.get());
      BProfileVineFragmentInjector.injectNewsListViewAdapter(
          bProfileVineFragment, profileVineAdapterProvider.get());
      return bProfileVineFragment;
    }

    /**
     * The fragment passed in is modified in place. The injected fragment that the helper returns
     * is discarded here.
     */
    @Override
    public void inject(BProfileVineFragment bProfileVineFragment) {
      injectBProfileVineFragment(bProfileVineFragment);
    }

    /**
     * The constructor is private and runs initialize right away, so no method sees the fields
     * before they are set.
     */
    private BProfileVineComponentImpl(BProfileVineDataModule bProfileVineDataModule) {
      initialize(bProfileVineDataModule);
    }
  }

  /**
   * Object graph for FMContentListFragment. It reads genericCardRepositoryHelperProvider from the
   * enclosing component and builds everything else itself.
   */
  public final class FMContentListComponentImpl implements FMContentListComponent {
    private FMContentListModule fMContentListModule;

    private Provider<String> provideFromIdProvider;

    private Provider<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider;

    /**
     * This field holds the bare factory, not a DoubleCheck.provider wrapper. The use cases below
     * receive it as is.
     */
    private FMContentRepository_Factory fMContentRepositoryProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private FMContentListTransformerModule fMContentListTransformerModule;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<FMContentListRefreshUseCase> fMContentListRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            AdCardListResponse<Card>, AdCardListResponse<Card>>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<FMContentListLoadMoreUseCase> fMContentListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<
            CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<FMContentListUpdateUseCase> fMContentListUpdateUseCaseProvider;

    private Provider<FMContentListRefreshPresenter> fMContentListRefreshPresenterProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    /**
     * This field holds the bare presenter factory, not a DoubleCheck.provider wrapper. The
     * ad-feedback listener and the adapter receive this factory.
     */
    private FMContentListPresenter_Factory fMContentListPresenterProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Builds a presenter directly with new from the four providers' current values.
     * injectFMContentListFragment uses this method, not fMContentListPresenterProvider.
     */
    private FMContentListPresenter getFMContentListPresenter() {
      return new FMContentListPresenter(
          provideFromIdProvider.get(),
          fMContentListRefreshPresenterProvider.get(),
          increaseRefCountUseCaseProvider.get(),
          decreaseRefCountUseCaseProvider.get());
    }

    /**
     * As in the other component, every create call captures the provider fields as they are at
     * that moment. Providers must be assigned before they are passed on.
     */
    private void initialize(final FMContentListModule fMContentListModuleParam) {
      this.fMContentListModule = NonNullChecker.checkNotNull(fMContentListModuleParam);
      this.provideFromIdProvider =
          DoubleCheck.provider(FMContentListModule_ProvideFromIdFactory.create(fMContentListModule));
      this.getFMContentListRemoteDataSourceProvider =
          DoubleCheck.provider(GetFMContentListRemoteDataSource_Factory.create());
      // Uses the enclosing component's genericCardRepositoryHelperProvider, so that outer field
      // must be set before this component is constructed.
      this.fMContentRepositoryProvider =
          FMContentRepository_Factory.create(
              DaggerUserComponent.this.genericCardRepositoryHelperProvider,
              getFMContentListRemoteDataSourceProvider);
      // This scheduler module is separate from the one in BProfileVineComponentImpl. Each
      // component makes its own scheduler module with new.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.fMContentListTransformerModule = new FMContentListTransformerModule();
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              FMContentListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  fMContentListTransformerModule));
      this.fMContentListRefreshUseCaseProvider =
          DoubleCheck.provider(
              FMContentListRefreshUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              FMContentListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  fMContentListTransformerModule));
      this.fMContentListLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              FMContentListLoadMoreUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              FMContentListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  fMContentListTransformerModule));
      this.fMContentListUpdateUseCaseProvider =
          DoubleCheck.provider(
              FMContentListUpdateUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      this.fMContentListRefreshPresenterProvider =
          DoubleCheck.provider(
              FMContentListRefreshPresenter_Factory.create(
                  fMContentListRefreshUseCaseProvider,
                  fMContentListLoadMoreUseCaseProvider,
                  fMContentListUpdateUseCaseProvider));
      // The ref-count use cases take the FM repository factory plus the two schedulers. Unlike the
      // list use cases, they take no transformer set.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  fMContentRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(FMContentListModule_ProvideRefreshDataFactory.create(fMContentListModule));
      this.provideContextProvider =
          DoubleCheck.provider(FMContentListModule_ProvideContextFactory.create(fMContentListModule));
      // Created from the same providers that getFMContentListPresenter reads. This factory, not
      // that method, is what the listener and the adapter receive.
      this.fMContentListPresenterProvider =
          FMContentListPresenter_Factory.create(
              provideFromIdProvider,
              fMContentListRefreshPresenterProvider,
              increaseRefCountUseCaseProvider,
              decreaseRefCountUseCaseProvider);
      // The ad-feedback listener gets the presenter factory field, so it has to be assigned after
      // that factory is created above.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, fMContentListPresenterProvider));
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
          DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter takes the action helper, the advertisement report and the presenter factory.
      // newsRecyclerViewV2Provider below takes this adapter provider.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  fMContentListPresenterProvider));
      // Layout manager, animator and decoration come from the NewsListDeclarations factories here.
      // BProfileVineComponentImpl uses the LayoutManagerProviders, ItemAnimatorProviders and
      // ItemDecorationProviders helpers instead.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    /**
     * Sets the presenter, the adapter and the list view in that order. The presenter comes from
     * getFMContentListPresenter, and the other two come from their stored providers.
     */
    private FMContentListFragment injectFMContentListFragment(
        FMContentListFragment fMContentListFragment) {
      // This call to getFMContentListPresenter creates a new presenter object each time a fragment
      // is injected.
      FMContentListFragment_MembersInjector.injectPresenter(
          fMContentListFragment, getFMContentListPresenter());
      FMContentListFragment_MembersInjector.injectAdapter(
          fMContentListFragment, newRecyclerViewAdapterProvider.get());
      FMContentListFragment_MembersInjector.injectListView(
          fMContentListFragment, newsRecyclerViewV2Provider.get());
      return fMContentListFragment;
    }

    @Override
    public void inject(FMContentListFragment fMContentListFragment) {
      injectFMContentListFragment(fMContentListFragment);
    }

    private FMContentListComponentImpl(FMContentListModule fMContentListModule) {
      initialize(fMContentListModule);
    }
  }

  /**
   * This class declares two provider fields and no initialize method, constructor or inject
   * method, so nothing in it assigns them.
   */
  public final class FMCategoryComponentImpl implements FMCategoryComponent {
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
  }
}
