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
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily.DailyThemeComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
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
 * Builds the user-level object graph; its subcomponents share hotChannelRepositoryProvider, so
 * every use case they create reads and writes the same repository wiring.
 */
public final class DaggerUserComponent implements UserComponent {

  private Provider<HotChannelRepository> hotChannelRepositoryProvider;

  /**
   * Per-fragment subcomponent for the hot channel. Each instance builds its own providers from its
   * own ChannelModule, so two fragments never share a presenter, adapter or list view through this
   * class.
   */
  public final class HotChannelComponentImpl implements HotChannelComponent {
    private ChannelModule channelModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private HotChannelTransformerModule hotChannelTransformerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> 
        provideReadCacheUseCaseTransformerProvider;

    private Provider<HotChannelReadCacheUseCase> hotChannelReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideRefreshUseCaseTransformerProvider;

    private Provider<HotChannelRefreshUseCase> hotChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<HotChannelLoadMoreUseCase> hotChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> 
        provideUpdateUseCaseTransformerProvider;

    private Provider<HotChannelUpdateUseCase> hotChannelUpdateUseCaseProvider;

    private Provider<HotRefreshPresenter> hotRefreshPresenterProvider;

    private Provider<HotChannelPresenter> hotChannelPresenterProvider;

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
     * Order matters: every provider must be assigned before it is passed to a later factory,
     * because the factories capture the provider reference at create time. Moving an assignment
     * below its first use would hand a null provider to that factory.
     */
    private void initialize(final ChannelModule channelModule) {
      // Rejects a null module here rather than later, when a provider first calls into it.
      this.channelModule = NonNullChecker.checkNotNull(channelModule);
      // DoubleCheck wrapping makes each binding a single instance per subcomponent, so the
      // presenter, adapter and use cases all see the same ChannelData.
      this.provideChannelDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // A fresh SchedulerModule per subcomponent; the UI and IO scheduler providers below both
      // come from it and are each memoized once.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // Uses the outer component's repository provider, so the booking state change goes through
      // the repository shared with the other use cases in the user scope.
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(
          IncreaseRefCountUseCase_Factory.create(DaggerUserComponent.this.hotChannelRepositoryProvider, 
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(
          DecreaseRefCountUseCase_Factory.create(DaggerUserComponent.this.hotChannelRepositoryProvider, 
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
              channelModule, provideUiSchedulerProvider));
      // All four transformer sets below are built from this one module and the same ChannelData
      // provider.
      this.hotChannelTransformerModule = new HotChannelTransformerModule();
      // Each use case receives its own memoized set of transformers, keyed by the stream type it
      // handles: cached lists for read-cache, ChannelResponse for refresh and load-more,
      // CardUpdateRequest for update.
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelReadCacheUseCaseProvider =
          DoubleCheck.provider(HotChannelReadCacheUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelRefreshUseCaseProvider =
          DoubleCheck.provider(HotChannelRefreshUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(HotChannelLoadMoreUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory
              .create(hotChannelTransformerModule, provideChannelDataProvider));
      this.hotChannelUpdateUseCaseProvider =
          DoubleCheck.provider(HotChannelUpdateUseCase_Factory.create(
              DaggerUserComponent.this.hotChannelRepositoryProvider, 
              provideIoSchedulerProvider, provideUiSchedulerProvider, 
              provideUpdateUseCaseTransformerProvider));
      // Combines the four hot channel use cases; it must come after all of them and before the
      // channel presenter that depends on it.
      this.hotRefreshPresenterProvider = DoubleCheck.provider(
          HotRefreshPresenter_Factory.create(hotChannelReadCacheUseCaseProvider, 
              hotChannelRefreshUseCaseProvider, hotChannelLoadMoreUseCaseProvider, 
              hotChannelUpdateUseCaseProvider));
      // The channel presenter is a single instance here; the ad feedback listener, the adapter and
      // the fragment injection below all obtain this same object.
      this.hotChannelPresenterProvider =
          DoubleCheck.provider(HotChannelPresenter_Factory.create(provideChannelDataProvider, 
              channelBookStateChangeUseCaseProvider, 
              increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, 
              provideReportViewedIdsInNewsListUseCaseProvider, hotRefreshPresenterProvider));
      this.provideContextProvider =
          DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the presenter provider where the factory expects a provider
      // of a different declared type; the generic check is bypassed, so the presenter's actual
      // type must match what the listener uses at runtime.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, 
          (Provider) hotChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(
          ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, 
              provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider =
          DoubleCheck.provider(AdvertisementReport_Factory.create());
      // Same raw cast as above: the adapter receives the presenter provider without a compile-time
      // type check.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(
          NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, 
          advertisementReportProvider, (Provider) hotChannelPresenterProvider));
      // Layout manager and item decoration depend only on the context; the item animator has no
      // inputs.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(
              provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(
              provideContextProvider));
      // The list view gets the adapter provider through a raw cast, so its declared adapter type
      // is not checked here. Because the adapter is memoized, the view and the fragment's injected
      // adapter are the same instance.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(
          provideContextProvider, (Provider) newRecyclerViewAdapterProvider, 
          provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Sets the presenter first, then the list view, then the adapter. Every get() returns the
     * memoized instance, so injecting the same fragment twice hands it the same objects again.
     */
    private HotChannelFragment injectHotChannelFragment(HotChannelFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, 
          hotChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(HotChannelFragment fragment) {
      injectHotChannelFragment(fragment);
    }

    /**
     * Private; instances are only created by the enclosing component, which is why initialize can
     * rely on the outer repository provider already being assigned.
     */
    private HotChannelComponentImpl(ChannelModule channelModule) {
      initialize(channelModule);
    }
  }

  /**
   * Daily theme subcomponent. It uses the normal channel repository and use cases in place of the
   * shared hot channel repository. Its fields mirror the hot channel graph: read cache, refresh,
   * load-more and update, plus a get-list use case the hot channel graph does not have.
   */
  public final class DailyThemeComponentImpl implements DailyThemeComponent {
    private ChannelModule channelModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<DailyThemeRemoteDataSource> dailyThemeRemoteDataSourceProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase> 
        notifyRepositorySomeDataChangeUseCaseProvider;

    /**
     * A repository provided inside this subcomponent rather than taken from the outer component,
     * so each daily theme instance can hold its own repository.
     */
    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> 
        provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> 
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> 
        provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    /**
     * Sits between the normal channel use cases and the daily theme presenter, in the same role
     * the hot refresh presenter plays for the hot channel.
     */
    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<DailyThemePresenter> dailyThemePresenterProvider;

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
  }
}
