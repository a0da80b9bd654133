/*
 * Wires the vertical news list screen. The builder collects three modules, initialize turns every
 * binding into a DoubleCheck-wrapped provider so each object is built once per component, and
 * inject hands the fragment its presenter, list view and adapter. Data flows from
 * VerticalDataSource into one VerticalRepository, which the refresh, load-more, update and both
 * ref-count use cases share, along with the IO and UI schedulers. Those use cases feed the refresh
 * presenter and VerticalPresenter, and that one presenter instance also reaches the ad feedback
 * listener and the adapter. No bound object is created until a provider's get is first called,
 * which inject does.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerVerticalComponent implements VerticalComponent {
  private Provider<Context> provideContextProvider;

  private Provider<VerticalData> provideVerticalDataProvider;

  private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

  private Provider<VerticalDataSource> verticalDataSourceProvider;

  private Provider<VerticalRepository> verticalRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  /**
   * Three providers share this Set type, so only the field and the qualified factory behind it
   * tell the refresh, load-more and update transformer sets apart.
   */
  private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

  private Provider<VerticalRefreshUseCase> verticalRefreshUseCaseProvider;

  private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;

  private Provider<VerticalLoadMoreUseCase> verticalLoadMoreUseCaseProvider;

  private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

  private Provider<VerticalUpdateUseCase> verticalUpdateUseCaseProvider;

  private Provider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

  private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private Provider<VerticalPresenter> verticalPresenterProvider;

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
   * Private so that components come only from Builder.build, which has already filled in or
   * defaulted every module that initialize reads.
   */
  private DaggerVerticalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider fields passed to create at that moment,
   * so a field must be assigned before any line that passes it. For example,
   * verticalRepositoryProvider comes only after verticalDataSourceProvider and
   * provideGenericRepositoryHelperProvider. A field that was still null at that point would leave
   * the dependent factory holding null, and it would fail on its first get.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value from the wrapped factory and returns it on every later
    // get, so all consumers of VerticalData in this component see one object.
    this.provideVerticalDataProvider =
        DoubleCheck.provider(
            VerticalModule_ProvideVerticalDataFactory.create(builder.verticalModule));
    this.verticalDataSourceProvider = DoubleCheck.provider(VerticalDataSource_Factory.create());
    this.provideGenericRepositoryHelperProvider =
        DoubleCheck.provider(
            VerticalModule_ProvideGenericRepositoryHelperFactory.create(builder.verticalModule));
    this.verticalRepositoryProvider =
        DoubleCheck.provider(
            VerticalRepository_Factory.create(
                verticalDataSourceProvider, provideGenericRepositoryHelperProvider));
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
    // Only the refresh transformer set depends on VerticalData; the load-more and update sets are
    // built from the transformer module alone.
    this.provideRefreshUseCaseTransformerProvider =
        DoubleCheck.provider(
            VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                builder.verticalTransformerModule, provideVerticalDataProvider));
    // The refresh, load-more and update use cases receive the same repository and scheduler
    // providers, so through DoubleCheck they all work against one VerticalRepository instance.
    this.verticalRefreshUseCaseProvider =
        DoubleCheck.provider(
            VerticalRefreshUseCase_Factory.create(
                verticalRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideRefreshUseCaseTransformerProvider));
    this.provideLoadMoreUseCaseTransformerProvider =
        DoubleCheck.provider(
            VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                builder.verticalTransformerModule));
    this.verticalLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            VerticalLoadMoreUseCase_Factory.create(
                verticalRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideLoadMoreUseCaseTransformerProvider));
    this.provideUpdateUseCaseTransformerProvider =
        DoubleCheck.provider(
            VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                builder.verticalTransformerModule));
    this.verticalUpdateUseCaseProvider =
        DoubleCheck.provider(
            VerticalUpdateUseCase_Factory.create(
                verticalRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideUpdateUseCaseTransformerProvider));
    this.verticalRefreshPresenterProvider =
        DoubleCheck.provider(
            VerticalRefreshPresenter_Factory.create(
                verticalRefreshUseCaseProvider,
                verticalLoadMoreUseCaseProvider,
                verticalUpdateUseCaseProvider));
    // The raw Provider cast drops the type argument, so the repository provider fits whatever
    // element type this factory's parameter declares. The increase and decrease use cases still
    // get the same repository that the list use cases use.
    this.increaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            IncreaseRefCountUseCase_Factory.create(
                (Provider) verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.decreaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            DecreaseRefCountUseCase_Factory.create(
                (Provider) verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    // This presenter is wrapped once and shared: the fragment, the ad feedback listener and the
    // adapter all receive this single instance.
    this.verticalPresenterProvider =
        DoubleCheck.provider(
            VerticalPresenter_Factory.create(
                provideVerticalDataProvider,
                verticalRefreshPresenterProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider));
    // Assigned here, after the presenter chain that does not need it, yet before the first factory
    // below that captures it.
    this.provideContextProvider =
        DoubleCheck.provider(VerticalModule_ProvideContextFactory.create(builder.verticalModule));
    this.provideRefreshDataProvider =
        DoubleCheck.provider(
            VerticalModule_ProvideRefreshDataFactory.create(builder.verticalModule));
    this.adFeedBackListenerImplProvider =
        DoubleCheck.provider(
            AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) verticalPresenterProvider));
    this.actionHelperRelatedDataProvider =
        DoubleCheck.provider(
            ActionHelperRelatedData_Factory.create(
                provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
    this.advertisementReportProvider =
        DoubleCheck.provider(AdvertisementReport_Factory.create());
    // The adapter is also a DoubleCheck singleton, so the instance handed to NewsRecyclerViewV2
    // and the one injected into the fragment are the same.
    this.newRecyclerViewAdapterProvider =
        DoubleCheck.provider(
            NewRecyclerViewAdapter_Factory.create(
                actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) verticalPresenterProvider));
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(
            NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
    this.provideItemAnimatorProvider =
        DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
    this.provideItemDecorationProvider =
        DoubleCheck.provider(
            NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
    // Building the list view pulls in the adapter, layout manager, item animator and decoration,
    // all sharing the single Context from VerticalModule.
    this.newsRecyclerViewV2Provider =
        DoubleCheck.provider(
            NewsRecyclerViewV2_Factory.create(
                provideContextProvider,
                (Provider) newRecyclerViewAdapterProvider,
                provideLayoutManagerProvider,
                provideItemAnimatorProvider,
                provideItemDecorationProvider));
  }

  /**
   * Delegates to injectVerticalFragment and discards its return value. Calling it again on another
   * fragment hands over the same presenter, list view and adapter instances.
   */
  @Override
  public void inject(VerticalFragment fragment) {
    injectVerticalFragment(fragment);
  }

  private VerticalFragment injectVerticalFragment(VerticalFragment instance) {
    // The presenter is fetched first, and the list view fetch on the next line builds the adapter
    // as its dependency. The adapter fetch after that therefore just returns the cached instance.
    // For example, the first inject creates the presenter, then creates the adapter inside the
    // list view, then reuses that adapter.
    VerticalFragment_MembersInjector.injectPresenter(instance, verticalPresenterProvider.get());
    VerticalFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
    VerticalFragment_MembersInjector.injectNewsListViewAdapter(
        instance, newRecyclerViewAdapterProvider.get());
    return instance;
  }

  /**
   * Collects the modules. Setters reject null with a NullPointerException from checkNotNull, and a
   * later call to the same setter replaces the earlier module.
   */
  public static final class Builder {
    private SchedulerModule schedulerModule;

    private VerticalModule verticalModule;

    private VerticalTransformerModule verticalTransformerModule;

    private Builder() {}

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder verticalModule(VerticalModule verticalModule) {
      this.verticalModule = Preconditions.checkNotNull(verticalModule);
      return this;
    }

    public Builder verticalTransformerModule(
        VerticalTransformerModule verticalTransformerModule) {
      this.verticalTransformerModule = Preconditions.checkNotNull(verticalTransformerModule);
      return this;
    }

    /**
     * VerticalModule has no default because its constructor needs a Context and VerticalData, so
     * omitting it throws IllegalStateException. The other two modules are created with their
     * no-argument constructors when unset. Each call builds a separate component with its own set
     * of single instances.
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
