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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyChannelModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelRefreshHeaderManager;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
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
 * Component implementation that holds the providers shared by the channel subcomponents below. Its
 * four provider fields are read by DailyChannelComponentImpl.initialize, so they must be assigned
 * before any such subcomponent is built.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

  private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  /**
   * Subcomponent for the popular channel. It holds its own providers for adapter, list view,
   * schedulers, use cases and presenters. Its only parent-level dependencies are the outer class's
   * fields, which it can reach as an inner class.
   */
  public final class PopularChannelComponentImpl implements PopularChannelComponent {
    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<PopularChannelReadCacheUseCase> popularChannelReadCacheUseCaseProvider;

    private Provider<PopularChannelRefreshHeaderManager> popularChannelRefreshHeaderManagerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    /**
     * Kept as a field so the I/O and UI scheduler factories share one module instance.
     */
    private SchedulerModule schedulerModule;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<PopularChannelRefreshUseCase> popularChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<PopularChannelLoadMoreUseCase> popularChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<PopularChannelUpdateUseCase> popularChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<PopularRefreshPresenter> popularRefreshPresenterProvider;

    private Provider<PopularChannelPresenter> popularChannelPresenterProvider;

    private PopularChannelTransformerModule popularChannelTransformerModule;

    private ChannelModule channelModule;
  }

  /**
   * Subcomponent for the daily channel. It wires a NormalChannelRepository for that channel into
   * the normal-channel use cases, the DailyChannelPresenter and the recycler view that
   * DailyChannelFragment receives.
   */
  public final class DailyChannelComponentImpl implements DailyChannelComponent {
    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private ChannelModule channelModule;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<DailyChannelRemoteDataSource> dailyChannelRemoteDataSourceProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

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

    private Provider<DailyChannelPresenter> dailyChannelPresenterProvider;

    /**
     * Private, so only code inside DaggerUserComponent can create this subcomponent. All wiring
     * happens once, here.
     */
    private DailyChannelComponentImpl(ChannelModule channelModuleParam) {

      initialize(channelModuleParam);

    }

    /**
     * Order matters. Each factory's create call receives the current value of a provider field,
     * not the field itself. A provider passed before its own assignment would be captured as null.
     * Keep every assignment above the first line that passes it on.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Fails fast on a null module, because every channel-level binding below reads from it.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      // Channel data is assigned first because the repository and all five transformer sets depend
      // on it.
      this.provideChannelDataProvider =
        DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      this.dailyChannelRemoteDataSourceProvider =
        DoubleCheck.provider(DailyChannelRemoteDataSource_Factory.create());
      // The repository combines the channel data, this component's remote source and four
      // providers from the enclosing component. Those outer fields must already be set when this
      // runs, or null is captured.
      this.provideNormalChannelRepositoryProvider =
        DoubleCheck.provider(DailyChannelModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider,
          normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider,
          dailyChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider,
          genericCardRepositoryHelperProvider));
      // A fresh module per subcomponent. Its schedulers are not shared with the popular channel
      // subcomponent.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The raw Provider cast lets the NormalChannelRepository provider be passed where the
      // factory declares a different repository type. No check is made at this point, so a
      // mismatch would only show up when the value is used.
      this.channelBookStateChangeUseCaseProvider =
        DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // Assigned after the book-state use case, which needs only the UI scheduler. It must be
      // assigned before the ref-count and list use cases that take it.
      this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider =
        DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
        DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider =
        DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
          provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider =
        DoubleCheck.provider(NotifyRepositorySomeDataChangeUseCase_Factory.create((Provider) provideNormalChannelRepositoryProvider,
          provideUiSchedulerProvider));
      // A single transformer module instance backs all five transformer sets. Each set is built
      // from the same channel data provider.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideReadCacheUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      // Each normal-channel use case takes the repository, both schedulers and its own transformer
      // set. For this reason the transformer provider is assigned just above each use case.
      this.normalReadCacheUseCaseProvider =
        DoubleCheck.provider(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider =
        DoubleCheck.provider(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider =
        DoubleCheck.provider(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider =
        DoubleCheck.provider(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider =
        DoubleCheck.provider(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule,
          provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider =
        DoubleCheck.provider(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider,
          provideGetListUseCaseTransformerProvider));
      // Combines the five normal-channel use cases. All of them must be assigned before this line.
      this.normalRefreshPresenterProvider =
        DoubleCheck.provider(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider,
          normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider,
          normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      // The presenter depends on the refresh presenter and the channel-level use cases. It is
      // built before the adapter pieces because the ad feedback listener and the adapter both take
      // it.
      this.dailyChannelPresenterProvider =
        DoubleCheck.provider(DailyChannelPresenter_Factory.create(provideChannelDataProvider,
          channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
          decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider,
          notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      // Context and refresh data are only needed by the view-side bindings, so they are assigned
      // here rather than at the top.
      this.provideContextProvider =
        DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider =
        DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The presenter provider goes through a raw cast to fit the listener's parameter type. The
      // same presenter provider is shared with the adapter below.
      this.adFeedBackListenerImplProvider =
        DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
          (Provider) dailyChannelPresenterProvider));
      this.actionHelperRelatedDataProvider =
        DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
          provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
        DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter receives the presenter provider as well. The fragment's presenter and the
      // presenter reached through the adapter therefore come from the same provider.
      this.newRecyclerViewAdapterProvider =
        DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
          advertisementReportProvider, (Provider) dailyChannelPresenterProvider));
      // Layout manager, item animator and item decoration come from the daily-list declarations.
      // The recycler view needs all three, so they are assigned before it.
      this.provideLayoutManagerProvider =
        DoubleCheck.provider(DailyListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider =
        DoubleCheck.provider(DailyListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
        DoubleCheck.provider(DailyListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // Assigned last because it depends on the adapter and on the three layout providers above.
      this.newsRecyclerViewV2Provider =
        DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
          (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider,
          provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Sets the presenter, list view and adapter on the fragment, in that order. The adapter comes
     * from the same provider the list view was built from.
     */
    private DailyChannelFragment injectDailyChannelFragment(DailyChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, dailyChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    /**
     * Entry point used by DailyChannelFragment. Each call takes its values from this
     * subcomponent's providers.
     */
    @Override
    public void inject(DailyChannelFragment fragment) {
      injectDailyChannelFragment(fragment);
    }
  }
}
