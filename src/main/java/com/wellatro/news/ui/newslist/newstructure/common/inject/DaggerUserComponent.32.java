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
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaiXunChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalListViewChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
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
import unnamed.DoubleCheck;
import unnamed.NonNullChecker;
import unnamed.CachedNewsList;
import unnamed.Provider;
import unnamed.CardUpdateRequest;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

public final class DaggerUserComponent implements UserComponent {
  private Provider<KuaixunChannelRepository> kuaixunChannelRepositoryProvider;

  public final class NormalListViewChannelComponentImpl implements NormalListViewChannelComponent {
    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
    
    private Provider<AdvertisementReport> advertisementReportProvider;
    
    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
    
    private ChannelModule channelModule;
    
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
    
    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    
    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    
    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
    
    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    
    private Provider<NormalChannelGetListUseCase> normalChannelGetListUseCaseProvider;
    
    private Provider<NormalChannelLoadMoreUseCase> normalChannelLoadMoreUseCaseProvider;
    
    private Provider<NormalChannelPresenter> normalChannelPresenterProvider;
    
    private Provider<NormalChannelRefreshUseCase> normalChannelRefreshUseCaseProvider;
    
    private Provider<NormalChannelUpdateUseCase> normalChannelUpdateUseCaseProvider;
    
    private Provider<NormalReadCacheUseCase> normalReadCacheUseCaseProvider;
    
    private Provider<NormalRefreshPresenter> normalRefreshPresenterProvider;
    
    private Provider<NotifyRepositorySomeDataChangeUseCase> notifyRepositorySomeDataChangeUseCaseProvider;
    
    private Provider<ChannelData> provideChannelDataProvider;
    
    private Provider<Context> provideContextProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideGetListUseCaseTransformerProvider;
    
    private Provider<Scheduler> provideIoSchedulerProvider;
    
    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
    
    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
    
    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
    
    private Provider<NormalChannelRepository> provideNormalChannelRepositoryProvider;
    
    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
    
    private Provider<RefreshData> provideRefreshDataProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
    
    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
    
    private Provider<Scheduler> provideUiSchedulerProvider;
    
    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
    
    private NormalChannelTransformerModule normalChannelTransformerModule;
    
    private SchedulerModule schedulerModule;
  }
  
  public final class KuaiXunChannelComponentImpl implements KuaiXunChannelComponent {
    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;
    
    private Provider<AdvertisementReport> advertisementReportProvider;
    
    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;
    
    private ChannelModule channelModule;
    
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;
    
    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;
    
    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    
    private Provider<KuaiXunChannelPresenter> kuaiXunChannelPresenterProvider;
    
    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;
    
    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;
    
    private Provider<KuaixunChannelLoadMoreUseCase> kuaixunChannelLoadMoreUseCaseProvider;
    
    private Provider<KuaixunChannelReadCacheUseCase> kuaixunChannelReadCacheUseCaseProvider;
    
    private Provider<KuaixunChannelRefreshUseCase> kuaixunChannelRefreshUseCaseProvider;
    
    private Provider<KuaixunChannelUpdateUseCase> kuaixunChannelUpdateUseCaseProvider;
    
    private Provider<KuaixunRefreshPresenter> kuaixunRefreshPresenterProvider;
    
    private Provider<ChannelData> provideChannelDataProvider;
    
    private Provider<Context> provideContextProvider;
    
    private Provider<Scheduler> provideIoSchedulerProvider;
    
    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;
    
    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;
    
    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;
    
    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;
    
    private Provider<RefreshData> provideRefreshDataProvider;
    
    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;
    
    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;
    
    private Provider<Scheduler> provideUiSchedulerProvider;
    
    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;
    
    private KuaixunChannelTransformerModule kuaixunChannelTransformerModule;
    
    private SchedulerModule schedulerModule;

    // Builds the scoped providers in dependency order: use cases, presenters, then the list view parts.
    private void initialize(ChannelModule module) {
      // The module is null-checked once here and stored in channelModule; every later
      // ChannelModule factory reads that field, so this line must stay first or they would receive
      // null.
      provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule = NonNullChecker.checkNotNull(module)));
      // One SchedulerModule instance is created here and reused for the io scheduler below;
      // creating a second instance would leave the two scheduler providers backed by different
      // module objects.
      provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule = new SchedulerModule()));
      // Every repository-backed provider in this component takes the outer component's shared
      // kuaixunChannelRepositoryProvider, so all use cases of one channel screen see the same
      // repository instance for as long as that provider returns one.
      channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideUiSchedulerProvider));
      provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      // Increase and decrease ref-count use cases receive the same repository and scheduler
      // providers; keeping them paired matters because one undoes what the other records.
      increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider));
      provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule,
          provideUiSchedulerProvider));
      // The transformer module is created inline and assigned to kuaixunChannelTransformerModule;
      // the refresh, load-more and update transformer factories below reuse that field, so this
      // assignment has to run before them.
      provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(kuaixunChannelTransformerModule = new KuaixunChannelTransformerModule(),
          provideChannelDataProvider));
      // Each use case depends on its transformer set, so the transformer provider is always built
      // on the line just before the use case that consumes it.
      kuaixunChannelReadCacheUseCaseProvider = DoubleCheck.provider(KuaixunChannelReadCacheUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(kuaixunChannelTransformerModule,
          provideChannelDataProvider));
      kuaixunChannelRefreshUseCaseProvider = DoubleCheck.provider(KuaixunChannelRefreshUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(kuaixunChannelTransformerModule,
          provideChannelDataProvider));
      kuaixunChannelLoadMoreUseCaseProvider = DoubleCheck.provider(KuaixunChannelLoadMoreUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(KuaixunChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(kuaixunChannelTransformerModule,
          provideChannelDataProvider));
      kuaixunChannelUpdateUseCaseProvider = DoubleCheck.provider(KuaixunChannelUpdateUseCase_Factory.create(DaggerUserComponent.this.kuaixunChannelRepositoryProvider,
          provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter needs all four use case providers, so it can only be created after
      // read-cache, refresh, load-more and update are initialized.
      kuaixunRefreshPresenterProvider = DoubleCheck.provider(KuaixunRefreshPresenter_Factory.create(kuaixunChannelReadCacheUseCaseProvider,
          kuaixunChannelRefreshUseCaseProvider, kuaixunChannelLoadMoreUseCaseProvider, kuaixunChannelUpdateUseCaseProvider));
      // The channel presenter is wired last among the domain objects because it consumes the
      // refresh presenter plus the book-state, ref-count and report-viewed-ids use cases built
      // above.
      kuaiXunChannelPresenterProvider = DoubleCheck.provider(KuaiXunChannelPresenter_Factory.create(provideChannelDataProvider,
          channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider,
          decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, kuaixunRefreshPresenterProvider));
      provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast hands the scoped presenter provider to a factory that expects a
      // differently typed provider; because of DoubleCheck, the listener and the fragment reach
      // the same presenter instance.
      adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider,
          (Provider) kuaiXunChannelPresenterProvider));
      actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider,
          provideContextProvider, adFeedBackListenerImplProvider));
      advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter receives the same scoped presenter provider, so the adapter, the ad feedback
      // listener and the injected fragment all share one presenter.
      newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider,
          advertisementReportProvider, (Provider) kuaiXunChannelPresenterProvider));
      // Layout manager, item animator and item decoration come from static factories of
      // NewsListUnDeclarations rather than a module field; the layout manager and decoration need
      // the context from ChannelModule, so they follow provideContextProvider.
      provideLayoutManagerProvider = DoubleCheck.provider(NewsListUnDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      provideItemAnimatorProvider = DoubleCheck.provider(NewsListUnDeclarations_ProvideItemAnimatorFactory.create());
      provideItemDecorationProvider = DoubleCheck.provider(NewsListUnDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view is created last because it depends on the adapter and on the three
      // RecyclerView parts built just above.
      newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider,
          (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Injects the presenter, the list view and the adapter into the fragment; each get() returns
     * the scoped instance, so repeated injections of one component reuse the same objects.
     */
    private KuaiXunChannelFragment injectKuaiXunChannelFragment(KuaiXunChannelFragment fragment) {
      BaseChannelFragment_MembersInjector.injectPresenter(fragment, kuaiXunChannelPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(fragment, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, newRecyclerViewAdapterProvider.get());
      return fragment;
    }

    @Override
    public void inject(KuaiXunChannelFragment fragment) {
      injectKuaiXunChannelFragment(fragment);
    }

    /**
     * Construction only wires providers; no dependency is created until a get() call, the first of
     * which happens on injection.
     */
    private KuaiXunChannelComponentImpl(ChannelModule module) {
      initialize(module);
    }
  }
}
