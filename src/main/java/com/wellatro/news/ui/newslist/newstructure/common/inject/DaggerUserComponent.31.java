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
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListReadCacheUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject.BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaiXunChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject.KuaixunChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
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
 * Component for the user scope. Each nested channel component reads
 * boilPointListRepositoryProvider from this outer instance, so that field must hold a provider
 * before a nested component is built. Otherwise the use-case factories capture null and fail only
 * when first resolved.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<BoilPointListRepository> boilPointListRepositoryProvider;

  public final class BoilPointListComponentImpl implements BoilPointListComponent {
    private BoilPointListTransformerModule boilPointListTransformerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private ChannelModule channelModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<BoilPointListReadCacheUseCase> boilPointListReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<BoilPointListRefreshUseCase> boilPointListRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<BoilPointListLoadMoreUseCase> boilPointListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<BoilPointListUpdateUseCase> boilPointListUpdateUseCaseProvider;

    private Provider<BoilPointListRefreshPresenter> boilPointListRefreshPresenterProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<BoilPointListPresenter> boilPointListPresenterProvider;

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
     * Builds the whole provider graph for one boil-point list screen. Order matters: every
     * provider is created before any factory that takes it as an argument. Moving a line above the
     * one that assigns its input passes null into that factory. Every binding is wrapped in
     * DoubleCheck, so each type resolves to one instance per component. A second fragment injected
     * from the same component shares the presenter, adapter and list view.
     */
    private void initialize(final ChannelModule channelModuleParam) {
      // Rejects a null module here, before any factory captures it. Otherwise the failure would
      // surface later at the first get().
      this.channelModule = NonNullChecker.checkNotNull(channelModuleParam);
      this.provideChannelDataProvider = DoubleCheck.provider(ChannelModule_ProvideChannelDataFactory.create(channelModule));
      // SchedulerModule and BoilPointListTransformerModule are created here, not passed in, so
      // callers cannot swap them per component.
      this.schedulerModule = new SchedulerModule();
      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
      // The book-state use case gets only the UI scheduler. The ref-count and list use cases below
      // also get the IO scheduler, so the IO provider must exist before line 146.
      this.channelBookStateChangeUseCaseProvider = DoubleCheck.provider(ChannelBookStateChangeUseCase_Factory.create(boilPointListRepositoryProvider, provideUiSchedulerProvider));
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
      this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.provideReportViewedIdsInNewsListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory.create(channelModule, provideUiSchedulerProvider));
      this.boilPointListTransformerModule = new BoilPointListTransformerModule();
      // Each of the four list use cases (read cache, refresh, load more, update) is paired with
      // its own transformer set. Every set is built from the same ChannelData provider, so all
      // four see one ChannelData instance.
      this.provideReadCacheUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideReadCacheUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListReadCacheUseCaseProvider = DoubleCheck.provider(BoilPointListReadCacheUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideReadCacheUseCaseTransformerProvider));
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListRefreshUseCaseProvider = DoubleCheck.provider(BoilPointListRefreshUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
      this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListLoadMoreUseCaseProvider = DoubleCheck.provider(BoilPointListLoadMoreUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(BoilPointListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(boilPointListTransformerModule, provideChannelDataProvider));
      this.boilPointListUpdateUseCaseProvider = DoubleCheck.provider(BoilPointListUpdateUseCase_Factory.create(boilPointListRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
      // The refresh presenter depends only on the four list use cases. It therefore must follow
      // all four assignments above.
      this.boilPointListRefreshPresenterProvider = DoubleCheck.provider(BoilPointListRefreshPresenter_Factory.create(boilPointListReadCacheUseCaseProvider, boilPointListRefreshUseCaseProvider, boilPointListLoadMoreUseCaseProvider, boilPointListUpdateUseCaseProvider));
      // The channel presenter combines channel data, the subscribe and ref-count use cases,
      // viewed-id reporting and the refresh presenter. It must be assigned before lines 162 and
      // 165, which pass it on.
      this.boilPointListPresenterProvider = DoubleCheck.provider(BoilPointListPresenter_Factory.create(provideChannelDataProvider, channelBookStateChangeUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, provideReportViewedIdsInNewsListUseCaseProvider, boilPointListRefreshPresenterProvider));
      this.provideContextProvider = DoubleCheck.provider(ChannelModule_ProvideContextFactory.create(channelModule));
      this.provideRefreshDataProvider = DoubleCheck.provider(ChannelModule_ProvideRefreshDataFactory.create(channelModule));
      // The raw Provider cast passes the presenter provider where the factory expects a different
      // type parameter. Type checking is dropped here, so the presenter type must stay acceptable
      // to AdFeedBackListenerImpl at runtime.
      this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) boilPointListPresenterProvider));
      // Depends on the ad feedback listener, so it must follow line 162.
      this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
      this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
      // The adapter takes the same presenter instance through a raw cast, as at line 162. The
      // adapter and ad feedback therefore share one presenter with the fragment.
      this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) boilPointListPresenterProvider));
      this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
      this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
      this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
      // The list view receives the same adapter singleton that line 175 injects into the fragment.
      // The view and the fragment therefore hold one adapter. The raw cast again drops the generic
      // check on the adapter provider.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
    }

    /**
     * Field injection into the fragment. Each get() returns the component-scoped instance, so
     * repeated injection never creates a second presenter, list view or adapter.
     */
    private BoilPointListFragment injectBoilPointListFragment(BoilPointListFragment instance) {
      BaseChannelFragment_MembersInjector.injectPresenter(instance, boilPointListPresenterProvider.get());
      BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newRecyclerViewAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(BoilPointListFragment boilPointListFragment) {
      injectBoilPointListFragment(boilPointListFragment);
    }

    /**
     * Private constructor; instances are created only from inside DaggerUserComponent. This gives
     * them access to the outer repository provider.
     */
    private BoilPointListComponentImpl(ChannelModule channelModuleParam) {
      initialize(channelModuleParam);
    }
  }

  /**
   * Counterpart component for the kuaixun channel. It declares the same slots as the boil-point
   * component, but with kuaixun use cases and presenters. It has no initialize or inject shown, so
   * these providers keep their default null.
   */
  public final class KuaiXunChannelComponentImpl implements KuaiXunChannelComponent {
    private KuaixunChannelTransformerModule kuaixunChannelTransformerModule;

    private Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> provideReadCacheUseCaseTransformerProvider;

    private ChannelModule channelModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<KuaixunChannelReadCacheUseCase> kuaixunChannelReadCacheUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<KuaixunChannelRefreshUseCase> kuaixunChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<KuaixunChannelLoadMoreUseCase> kuaixunChannelLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<KuaixunChannelUpdateUseCase> kuaixunChannelUpdateUseCaseProvider;

    private Provider<KuaixunRefreshPresenter> kuaixunRefreshPresenterProvider;

    private Provider<ChannelBookStateChangeUseCase> channelBookStateChangeUseCaseProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<ReportViewedIdsInNewsListUseCase> provideReportViewedIdsInNewsListUseCaseProvider;

    private Provider<KuaiXunChannelPresenter> kuaiXunChannelPresenterProvider;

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
