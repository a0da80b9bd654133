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
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.inject.HotChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalListViewChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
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
 * Top-level component. Its repository-related providers are shared by the nested channel
 * components, which pass them straight into their own factories.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

  /**
   * Object graph for a normal list channel built from one ChannelModule. Each provider field is
   * created once in initialize and then feeds the presenters, adapter and list view handed to
   * NormalChannelFragment.
   */
  public final class NormalListViewChannelComponentImpl implements NormalListViewChannelComponent {
    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<Context> provideContextProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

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

    private Provider<NormalChannelPresenter> normalChannelPresenterProvider;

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
     * Private, so instances come only from code inside DaggerUserComponent. All wiring happens in
     * initialize, before any inject call.
     */
    private NormalListViewChannelComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);
    }

    /**
     * Order matters here. Each factory receives the provider field's value at the moment create is
     * called. Moving a line above the assignment of a provider it uses would pass null into that
     * factory, and the failure would only surface later on get(). Every binding is wrapped with
     * DoubleCheck.wrap, so the fragment, adapter and ad feedback listener all draw from the same
     * wrapped provider rather than separate factories.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // The module is checked before the factories below capture it. Those factories read the
      // context, channel data, refresh data and viewed-ids use case from this module.
      this.channelModule = NonNullChecker.check(channelModuleParam);
      // Both modules are created here instead of being passed in, so every component instance gets
      // its own scheduler and transformer modules.
      this.schedulerModule = new SchedulerModule();
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideContextProvider = DoubleCheck.wrap(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideChannelDataProvider = DoubleCheck.wrap(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The repository combines this channel's data with the outer component's data source, helper
      // and repository factory providers. Those outer fields must already hold providers when this
      // component is built.
      this.provideNormalChannelRepositoryProvider = DoubleCheck.wrap(CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(provideChannelDataProvider, normalChannelRepositoryFactoryProvider, normalChannelLocalDataSourceProvider, normalChannelRemoteDataSourceProvider, normalChannelOfflineDataSourceProvider, genericCardRepositoryHelperProvider));
      // The UI and IO schedulers do not depend on each other, but both must be assigned before the
      // use cases below take them.
      this.provideUiSchedulerProvider = DoubleCheck.wrap(UiSchedulerFactory.create(schedulerModule));
      this.provideIoSchedulerProvider = DoubleCheck.wrap(IoSchedulerFactory.create(schedulerModule));
      // The book-state and data-change use cases receive only the UI scheduler. The ref-count and
      // list use cases receive both the IO and UI schedulers.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.wrap(ChannelBookStateChangeUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.increaseRefCountUseCaseProvider = DoubleCheck.wrap(IncreaseRefCountUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.wrap(DecreaseRefCountUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.wrap(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider = DoubleCheck.wrap(NotifyRepositorySomeDataChangeUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      // Each list use case gets its own transformer set, built from the same channel data. The set
      // for an operation must be assigned before its use case on the next line.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.wrap(NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalReadCacheUseCaseProvider = DoubleCheck.wrap(NormalReadCacheUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.wrap(NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider = DoubleCheck.wrap(NormalChannelRefreshUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.wrap(NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider = DoubleCheck.wrap(NormalChannelLoadMoreUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.wrap(NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider = DoubleCheck.wrap(NormalChannelUpdateUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider = DoubleCheck.wrap(NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider = DoubleCheck.wrap(NormalChannelGetListUseCase_Factory.create(provideNormalChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));
      // Reads cache, refresh, load more, update and get list are combined into one refresh
      // presenter. That presenter must exist before the channel presenter that takes it.
      this.normalRefreshPresenterProvider = DoubleCheck.wrap(NormalRefreshPresenter_Factory.create(normalReadCacheUseCaseProvider, normalChannelRefreshUseCaseProvider, normalChannelLoadMoreUseCaseProvider, normalChannelUpdateUseCaseProvider, normalChannelGetListUseCaseProvider));
      // The channel presenter provider is later passed to the ad feedback listener, the adapter
      // and the fragment. All three draw from this single provider field.
      this.normalChannelPresenterProvider = DoubleCheck.wrap(NormalChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, notifyRepositorySomeDataChangeUseCaseProvider, normalRefreshPresenterProvider));
      this.provideRefreshDataProvider = DoubleCheck.wrap(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // Depends on the channel presenter, so this must come after the assignment above.
      this.adFeedBackListenerImplProvider = DoubleCheck.wrap(AdFeedBackListenerImpl_Factory.create(provideContextProvider, normalChannelPresenterProvider));
      // Needs refresh data, context and the ad feedback listener. All three are assigned on the
      // lines above.
      this.actionHelperRelatedDataProvider = DoubleCheck.wrap(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      // Takes no dependencies, so its position only has to precede the adapter.
      this.advertisementReportProvider = DoubleCheck.wrap(AdvertisementReport_Factory.create());
      // The adapter also receives the channel presenter provider, not only the fragment.
      this.newRecyclerViewAdapterProvider = DoubleCheck.wrap(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, normalChannelPresenterProvider));
      // Layout manager and item decoration depend on the channel context. The item animator has no
      // inputs.
      this.provideLayoutManagerProvider = DoubleCheck.wrap(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.wrap(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.wrap(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // Must be last, because the list view consumes the adapter and all three RecyclerView parts
      // created above.
      this.newsRecyclerViewV2Provider = DoubleCheck.wrap(NewsRecyclerViewV2_Factory.create(provideContextProvider, newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    @Override
    public void inject(NormalChannelFragment normalChannelFragment) {
      injectNormalChannelFragment(normalChannelFragment);
    }

    /**
     * Calling newsRecyclerViewV2Provider.get() also requests the adapter through its own factory.
     * The adapter injected on the following line comes from that same provider field.
     */
    private NormalChannelFragment injectNormalChannelFragment(NormalChannelFragment instance) {
      // The presenter goes in first. The adapter and ad listener obtained in the next calls draw
      // from this same presenter provider.
      BaseChannelFragment_MembersInjector.injectPresenter(instance, normalChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the hot channel. It uses its own hot use cases, presenters and
   * HotChannelTransformerModule. Unlike the normal component, it holds no repository or get-list
   * providers.
   */
  public final class HotChannelComponentImpl implements HotChannelComponent {
    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private HotChannelTransformerModule hotChannelTransformerModule;

    private Provider<Context> provideContextProvider;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    /**
     * The hot read-cache, refresh, load-more and update use cases each pair with the transformer
     * set declared just before them. This mirrors the normal component.
     */
    private Provider<HotChannelReadCacheUseCase> hotChannelReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<HotChannelRefreshUseCase> hotChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<HotChannelLoadMoreUseCase> hotChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<HotChannelUpdateUseCase> hotChannelUpdateUseCaseProvider;

    /**
     * The hot refresh presenter combines the four hot use cases. The hot channel presenter sits on
     * top of it.
     */
    private Provider<HotRefreshPresenter> hotRefreshPresenterProvider;

    private Provider<HotChannelPresenter> hotChannelPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    /**
     * The list view depends on the adapter and the RecyclerView layout manager, animator and
     * decoration declared above. So it has to be wired after them.
     */
    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

  }
}
