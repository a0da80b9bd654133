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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.worldcup.WorldCupChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject.WinterOlympicChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicRefreshPresenter;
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
import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * This component holds the data-source and helper providers that its inner channel components pass
 * into their repository factories. Everything those components build from them draws on this one
 * set.
 */
public final class DaggerUserComponent implements UserComponent {
  private n44<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  private n44<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private n44<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  private n44<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

  private n44<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;


  /**
   * This is the per-channel graph for the world cup fragment. Each instance creates its own
   * scheduler module and transformer module but takes its repository inputs from the enclosing
   * component.
   */
  public final class WorldCupChannelComponentImpl implements WorldCupChannelComponent {
    private ChannelModule channelModule;

    private n44<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private n44<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private n44<ChannelData> provideChannelDataProvider;

    private n44<AdvertisementReport> advertisementReportProvider;

    private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;


    private n44<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;


    private n44<Scheduler> provideIoSchedulerProvider;


    private n44<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private n44<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private n44<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;

    private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private n44<Context> provideContextProvider;

    private n44<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;

    private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private n44<WorldCupChannelPresenter> worldCupChannelPresenterProvider;

    private SchedulerModule schedulerModule;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshData> provideRefreshDataProvider;

    private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private n44<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private n44<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private n44<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private void initialize(final ChannelModule channelModule) {
      // This statement must stay first. It stores the channel module in this.channelModule and the
      // channel-data provider in provideChannelDataProvider as side effects of the nested
      // arguments, and the steps below read both fields. The repository also draws on the five
      // providers held by the enclosing component, so every channel component built from one
      // DaggerUserComponent shares those data sources.
      this.provideNormalChannelRepositoryProvider =
          a34.a(
              CommonNormalModule_ProvideNormalChannelRepositoryFactory
                  .create(
                      provideChannelDataProvider =
                          a34.a(
                              ChannelModule_ProvideChannelDataFactory.create(
                                  this.channelModule = d34.a(channelModule))),
                      normalChannelRepositoryFactoryProvider,
                      normalChannelLocalDataSourceProvider,
                      normalChannelRemoteDataSourceProvider,
                      normalChannelOfflineDataSourceProvider,
                      genericCardRepositoryHelperProvider));


      // The scheduler module is created here and stored in a field. The IO scheduler below reads
      // that same field, so both schedulers come from one module instance. Moving the IO step
      // above this one would hand it a null module.
      this.provideUiSchedulerProvider =
          a34.a(UiSchedulerFactory.create(this.schedulerModule = new SchedulerModule()));


      // This uses the module created for the UI scheduler, not a new one.
      this.provideIoSchedulerProvider =
          a34.a(IoSchedulerFactory.create(schedulerModule));

      // Booking changes need only the repository and the UI scheduler, with no IO scheduler.
      this.channelBookStateChangeUseCaseProvider =
          a34.a(
              ChannelBookStateChangeUseCase_Factory.create(
                  (n44) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));

      // The increase and decrease use cases take the same three providers in the same order:
      // repository, IO scheduler, UI scheduler.
      this.increaseRefCountUseCaseProvider =
          a34.a(
              IncreaseRefCountUseCase_Factory.create(
                  (n44) this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider));

      this.decreaseRefCountUseCaseProvider =
          a34.a(
              DecreaseRefCountUseCase_Factory.create(
                  (n44) this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider));

      // This reads this.channelModule, which is set only inside the first statement of this
      // method.
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          a34.a(
              ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
                  this.channelModule, this.provideUiSchedulerProvider));

      this.notifyRepositorySomeDataChangeUseCaseProvider =
          a34.a(
              NotifyRepositorySomeDataChangeUseCase_Factory.create(
                  (n44) this.provideNormalChannelRepositoryProvider, this.provideUiSchedulerProvider));

      // The transformer module is created inline here and kept in a field. The refresh, load-more,
      // update and get-list transformer steps below all reuse it, so this step has to run before
      // them.
      this.provideReadCacheUseCaseTransformerProvider =
          a34.a(
              NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule = new NormalChannelTransformerModule(),
                  this.provideChannelDataProvider));

      // Each use case pairs with the transformer set of its own element type. Read-cache works on
      // CachedNewsList, update on CardUpdateRequest, and refresh, load-more and get-list on
      // ChannelResponse. Swapping two of the ChannelResponse sets would still compile.
      this.normalReadCacheUseCaseProvider =
          a34.a(
              NormalReadCacheUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideReadCacheUseCaseTransformerProvider));

      // Like every transformer set here, this one is built from the same channel-data provider, so
      // all of them see the same channel.
      this.provideRefreshUseCaseTransformerProvider =
          a34.a(
              NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelRefreshUseCaseProvider =
          a34.a(
              NormalChannelRefreshUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideRefreshUseCaseTransformerProvider));

      this.provideLoadMoreUseCaseTransformerProvider =
          a34.a(
              NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelLoadMoreUseCaseProvider =
          a34.a(
              NormalChannelLoadMoreUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideLoadMoreUseCaseTransformerProvider));

      this.provideUpdateUseCaseTransformerProvider =
          a34.a(
              NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelUpdateUseCaseProvider =
          a34.a(
              NormalChannelUpdateUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideUpdateUseCaseTransformerProvider));

      this.provideGetListUseCaseTransformerProvider =
          a34.a(
              NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  this.normalChannelTransformerModule, this.provideChannelDataProvider));

      this.normalChannelGetListUseCaseProvider =
          a34.a(
              NormalChannelGetListUseCase_Factory.create(
                  this.provideNormalChannelRepositoryProvider,
                  this.provideIoSchedulerProvider,
                  this.provideUiSchedulerProvider,
                  this.provideGetListUseCaseTransformerProvider));

      // The refresh presenter combines the five list use cases built above. All of them must be
      // assigned before this line, or the factory receives null providers.
      this.normalRefreshPresenterProvider =
          a34.a(
              NormalRefreshPresenter_Factory.create(
                  this.normalReadCacheUseCaseProvider,
                  this.normalChannelRefreshUseCaseProvider,
                  this.normalChannelLoadMoreUseCaseProvider,
                  this.normalChannelUpdateUseCaseProvider,
                  this.normalChannelGetListUseCaseProvider));

      // The channel presenter depends on the refresh presenter and the use cases above. The
      // feedback listener, the adapter and the fragment injection all take it later, so it has to
      // be built before any of them.
      this.worldCupChannelPresenterProvider =
          a34.a(
              WorldCupChannelPresenter_Factory.create(
                  this.provideChannelDataProvider,
                  this.channelBookStateChangeUseCaseProvider,
                  this.increaseRefCountUseCaseProvider,
                  this.decreaseRefCountUseCaseProvider,
                  this.provideReportViewedIdsInNewsListUseCaseProvider,
                  this.notifyRepositorySomeDataChangeUseCaseProvider,
                  this.normalRefreshPresenterProvider));

      // The context and refresh data both come from the channel module stored in the first step.
      this.provideContextProvider =
          a34.a(ChannelModule_ProvideContextFactory.create(this.channelModule));

      this.provideRefreshDataProvider =
          a34.a(ChannelModule_ProvideRefreshDataFactory.create(this.channelModule));

      // The ad feedback listener is wired to the channel presenter provider, so feedback from ad
      // cards reaches that presenter.
      this.adFeedBackListenerImplProvider =
          a34.a(
              AdFeedBackListenerImpl_Factory.create(
                  this.provideContextProvider, (n44) this.worldCupChannelPresenterProvider));

      this.actionHelperRelatedDataProvider =
          a34.a(
              ActionHelperRelatedData_Factory.create(
                  this.provideRefreshDataProvider,
                  this.provideContextProvider,
                  this.adFeedBackListenerImplProvider));

      // This provider has no dependencies, so it can sit anywhere before the adapter.
      this.advertisementReportProvider = a34.a(AdvertisementReport_Factory.create());

      // The adapter needs the action helper, the ad report and the channel presenter. All three
      // must exist at this point.
      this.newRecyclerViewAdapterProvider =
          a34.a(
              NewRecyclerViewAdapter_Factory.create(
                  this.actionHelperRelatedDataProvider,
                  this.advertisementReportProvider,
                  (n44) this.worldCupChannelPresenterProvider));

      // The list view pieces need the context and adapter providers built above.
      this.provideLayoutManagerProvider =
          a34.a(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(
                  this.provideContextProvider));

      this.provideItemAnimatorProvider =
          a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());

      this.provideItemDecorationProvider =
          a34.a(
              NewsListDeclarations_ProvideItemDecorationFactory.create(
                  this.provideContextProvider));

      // The list view is built last because it needs the context, the adapter and the three list
      // pieces above.
      this.newsRecyclerViewV2Provider =
          a34.a(
              NewsRecyclerViewV2_Factory.create(
                  this.provideContextProvider,
                  (n44) this.newRecyclerViewAdapterProvider,
                  this.provideLayoutManagerProvider,
                  this.provideItemAnimatorProvider,
                  this.provideItemDecorationProvider));

    }

    /**
     * This fills the presenter, the list view and the adapter into the fragment through the
     * base-fragment injector. Each value is fetched from its provider when this method runs, not
     * when the component is built.
     */
    private WorldCupChannelFragment injectWorldCupChannelFragment(WorldCupChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(
          instance, this.worldCupChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, this.newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, this.newRecyclerViewAdapterProvider.get());
      return instance;
    }

    /**
     * This is the only entry point that writes into a fragment. Calling it more than once on one
     * fragment overwrites the three fields again.
     */
    @Override
    public void inject(WorldCupChannelFragment worldCupChannelFragment) {
      injectWorldCupChannelFragment(worldCupChannelFragment);
    }

    /**
     * The constructor is private and builds the whole provider graph in one pass. Because this is
     * an inner class, each instance also needs an enclosing DaggerUserComponent for the shared
     * data-source providers.
     */
    private WorldCupChannelComponentImpl(ChannelModule channelModule) {
      initialize(channelModule);
    }

  }

  /**
   * This is the winter olympic counterpart of the world cup component. Its repository, use cases
   * and presenters have their own types, while the list, adapter and scheduler fields follow the
   * same layout.
   */
  public final class WinterOlympicChannelComponentImpl implements WinterOlympicChannelComponent {
    private ChannelModule channelModule;

    private n44<WinterOlympicRepository> winterOlympicRepositoryProvider;

    private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private n44<WinterOlympicRefreshPresenter> winterOlympicRefreshPresenterProvider;

    private n44<ChannelData> provideChannelDataProvider;

    private n44<AdvertisementReport> advertisementReportProvider;

    private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;


    private n44<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;


    private n44<Scheduler> provideIoSchedulerProvider;


    private n44<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private n44<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private n44<WinterOlympicRefreshUseCase> winterOlympicRefreshUseCaseProvider;

    private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private n44<Context> provideContextProvider;

    private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private n44<WinterOlympicChannelPresenter> winterOlympicChannelPresenterProvider;

    private SchedulerModule schedulerModule;

    private n44<Scheduler> provideUiSchedulerProvider;

    private n44<RefreshData> provideRefreshDataProvider;

    private n44<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private n44<WinterOlympicReadCacheUseCase> winterOlympicReadCacheUseCaseProvider;

    private n44<WinterOlympicUpdateUseCase> winterOlympicUpdateUseCaseProvider;

    private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private n44<WinterOlympicLoadMoreUseCase> winterOlympicLoadMoreUseCaseProvider;

    private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

  }
}
