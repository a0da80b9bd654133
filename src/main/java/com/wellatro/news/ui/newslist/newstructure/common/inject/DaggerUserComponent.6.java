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
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.inject.ComicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase.MiguFullProgramUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideMiguFullProgramDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule_ProvideRefreshDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramListFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter_Factory;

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
 * Outer component that owns providers shared by its nested subcomponents.
 * genericCardRepositoryHelperProvider is read by MiguFullProgramComponentImpl when it builds its
 * repository, so it must be assigned before any subcomponent is constructed.
 */
public final class DaggerUserComponent implements UserComponent {
    private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  /**
   * Subcomponent for the comic channel. Only its provider fields are declared here. It wires the
   * normal-channel use cases, transformers and presenters toward a ComicChannelPresenter and the
   * shared list widgets.
   */
  public final class ComicChannelComponentImpl implements ComicChannelComponent {
    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private ChannelModule channelModule;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<ComicChannelPresenter> comicChannelPresenterProvider;
  }

  /**
   * Subcomponent that builds the object graph behind MiguFullProgramListFragment. Each instance
   * keeps its own providers, so two fragments injected through two component instances do not
   * share presenters or adapters.
   */
  public final class MiguFullProgramComponentImpl implements MiguFullProgramComponent {
    private Provider<MiguFullProgramRemoteDataSource> miguFullProgramRemoteDataSourceProvider;

    private Provider<MiguFullProgramRepository> miguFullProgramRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<MiguFullProgramRefreshUseCase> miguFullProgramRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<MiguFullProgramUpdateUseCase> miguFullProgramUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<MiguFullProgramGetListUseCase> miguFullProgramGetListUseCaseProvider;

    /**
     * Held as the concrete factory type rather than a Provider. It is the one binding in
     * initialize that is not wrapped in DoubleCheck.
     */
    private MiguFullProgramRefreshPresenter_Factory miguFullProgramRefreshPresenterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private MiguFullProgramModule miguFullProgramModule;

    private Provider<MiguFullProgramData> provideMiguFullProgramDataProvider;

    private Provider<MiguFullProgramPresenter> miguFullProgramPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private MiguFullProgramTransformerModule miguFullProgramTransformerModule;

    /**
     * The module must be non-null. initialize rejects null, but only after the module-independent
     * providers have already been built.
     */
    private MiguFullProgramComponentImpl(MiguFullProgramModule module) {
      initialize(module);
    }

    /**
     * Assignment order is a dependency order. Each factory call reads provider fields that must
     * already be set. Moving an assignment above the providers it consumes would hand a null
     * provider to the factory, and that only fails when the object is first requested.
     */
    private void initialize(final MiguFullProgramModule module) {
      this.miguFullProgramRemoteDataSourceProvider =
          DoubleCheck.provider(MiguFullProgramRemoteDataSource_Factory.create());
      // The repository combines this component's remote data source with the helper provider owned
      // by the enclosing DaggerUserComponent. It therefore needs the outer instance fully
      // initialized.
      this.miguFullProgramRepositoryProvider =
          DoubleCheck.provider(
              MiguFullProgramRepository_Factory.create(
                  miguFullProgramRemoteDataSourceProvider,
                  DaggerUserComponent.this.genericCardRepositoryHelperProvider));
      // A fresh SchedulerModule per component. The IO and UI scheduler providers below both derive
      // from this one module instance.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.miguFullProgramTransformerModule = new MiguFullProgramTransformerModule();
      // The refresh, update and get-list use cases each take their own transformer set from the
      // same MiguFullProgramTransformerModule instance. Changing one set does not alter the
      // others.
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              MiguFullProgramTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  miguFullProgramTransformerModule));
      // All three use cases share the same repository and scheduler providers. They differ only in
      // the transformer set they receive.
      this.miguFullProgramRefreshUseCaseProvider =
          DoubleCheck.provider(
              MiguFullProgramRefreshUseCase_Factory.create(
                  miguFullProgramRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              MiguFullProgramTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  miguFullProgramTransformerModule));
      this.miguFullProgramUpdateUseCaseProvider =
          DoubleCheck.provider(
              MiguFullProgramUpdateUseCase_Factory.create(
                  miguFullProgramRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.provider(
              MiguFullProgramTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  miguFullProgramTransformerModule));
      this.miguFullProgramGetListUseCaseProvider =
          DoubleCheck.provider(
              MiguFullProgramGetListUseCase_Factory.create(
                  miguFullProgramRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideGetListUseCaseTransformerProvider));
      // Not wrapped in DoubleCheck, unlike the surrounding bindings. Whatever caching DoubleCheck
      // gives the others does not apply to this factory.
      this.miguFullProgramRefreshPresenterProvider =
          MiguFullProgramRefreshPresenter_Factory.create(
              miguFullProgramRefreshUseCaseProvider,
              miguFullProgramUpdateUseCaseProvider,
              miguFullProgramGetListUseCaseProvider);
      // Null check happens here, so everything that reads miguFullProgramModule is assigned after
      // this line. Keep new module-backed bindings below it.
      this.miguFullProgramModule = NonNullChecker.checkNotNull(module);
      this.provideChannelDataProvider =
          DoubleCheck.provider(
              MiguFullProgramModule_ProvideChannelDataFactory.create(miguFullProgramModule));
      this.provideMiguFullProgramDataProvider =
          DoubleCheck.provider(
              MiguFullProgramModule_ProvideMiguFullProgramDataFactory.create(miguFullProgramModule));
      // The presenter combines the refresh presenter factory with channel data and program data
      // taken from the module. It must be assigned before the ad feedback listener, the adapter
      // and the fragment injection, which all read this provider.
      this.miguFullProgramPresenterProvider =
          DoubleCheck.provider(
              MiguFullProgramPresenter_Factory.create(
                  miguFullProgramRefreshPresenterProvider,
                  provideChannelDataProvider,
                  provideMiguFullProgramDataProvider));
      this.provideContextProvider =
          DoubleCheck.provider(MiguFullProgramModule_ProvideContextFactory.create(miguFullProgramModule));
      // The raw Provider cast drops the generic type so the presenter provider fits the factory's
      // parameter. The compiler no longer checks this. A mismatched presenter type would surface
      // only when the listener is created.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, (Provider) miguFullProgramPresenterProvider));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(
              MiguFullProgramModule_ProvideRefreshDataFactory.create(miguFullProgramModule));
      // Depends on refresh data, context and the ad feedback listener. All three must be assigned
      // above this line.
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter receives the same presenter provider as the ad feedback listener, again
      // through a raw cast. Any mismatch appears only at the first get.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  (Provider) miguFullProgramPresenterProvider));
      // Layout manager and item animator come from this declarations instance. The item decoration
      // factory takes only the context and not the declarations object.
      this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(
                  commonLinearRecyclerViewDeclarations, provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(
              CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(
                  commonLinearRecyclerViewDeclarations));
      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(
                  provideContextProvider));
      // The list view is built from the adapter provider, so the adapter binding must stay above
      // it. The raw cast on the adapter provider leaves its type unchecked until creation.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  (Provider) newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
    }

    @Override
    public void inject(MiguFullProgramListFragment miguFullProgramListFragment) {
      injectMiguFullProgramListFragment(miguFullProgramListFragment);
    }

    /**
     * Fields are injected in this order: presenter, adapter, list view. Calling get on the list
     * view provider also resolves the adapter provider it depends on. The instance passed in is
     * returned unchanged apart from these three fields.
     */
    private MiguFullProgramListFragment injectMiguFullProgramListFragment(
        MiguFullProgramListFragment instance) {
      MiguFullProgramListFragment_MembersInjector.injectPresenter(
          instance, miguFullProgramPresenterProvider.get());
      MiguFullProgramListFragment_MembersInjector.injectAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      MiguFullProgramListFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      return instance;
    }
  }
}
