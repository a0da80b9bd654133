/*
 * Wires the keyword channel screen as a Dagger component. The Builder collects three modules. Then
 * initialize chains Providers from the data source and repository through the use cases and
 * presenters up to the list view. Finally, inject hands the presenter, the list view and the
 * adapter to a KeywordChannelFragment. Every binding is wrapped in DoubleCheck, so each object is
 * built lazily on its first get() and then reused for the life of this component instance. As a
 * result, one repository backs all five use cases, and one presenter is shared by the fragment,
 * the adapter and the ad feedback listener. Call builder(), set keywordChannelModule, call
 * build(), then inject.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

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
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.NewKeywordRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.NewKeywordRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerKeywordChannelComponent implements KeywordChannelComponent {
  /**
   * Each Provider field is assigned exactly once, in initialize, and holds a memoizing DoubleCheck
   * wrapper; later fields capture earlier ones by reference, so an earlier field must already be
   * set when a later factory is created.
   */
  private Provider<KeywordData> provideKeywordDataProvider;

  private Provider<NewKeywordRemoteDataSource> newKeywordRemoteDataSourceProvider;

  private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

  /**
   * A single repository instance, reached by the refresh, load-more and update use cases and by
   * both ref-count use cases.
   */
  private Provider<KeywordChannelRepository> keywordChannelRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  /**
   * The refresh, load-more and update transformer sets all come from
   * KeywordChannelTransformerModule; only the refresh and load-more sets also depend on
   * KeywordData.
   */
  private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>>
      provideRefreshUseCaseTransformerProvider;

  private Provider<KeywordChannelRefreshUseCase> keywordChannelRefreshUseCaseProvider;

  private Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>>
      provideLoadMoreUseCaseTransformerProvider;

  private Provider<KeywordChannelLoadMoreUseCase> keywordChannelLoadMoreUseCaseProvider;

  private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
      provideUpdateUseCaseTransformerProvider;

  private Provider<KeywordChannelUpdateUseCase> keywordChannelUpdateUseCaseProvider;

  private Provider<KeywordRefreshPresenter> keywordRefreshPresenterProvider;

  private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  /**
   * A shared presenter: the fragment, the adapter and the ad feedback listener all receive this
   * one instance.
   */
  private Provider<KeywordChannelPresenter> keywordChannelPresenterProvider;

  private Provider<RefreshData> provideRefreshDataProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

  private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

  private Provider<AdvertisementReport> advertisementReportProvider;

  /**
   * The same adapter instance is injected into the fragment and passed into NewsRecyclerViewV2.
   */
  private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

  private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

  private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

  /**
   * Private, so instances come only from Builder.build, which has already checked or defaulted
   * every module before initialize reads them.
   */
  private DaggerKeywordChannelComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * This is the only way to obtain a Builder, because the Builder's constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates providers only; no object is constructed until some get() call. The statements follow
   * dependency order, because each factory captures provider fields that must already be assigned.
   * For example, keywordChannelRepositoryProvider must come before the five use-case providers
   * that take it. The suppression covers the raw Provider casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // KeywordData comes from the caller's module and feeds the refresh and load-more transformer
    // sets and the channel presenter.
    this.provideKeywordDataProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideKeywordDataFactory.create(builder.keywordChannelModule));
    this.newKeywordRemoteDataSourceProvider =
        DoubleCheck.provider(NewKeywordRemoteDataSource_Factory.create());
    this.provideGenericRepositoryHelperProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideGenericRepositoryHelperFactory.create(
                builder.keywordChannelModule));
    // The repository combines the remote data source with the module's generic repository helper.
    this.keywordChannelRepositoryProvider =
        DoubleCheck.provider(
            KeywordChannelRepository_Factory.create(
                newKeywordRemoteDataSourceProvider, provideGenericRepositoryHelperProvider));
    // The IO and UI schedulers come from schedulerModule, which is a fresh default instance unless
    // the caller set one.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
    this.provideRefreshUseCaseTransformerProvider =
        DoubleCheck.provider(
            KeywordChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(
                builder.keywordChannelTransformerModule, provideKeywordDataProvider));
    // Each of the three keyword use cases takes the same repository, both schedulers and its own
    // transformer set.
    this.keywordChannelRefreshUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelRefreshUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideRefreshUseCaseTransformerProvider));
    this.provideLoadMoreUseCaseTransformerProvider =
        DoubleCheck.provider(
            KeywordChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(
                builder.keywordChannelTransformerModule, provideKeywordDataProvider));
    this.keywordChannelLoadMoreUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelLoadMoreUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideLoadMoreUseCaseTransformerProvider));
    // Unlike the refresh and load-more sets, the update set is built from the transformer module
    // alone, without KeywordData.
    this.provideUpdateUseCaseTransformerProvider =
        DoubleCheck.provider(
            KeywordChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(
                builder.keywordChannelTransformerModule));
    this.keywordChannelUpdateUseCaseProvider =
        DoubleCheck.provider(
            KeywordChannelUpdateUseCase_Factory.create(
                keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider,
                provideUpdateUseCaseTransformerProvider));
    // The refresh presenter bundles the refresh, load-more and update use cases, so its first
    // get() builds all three along with the repository.
    this.keywordRefreshPresenterProvider =
        DoubleCheck.provider(
            KeywordRefreshPresenter_Factory.create(
                keywordChannelRefreshUseCaseProvider,
                keywordChannelLoadMoreUseCaseProvider,
                keywordChannelUpdateUseCaseProvider));
    // The raw Provider cast passes the keyword repository provider without a generic type check,
    // and the increase and decrease use cases end up sharing the same repository instance.
    this.increaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            IncreaseRefCountUseCase_Factory.create(
                (Provider) keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));
    this.decreaseRefCountUseCaseProvider =
        DoubleCheck.provider(
            DecreaseRefCountUseCase_Factory.create(
                (Provider) keywordChannelRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));
    // The channel presenter joins KeywordData, the refresh presenter and the two ref-count use
    // cases; it must be assigned before the listener and adapter providers that capture it.
    this.keywordChannelPresenterProvider =
        DoubleCheck.provider(
            KeywordChannelPresenter_Factory.create(
                provideKeywordDataProvider,
                keywordRefreshPresenterProvider,
                increaseRefCountUseCaseProvider,
                decreaseRefCountUseCaseProvider));
    // Context from the module is used by the ad listener, the action helper, the layout manager,
    // the item decoration and the list view.
    this.provideContextProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideContextFactory.create(builder.keywordChannelModule));
    // RefreshData also comes from the caller's module and is consumed only by
    // ActionHelperRelatedData.
    this.provideRefreshDataProvider =
        DoubleCheck.provider(
            KeywordChannelModule_ProvideRefreshDataFactory.create(
                builder.keywordChannelModule));
    // The ad feedback listener receives the channel presenter through a raw Provider cast, so
    // feedback reaches the same presenter the fragment holds.
    this.adFeedBackListenerImplProvider =
        DoubleCheck.provider(
            AdFeedBackListenerImpl_Factory.create(
                provideContextProvider, (Provider) keywordChannelPresenterProvider));
    // The action helper needs the listener above, so it must follow it in this order.
    this.actionHelperRelatedDataProvider =
        DoubleCheck.provider(
            ActionHelperRelatedData_Factory.create(
                provideRefreshDataProvider, provideContextProvider,
                adFeedBackListenerImplProvider));
    // The advertisement report, like the item animator below, is built with no inputs.
    this.advertisementReportProvider =
        DoubleCheck.provider(AdvertisementReport_Factory.create());
    // The adapter takes the action helper, the ad report and the presenter, so its first get()
    // also builds the whole presenter chain if that has not happened yet.
    this.newRecyclerViewAdapterProvider =
        DoubleCheck.provider(
            NewRecyclerViewAdapter_Factory.create(
                actionHelperRelatedDataProvider,
                advertisementReportProvider,
                (Provider) keywordChannelPresenterProvider));
    // The layout manager and the item decoration come from the shared news-list declarations and
    // need only the Context.
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(
            NewsListDeclarations_ProvideLayoutManagerFactory.create(provideContextProvider));
    this.provideItemAnimatorProvider =
        DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
    this.provideItemDecorationProvider =
        DoubleCheck.provider(
            NewsListDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));
    // The list view is the last link; it depends on the adapter, so getting the view first also
    // builds the adapter.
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
   * Example on a first call: presenter get() builds KeywordData, the repository, the use cases and
   * both presenters. Next, the list view's get() builds the listener, the helper and the adapter.
   * Then the adapter's get() returns the adapter already built for the list view. A second
   * fragment injected by this same component receives these same three objects.
   */
  private KeywordChannelFragment injectKeywordChannelFragment(
      KeywordChannelFragment instance) {
    KeywordChannelFragment_MembersInjector.injectPresenter(
        instance, keywordChannelPresenterProvider.get());
    KeywordChannelFragment_MembersInjector.injectNewsListView(
        instance, newsRecyclerViewV2Provider.get());
    KeywordChannelFragment_MembersInjector.injectNewsAdapter(
        instance, newRecyclerViewAdapterProvider.get());
    return instance;
  }

  /**
   * This is the public entry declared by KeywordChannelComponent, and it delegates to the private
   * helper.
   */
  @Override
  public void inject(KeywordChannelFragment fragment) {
    injectKeywordChannelFragment(fragment);
  }

  /**
   * Collects modules for build; each setter returns the builder for chaining, and a later call for
   * the same module replaces the earlier value.
   */
  public static final class Builder {
    /**
     * This module is required, because it supplies KeywordData, Context, RefreshData and the
     * repository helper.
     */
    private KeywordChannelModule keywordChannelModule;

    private SchedulerModule schedulerModule;

    private KeywordChannelTransformerModule keywordChannelTransformerModule;

    private Builder() {}

    /**
     * Only keywordChannelModule is mandatory; the other two modules get default instances when
     * absent.
     */
    public KeywordChannelComponent build() {
      // If this module was never set, build fails with an IllegalStateException that names the
      // module's canonical class name.
      if (keywordChannelModule == null) {
        throw new IllegalStateException(
            KeywordChannelModule.class.getCanonicalName() + " must be set");
      }
      // A caller who does not set a scheduler module gets a no-arg SchedulerModule.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      // Likewise, an unset transformer module falls back to a default instance.
      if (keywordChannelTransformerModule == null) {
        this.keywordChannelTransformerModule = new KeywordChannelTransformerModule();
      }
      return new DaggerKeywordChannelComponent(this);
    }

    /**
     * The value goes through NonNullChecker.checkNotNull before it is stored; build only checks
     * whether this module was ever set.
     */
    public Builder keywordChannelModule(KeywordChannelModule keywordChannelModule) {
      this.keywordChannelModule = NonNullChecker.checkNotNull(keywordChannelModule);
      return this;
    }

    /**
     * An optional override; without it, build creates a default SchedulerModule.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
      return this;
    }

    /**
     * An optional override; without it, build creates a default KeywordChannelTransformerModule.
     */
    public Builder keywordChannelTransformerModule(
        KeywordChannelTransformerModule keywordChannelTransformerModule) {
      this.keywordChannelTransformerModule =
          NonNullChecker.checkNotNull(keywordChannelTransformerModule);
      return this;
    }
  }
}
