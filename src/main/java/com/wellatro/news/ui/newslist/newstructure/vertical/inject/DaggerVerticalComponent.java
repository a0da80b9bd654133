package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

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
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CardUpdateRequest;
import unnamed.IoSchedulerFactory;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;
import unnamed.a34;
import unnamed.d34;
import unnamed.n44;

/**
 * Object graph for VerticalFragment. Each field is filled once in initialize() and read on every
 * inject() call.
 */
public final class DaggerVerticalComponent implements VerticalComponent {
  private n44<Context> provideContextProvider;

  private n44<VerticalData> provideVerticalDataProvider;

  private n44<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

  private n44<VerticalDataSource> verticalDataSourceProvider;

  private n44<VerticalRepository> verticalRepositoryProvider;

  private n44<Scheduler> provideIoSchedulerProvider;

  private n44<Scheduler> provideUiSchedulerProvider;

  private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

  private n44<VerticalRefreshUseCase> verticalRefreshUseCaseProvider;

  private n44<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;

  private n44<VerticalLoadMoreUseCase> verticalLoadMoreUseCaseProvider;

  private n44<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

  private n44<VerticalUpdateUseCase> verticalUpdateUseCaseProvider;

  private n44<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

  private n44<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private n44<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private n44<VerticalPresenter> verticalPresenterProvider;

  private n44<RefreshData> provideRefreshDataProvider;

  private n44<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

  private n44<ActionHelperRelatedData> actionHelperRelatedDataProvider;

  private n44<AdvertisementReport> advertisementReportProvider;

  private n44<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

  private n44<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private n44<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

  private n44<RecyclerView.ItemDecoration> provideItemDecorationProvider;

  private n44<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

  private DaggerVerticalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() call reads the provider fields passed to it at that moment.
   * If a field is assigned after a line that uses it, that line receives null.
   */
  private void initialize(final Builder builder) {

    // Assigned first because the refresh transformer set and VerticalPresenter both take this
    // provider.
    this.provideVerticalDataProvider =
        a34.a(
            VerticalModule_ProvideVerticalDataFactory.create(builder.verticalModule));
    this.verticalDataSourceProvider = a34.a(VerticalDataSource_Factory.create());
    this.provideGenericRepositoryHelperProvider =
        a34.a(
            VerticalModule_ProvideGenericRepositoryHelperFactory.create(builder.verticalModule));
    // The repository is the shared data source for refresh, load-more, update and both ref-count
    // use cases. All of them must be created after this line.
    this.verticalRepositoryProvider =
        a34.a(
            VerticalRepository_Factory.create(
                verticalDataSourceProvider, provideGenericRepositoryHelperProvider));
    // The IO and UI scheduler providers are passed to every use case below, so they must exist
    // before any use case is built.
    this.provideIoSchedulerProvider =
        a34.a(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider =
        a34.a(UiSchedulerFactory.create(builder.schedulerModule));
    // Only the refresh transformer set depends on VerticalData. The load-more and update sets take
    // just the module.
    this.provideRefreshUseCaseTransformerProvider =
        a34.a(
            VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                builder.verticalTransformerModule, provideVerticalDataProvider));
    this.verticalRefreshUseCaseProvider =
        a34.a(
            VerticalRefreshUseCase_Factory.create(
                verticalRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideRefreshUseCaseTransformerProvider));
    this.provideLoadMoreUseCaseTransformerProvider =
        a34.a(
            VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                builder.verticalTransformerModule));
    this.verticalLoadMoreUseCaseProvider =
        a34.a(
            VerticalLoadMoreUseCase_Factory.create(
                verticalRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideLoadMoreUseCaseTransformerProvider));
    this.provideUpdateUseCaseTransformerProvider =
        a34.a(
            VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                builder.verticalTransformerModule));
    this.verticalUpdateUseCaseProvider =
        a34.a(
            VerticalUpdateUseCase_Factory.create(
                verticalRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideUpdateUseCaseTransformerProvider));
    this.verticalRefreshPresenterProvider =
        a34.a(
            VerticalRefreshPresenter_Factory.create(
                verticalRefreshUseCaseProvider,
                verticalLoadMoreUseCaseProvider,
                verticalUpdateUseCaseProvider));
    this.increaseRefCountUseCaseProvider =
        a34.a(
            IncreaseRefCountUseCase_Factory.create(
                verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.decreaseRefCountUseCaseProvider =
        a34.a(
            DecreaseRefCountUseCase_Factory.create(
                verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    // VerticalPresenter needs the refresh presenter and both ref-count use cases, so it is
    // assigned after all of them.
    this.verticalPresenterProvider =
        a34.a(
            VerticalPresenter_Factory.create(
                provideVerticalDataProvider,
                verticalRefreshPresenterProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider));
    // The context provider is first needed by the ad feedback listener. The list-view pieces below
    // also take it, so it is assigned before them.
    this.provideContextProvider =
        a34.a(VerticalModule_ProvideContextFactory.create(builder.verticalModule));
    this.provideRefreshDataProvider =
        a34.a(
            VerticalModule_ProvideRefreshDataFactory.create(builder.verticalModule));
    // The feedback listener takes the presenter, so it must come after verticalPresenterProvider.
    this.adFeedBackListenerImplProvider =
        a34.a(
            AdFeedBackListenerImpl_Factory.create(provideContextProvider, verticalPresenterProvider));
    this.actionHelperRelatedDataProvider =
        a34.a(
            ActionHelperRelatedData_Factory.create(
                provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
    this.advertisementReportProvider =
        a34.a(AdvertisementReport_Factory.create());
    // The adapter built here is the same provider that injectVerticalFragment reads, and it is
    // also passed into newsRecyclerViewV2Provider.
    this.newRecyclerViewAdapterProvider =
        a34.a(
            NewRecyclerViewAdapter_Factory.create(
                actionHelperRelatedDataProvider, advertisementReportProvider, verticalPresenterProvider));
    this.provideLayoutManagerProvider =
        a34.a(
            NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
    this.provideItemAnimatorProvider =
        a34.a(NewsListDeclarations_ProvideItemAnimatorFactory.create());
    this.provideItemDecorationProvider =
        a34.a(
            NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
    // The list view is built last because it takes the context, adapter, layout manager, item
    // animator and item decoration providers.
    this.newsRecyclerViewV2Provider =
        a34.a(
            NewsRecyclerViewV2_Factory.create(
                provideContextProvider,
                newRecyclerViewAdapterProvider,
                provideLayoutManagerProvider,
                provideItemAnimatorProvider,
                provideItemDecorationProvider));
  }

  @Override
  public void inject(VerticalFragment fragment) {
    injectVerticalFragment(fragment);
  }

  /**
   * Sets the presenter, the list view and the adapter on the fragment, in that order.
   */
  private VerticalFragment injectVerticalFragment(VerticalFragment instance) {
    VerticalFragment_MembersInjector.injectPresenter(instance, verticalPresenterProvider.get());
    VerticalFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
    VerticalFragment_MembersInjector.injectNewsListViewAdapter(
        instance, newRecyclerViewAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private VerticalModule verticalModule;

    private VerticalTransformerModule verticalTransformerModule;

    private Builder() {}

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = d34.a(schedulerModule);
      return this;
    }

    public Builder verticalModule(VerticalModule verticalModule) {
      this.verticalModule = d34.a(verticalModule);
      return this;
    }

    public Builder verticalTransformerModule(
        VerticalTransformerModule verticalTransformerModule) {
      this.verticalTransformerModule = d34.a(verticalTransformerModule);
      return this;
    }

    /**
     * verticalModule has no default because it carries the Context and VerticalData. Without it,
     * build() throws IllegalStateException. The scheduler and transformer modules are created with
     * no-arg constructors when not set.
     */
    public VerticalComponent build() {
      if (verticalModule == null) {
        throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (verticalTransformerModule == null) {
        this.verticalTransformerModule = new VerticalTransformerModule();
      }
      return new DaggerVerticalComponent(this);
    }
  }
}
