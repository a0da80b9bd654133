/*
 * Wires the vertical news list screen and injects a MovieDetailFragment with its presenter,
 * recycler view and adapter. The Builder collects three modules, insists on VerticalModule and
 * supplies defaults for the other two, then the constructor runs initialize, which wraps every
 * factory in DoubleCheck so each dependency is built at most once per component. Providers are
 * chained in dependency order: module data and schedulers feed one shared repository, which feeds
 * the refresh, load-more, update and ref-count use cases, then presenters, ad helpers, the adapter
 * and finally the recycler view. Nothing is built until inject first calls get on a provider.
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
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailFragment;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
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

public final class DaggerMovieDetailComponent implements MovieDetailComponent {
  /**
   * Every provider field is assigned exactly once, inside initialize, and afterwards only read;
   * each holds a DoubleCheck wrapper, so repeated get calls on it return one cached instance.
   */
  private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

  private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

  private Provider<MovieDetailPresenter> movieDetailPresenterProvider;

  private Provider<VerticalDataSource> verticalDataSourceProvider;

  private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

  private Provider<VerticalRepository> verticalRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<VerticalData> provideVerticalDataProvider;

  private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

  private Provider<VerticalRefreshUseCase> verticalRefreshUseCaseProvider;

  private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideLoadMoreUseCaseTransformerProvider;

  private Provider<VerticalLoadMoreUseCase> verticalLoadMoreUseCaseProvider;

  private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

  private Provider<VerticalUpdateUseCase> verticalUpdateUseCaseProvider;

  private Provider<VerticalRefreshPresenter> verticalRefreshPresenterProvider;

  private Provider<VerticalPresenter> verticalPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<RefreshData> provideRefreshDataProvider;

  private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

  private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

  private Provider<AdvertisementReport> advertisementReportProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

  /**
   * Private so a component can only come from Builder.build, which has already checked and
   * defaulted the modules that initialize reads.
   */
  private DaggerMovieDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The raw (Provider) casts below are unchecked conversions, which this annotation silences.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Vertical data comes first because three later steps read this field: the refresh transformer
    // set, the movie detail presenter and the vertical presenter. A factory captures the provider
    // reference it is given, so assigning a field after its first use would pass null into that
    // factory.
    this.provideVerticalDataProvider = DoubleCheck.provider(VerticalModule_ProvideVerticalDataFactory.create(builder.verticalModule));
    this.verticalDataSourceProvider = DoubleCheck.provider(VerticalDataSource_Factory.create());
    this.provideGenericRepositoryHelperProvider = DoubleCheck.provider(VerticalModule_ProvideGenericRepositoryHelperFactory.create(builder.verticalModule));
    // Data source and helper must already be set. Because this provider is memoized, the refresh,
    // load-more, update and both ref-count use cases all share one repository instance.
    this.verticalRepositoryProvider = DoubleCheck.provider(VerticalRepository_Factory.create(verticalDataSourceProvider, provideGenericRepositoryHelperProvider));
    // Both schedulers come from the same scheduler module, either the caller's or the default
    // created in build.
    this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
    // Only the refresh transformer set depends on vertical data; the load-more and update sets
    // below are made from the transformer module alone.
    this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(VerticalTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(builder.verticalTransformerModule, provideVerticalDataProvider));
    this.verticalRefreshUseCaseProvider = DoubleCheck.provider(VerticalRefreshUseCase_Factory.create(verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));
    this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(VerticalTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(builder.verticalTransformerModule));
    this.verticalLoadMoreUseCaseProvider = DoubleCheck.provider(VerticalLoadMoreUseCase_Factory.create(verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideLoadMoreUseCaseTransformerProvider));
    this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(VerticalTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(builder.verticalTransformerModule));
    this.verticalUpdateUseCaseProvider = DoubleCheck.provider(VerticalUpdateUseCase_Factory.create(verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));
    // The refresh presenter combines all three list use cases, and both the movie detail presenter
    // and the vertical presenter receive this same instance.
    this.verticalRefreshPresenterProvider = DoubleCheck.provider(VerticalRefreshPresenter_Factory.create(verticalRefreshUseCaseProvider, verticalLoadMoreUseCaseProvider, verticalUpdateUseCaseProvider));
    this.movieDetailPresenterProvider = DoubleCheck.provider(MovieDetailPresenter_Factory.create(provideVerticalDataProvider, verticalRefreshPresenterProvider));
    this.provideContextProvider = DoubleCheck.provider(VerticalModule_ProvideContextFactory.create(builder.verticalModule));
    this.provideRefreshDataProvider = DoubleCheck.provider(VerticalModule_ProvideRefreshDataFactory.create(builder.verticalModule));
    // Both ref-count use cases receive the shared repository through a raw Provider cast, plus the
    // same IO and UI schedulers as the list use cases.
    this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) verticalRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.verticalPresenterProvider = DoubleCheck.provider(VerticalPresenter_Factory.create(provideVerticalDataProvider, verticalRefreshPresenterProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider));
    // The ad feedback listener and, below, the adapter both take the vertical presenter through a
    // raw cast; since it is memoized they see one presenter, and it is reached only through these
    // two consumers, as no inject method reads verticalPresenterProvider directly.
    this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(provideContextProvider, (Provider) verticalPresenterProvider));
    // Action helper data wraps refresh data, context and the ad feedback listener built on the
    // line above, so that listener must exist first.
    this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(provideRefreshDataProvider, provideContextProvider, adFeedBackListenerImplProvider));
    this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
    this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(actionHelperRelatedDataProvider, advertisementReportProvider, (Provider) verticalPresenterProvider));
    // Layout manager and item decoration are built from the context the vertical module supplies,
    // while the item animator needs no input.
    this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
    this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
    this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
    // Recycler view is assigned last because it needs the adapter and all three layout providers
    // defined just above.
    this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) newRecyclerViewAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));
  }

  @Override
  public void inject(MovieDetailFragment fragment) {
    // The helper's return value is ignored; the fragment is filled in place.
    injectMovieDetailFragment(fragment);
  }

  /**
   * Worked order: the presenter get builds vertical data, repository, use cases and refresh
   * presenter; the recycler view get then builds the adapter and its ad helpers; the adapter get
   * returns that cached adapter, so the fragment's adapter field and the one inside its recycler
   * view are the same object. A second fragment injected by this component receives those same
   * three instances.
   */
  private MovieDetailFragment injectMovieDetailFragment(MovieDetailFragment instance) {
    MovieDetailFragment_MembersInjector.injectPresenter(instance, movieDetailPresenterProvider.get());
    MovieDetailFragment_MembersInjector.injectRecyclerView(instance, newsRecyclerViewV2Provider.get());
    MovieDetailFragment_MembersInjector.injectAdapter(instance, newRecyclerViewAdapterProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order and more than once; the last value wins.
   */
  public static final class Builder {
    private VerticalModule verticalModule;

    private SchedulerModule schedulerModule;

    private VerticalTransformerModule verticalTransformerModule;

    private Builder() {
    }

    /**
     * VerticalModule has no fallback because it provides the context, vertical data, refresh data
     * and repository helper; missing it fails here with an IllegalStateException naming the
     * module.
     */
    public MovieDetailComponent build() {
      if (verticalModule == null) {
        throw new IllegalStateException(VerticalModule.class.getCanonicalName() + " must be set");
      }
      if (schedulerModule == null) {
        // Defaults use the modules' no-argument constructors and are stored back in the builder,
        // so a second build call reuses them.
        this.schedulerModule = new SchedulerModule();
      }
      if (verticalTransformerModule == null) {
        this.verticalTransformerModule = new VerticalTransformerModule();
      }
      return new DaggerMovieDetailComponent(this);
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      // checkNotNull throws on null immediately, so a setter can never clear a module; leaving it
      // unset is the only way to get the default in build.
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder verticalModule(VerticalModule verticalModule) {
      this.verticalModule = Preconditions.checkNotNull(verticalModule);
      return this;
    }

    public Builder verticalTransformerModule(VerticalTransformerModule verticalTransformerModule) {
      this.verticalTransformerModule = Preconditions.checkNotNull(verticalTransformerModule);
      return this;
    }
  }
}
