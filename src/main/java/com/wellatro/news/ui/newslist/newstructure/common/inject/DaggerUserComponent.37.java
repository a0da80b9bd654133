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
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.inject.PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelRefreshHeaderManager;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelRefreshHeaderManager_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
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
 * Root injection graph for the user scope. It holds one repository provider that every
 * PopularChannelComponentImpl created from it shares, so all popular-channel use cases in every
 * subcomponent read and write through the same repository source.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Read by the inner subcomponent through DaggerUserComponent.this. Nothing shown assigns it, so
   * it must be set before any subcomponent's initialize runs, or the use case factories receive a
   * null provider.
   */
  private Provider<PopularChannelRepository> popularChannelRepositoryProvider;

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // The module is only null-checked and then dropped, so passing null fails fast here, while
      // any configuration carried by a non-null instance has no effect on the graph.
      NonNullChecker.checkNotNull(repositoryModule);
      return this;
    }

    public UserComponent build() {

      // The builder carries no state into the component, so build() can be called repeatedly and
      // each call yields an independent graph with its own singletons.
      return new DaggerUserComponent(this);
    }
  }

  /**
   * Per-channel subcomponent. Each instance is bound to one ChannelModule, and every provider
   * below is wrapped in DoubleCheck, so within one instance each binding is created at most once
   * and then shared. A second instance gets fresh presenters, adapters and views.
   */
  public final class PopularChannelComponentImpl implements PopularChannelComponent {
    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<PopularChannelReadCacheUseCase> popularChannelReadCacheUseCaseProvider;

    private Provider<PopularChannelRefreshUseCase> popularChannelRefreshUseCaseProvider;

    private Provider<PopularChannelUpdateUseCase> popularChannelUpdateUseCaseProvider;

    private Provider<PopularChannelLoadMoreUseCase> popularChannelLoadMoreUseCaseProvider;

    private Provider<PopularRefreshPresenter> popularRefreshPresenterProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Context> provideContextProvider;

    private Provider<PopularChannelRefreshHeaderManager> popularChannelRefreshHeaderManagerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<PopularChannelPresenter> popularChannelPresenterProvider;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private ChannelModule channelModule;

    private SchedulerModule schedulerModule;

    private PopularChannelTransformerModule popularChannelTransformerModule;

    private PopularChannelComponentImpl(ChannelModule channelModuleParam) {
      // The constructor only delegates. Everything depends on initialize assigning providers in
      // dependency order.
      initialize(channelModuleParam);

    }

    /**
     * Order matters here because each factory captures the provider fields as they are at the time
     * of the call. Wiring a provider before the providers it depends on are assigned would pass
     * null into the factory.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Assigned first because the channel-data, context, refresh-data and report-viewed-ids
      // providers below all read this field. A null module is rejected here, before any provider
      // is built.
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // A new SchedulerModule per subcomponent. The UI and IO schedulers are therefore cached per
      // channel, not across the user component.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The book-state use case gets only the UI scheduler. Unlike the ref-count and list use
      // cases, it is given no IO scheduler.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.popularChannelTransformerModule = new PopularChannelTransformerModule();
      // Each list use case gets its own transformer set, built from the same cached ChannelData.
      // The set must exist before the use case that consumes it, as the next line shows.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelReadCacheUseCaseProvider = DoubleCheck.provider(PopularChannelReadCacheUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelRefreshUseCaseProvider = DoubleCheck.provider(PopularChannelRefreshUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelLoadMoreUseCaseProvider = DoubleCheck.provider(PopularChannelLoadMoreUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(PopularChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(popularChannelTransformerModule, provideChannelDataProvider));
      this.popularChannelUpdateUseCaseProvider = DoubleCheck.provider(PopularChannelUpdateUseCase_Factory.create(DaggerUserComponent.this.popularChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter combines the four list use cases. Because they are cached, the
      // header manager and the channel presenter below share the same instances.
      this.popularRefreshPresenterProvider = DoubleCheck.provider(PopularRefreshPresenter_Factory.create(popularChannelReadCacheUseCaseProvider, popularChannelRefreshUseCaseProvider, popularChannelLoadMoreUseCaseProvider, popularChannelUpdateUseCaseProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      // The header manager is created after the refresh presenter and the context provider, which
      // it captures.
      this.popularChannelRefreshHeaderManagerProvider = DoubleCheck.provider(PopularChannelRefreshHeaderManager_Factory.create(popularRefreshPresenterProvider, provideChannelDataProvider, provideContextProvider));
      // This is the central binding. It pulls together the book-state, ref-count, report and
      // refresh pieces. The fragment's presenter and the adapter and ad-feedback callbacks all
      // resolve to this one cached instance.
      this.popularChannelPresenterProvider = DoubleCheck.provider(PopularChannelPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, popularRefreshPresenterProvider, popularChannelRefreshHeaderManagerProvider));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the presenter provider where the factory expects a
      // differently typed provider. Type agreement is not checked at compile time, so a mismatch
      // would only surface when get() is called on the value.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) popularChannelPresenterProvider));
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter also receives the presenter through a raw cast. The adapter and the
      // ad-feedback listener therefore call back into the same presenter the fragment holds.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) popularChannelPresenterProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is built with the cached adapter, and the fragment is injected with that
      // same adapter, so both refer to one adapter instance.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Injection order follows presenter, list view, adapter. The first get() on the presenter
     * builds its whole use-case chain, and later get() calls return the cached objects.
     */
    private PopularChannelFragment injectPopularChannelFragment(PopularChannelFragment instance) {
      // Calling get() on a DoubleCheck provider returns the same presenter on repeated injections.
      // Injecting two fragments through one subcomponent would share the presenter and views
      // between them.
      BaseChannelFragment_MembersInjector.injectPresenter(instance, popularChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(PopularChannelFragment fragment) {
      injectPopularChannelFragment(fragment);
    }
  }
}
