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
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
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
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule_ProvideNormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.local.LocalChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.yidianhaofeed.WellatroHaoFeedComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter_Factory;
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
 * Root component for the user scope. Its providers are shared with the inner channel components,
 * which read them when they are constructed.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<NormalChannelRepositoryFactory> normalChannelRepositoryFactoryProvider;

  private Provider<NormalChannelLocalDataSource> normalChannelLocalDataSourceProvider;

  private Provider<NormalChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;

  private Provider<NormalChannelOfflineDataSource> normalChannelOfflineDataSourceProvider;

  /**
   * The repository, data-source and helper providers above are passed into the inner components'
   * factories. They must be assigned before any inner component is constructed, or the repository
   * factory captures a null provider and fails on first use.
   */
  private Provider<GenericCardRepositoryHelper> genericCardRepositoryHelperProvider;

  /**
   * Wires the dependencies for one Wellatro Hao feed screen from a single ChannelModule. Every
   * binding that comes from that module is tied to the channel the module was built with, so each
   * channel screen needs its own instance of this component.
   */
  public final class WellatroHaoFeedComponentImpl implements WellatroHaoFeedComponent {
    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase>
        provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase>
        notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
        provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<WellatroHaoFeedPresenter> wellatroHaoFeedPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private ChannelModule channelModule;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<EmptyWellatroHaoChannelView> emptyWellatroHaoChannelViewProvider;

    /**
     * A module is required. initialize rejects a null module before any provider is built.
     */
    private WellatroHaoFeedComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);
    }

    /**
     * The order of the assignments matters. Each factory receives provider fields that have
     * already been assigned, so a provider must be created before anything that lists it as an
     * argument. Moving a line above one of its inputs would hand a null provider to that factory.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Stored first because the channel data, context, refresh data and viewed-ids providers
      // below all read from this field.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // The one channel repository shared by the bookmark, ref-count, notify and all five list use
      // cases. It is built from this component's channel data and the user-scope data sources of
      // the enclosing component.
      this.provideNormalChannelRepositoryProvider =
          DoubleCheck.provider(
              CommonNormalModule_ProvideNormalChannelRepositoryFactory.create(
                  provideChannelDataProvider,
                  normalChannelRepositoryFactoryProvider,
                  normalChannelLocalDataSourceProvider,
                  normalChannelRemoteDataSourceProvider,
                  normalChannelOfflineDataSourceProvider,
                  genericCardRepositoryHelperProvider));
      // A fresh scheduler module for each component. The UI and IO scheduler providers below are
      // the only ones created from it.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider =
          DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      this.channelBookStateChangeUseCaseProvider =
          DoubleCheck.provider(
              ChannelBookStateChangeUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider =
          DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      // The increase and decrease ref-count use cases get the same repository and scheduler
      // providers. Counts raised through one are lowered through the other on the same repository.
      this.increaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              IncreaseRefCountUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider =
          DoubleCheck.provider(
              DecreaseRefCountUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider));
      // This use case comes from the channel module rather than its own factory, so it depends on
      // the module's state. It needs only the UI scheduler.
      this.provideReportViewedIdsInNewsListUseCaseProvider =
          DoubleCheck.provider(
              ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(
                  channelModule, provideUiSchedulerProvider));
      this.notifyRepositorySomeDataChangeUseCaseProvider =
          DoubleCheck.provider(
              NotifyRepositorySomeDataChangeUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider, provideUiSchedulerProvider));
      // The five transformer providers below each take the channel data. This lets the transformer
      // sets differ per channel while the module itself holds no state.
      this.normalChannelTransformerModule = new NormalChannelTransformerModule();
      this.provideReadCacheUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      // Read-cache, refresh, load-more, update and get-list follow the same shape: repository, IO
      // scheduler, UI scheduler, then that operation's own transformer set. Keep the argument
      // order when adding a new operation, since the factories take the providers by position.
      this.normalReadCacheUseCaseProvider =
          DoubleCheck.provider(
              NormalReadCacheUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelRefreshUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelRefreshUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelLoadMoreUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelLoadMoreUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelUpdateUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelUpdateUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideUpdateUseCaseTransformerProvider));
      this.provideGetListUseCaseTransformerProvider =
          DoubleCheck.provider(
              NormalChannelTransformerModule_ProvideGetListUseCaseTransformerFactory.create(
                  normalChannelTransformerModule, provideChannelDataProvider));
      this.normalChannelGetListUseCaseProvider =
          DoubleCheck.provider(
              NormalChannelGetListUseCase_Factory.create(
                  provideNormalChannelRepositoryProvider,
                  provideIoSchedulerProvider,
                  provideUiSchedulerProvider,
                  provideGetListUseCaseTransformerProvider));
      // Combines the five list use cases. The feed presenter below delegates list loading to it.
      this.normalRefreshPresenterProvider =
          DoubleCheck.provider(
              NormalRefreshPresenter_Factory.create(
                  normalReadCacheUseCaseProvider,
                  normalChannelRefreshUseCaseProvider,
                  normalChannelLoadMoreUseCaseProvider,
                  normalChannelUpdateUseCaseProvider,
                  normalChannelGetListUseCaseProvider));
      // The feed presenter receives the same channel data provider as the repository and
      // transformers, so all of them see one channel.
      this.wellatroHaoFeedPresenterProvider =
          DoubleCheck.provider(
              WellatroHaoFeedPresenter_Factory.create(
                  provideChannelDataProvider,
                  channelBookStateChangeUseCaseProvider,
                  increaseRefCountUseCaseProvider,
                  decreaseRefCountUseCaseProvider,
                  provideReportViewedIdsInNewsListUseCaseProvider,
                  notifyRepositorySomeDataChangeUseCaseProvider,
                  normalRefreshPresenterProvider));
      this.provideContextProvider =
          DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider =
          DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The ad feedback listener gets the feed presenter, so feedback actions reach the same
      // presenter that the fragment receives in injectWellatroHaoFeedFragment.
      this.adFeedBackListenerImplProvider =
          DoubleCheck.provider(
              AdFeedBackListenerImpl_Factory.create(
                  provideContextProvider, wellatroHaoFeedPresenterProvider));
      this.actionHelperRelatedDataProvider =
          DoubleCheck.provider(
              ActionHelperRelatedData_Factory.create(
                  provideRefreshDataProvider,
                  provideContextProvider,
                  adFeedBackListenerImplProvider));
      // Has no inputs; it is still wrapped so the adapter always receives the one stored provider.
      this.advertisementReportProvider =
          DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter, list view and fragment must share one adapter. That is why
      // newsRecyclerViewV2Provider takes this provider and the fragment is also injected from it.
      // Replacing either with a new instance would leave the list view showing an adapter the
      // fragment does not hold.
      this.newRecyclerViewAdapterProvider =
          DoubleCheck.provider(
              NewRecyclerViewAdapter_Factory.create(
                  actionHelperRelatedDataProvider,
                  advertisementReportProvider,
                  wellatroHaoFeedPresenterProvider));
      // The layout manager and item decoration are built from the channel context. The item
      // animator takes no context.
      this.provideLayoutManagerProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider =
          DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider =
          DoubleCheck.provider(
              NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is assembled from the shared adapter and the three RecyclerView parts above.
      // All of them must be assigned before this line.
      this.newsRecyclerViewV2Provider =
          DoubleCheck.provider(
              NewsRecyclerViewV2_Factory.create(
                  provideContextProvider,
                  newRecyclerViewAdapterProvider,
                  provideLayoutManagerProvider,
                  provideItemAnimatorProvider,
                  provideItemDecorationProvider));
      this.emptyWellatroHaoChannelViewProvider =
          DoubleCheck.provider(EmptyWellatroHaoChannelView_Factory.create(provideContextProvider));
    }

    /**
     * The only entry point of this component. Each call runs the full member injection on the
     * given fragment.
     */
    @Override
    public void inject(WellatroHaoFeedFragment fragment) {
      injectWellatroHaoFeedFragment(fragment);
    }

    /**
     * Fills the base-channel members first and the feed-specific empty view last. The presenter,
     * list view and adapter come from the same providers used during wiring, so the fragment holds
     * the same objects the adapter and listeners were built with.
     */
    private WellatroHaoFeedFragment injectWellatroHaoFeedFragment(WellatroHaoFeedFragment instance) {
      // The presenter is fetched first. Building the adapter and list view below also resolves the
      // presenter through the same provider.
      BaseChannelFragment_MembersInjector.injectPresenter(
          instance, wellatroHaoFeedPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(
          instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(
          instance, newRecyclerViewAdapterProvider.get());
      WellatroHaoFeedFragment_MembersInjector.injectEmptyView(
          instance, emptyWellatroHaoChannelViewProvider.get());
      // Returns the same instance that was passed in; no copy is made.
      return instance;
    }
  }

  public final class LocalChannelComponentImpl implements LocalChannelComponent {
    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<SwitchLocationUseCase> switchLocationUseCaseProvider;

    private NormalChannelTransformerModule normalChannelTransformerModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase>
        provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<NotifyRepositorySomeDataChangeUseCase>
        notifyRepositorySomeDataChangeUseCaseProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
        provideReadCacheUseCaseTransformerProvider;

    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideRefreshUseCaseTransformerProvider;

    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideLoadMoreUseCaseTransformerProvider;

    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
        provideUpdateUseCaseTransformerProvider;

    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
        provideGetListUseCaseTransformerProvider;

    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;

    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;

    private Provider<LocalChannelPresenter> localChannelPresenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private ChannelModule channelModule;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
  }
}
