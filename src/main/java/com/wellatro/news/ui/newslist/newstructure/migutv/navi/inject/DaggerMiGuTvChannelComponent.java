/*
 * Wires the Migu TV channel screens with Dagger. The outer component holds one memoized
 * repository, built from a remote data source and a card repository helper, and every subcomponent
 * it creates reads that same repository. Each plus method returns a new inner component that
 * builds its own schedulers, transformer sets, use cases, presenters, adapter and recycler view
 * around the shared repository, and then fills a fragment's fields in inject. Each initialize
 * method assembles its providers in dependency order, because every factory receives the provider
 * fields as they stand at the moment it is created. Each binding wrapped in DoubleCheck yields one
 * cached instance for the life of the component that owns it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.domain.usecase.rightchannel.MiguTvChannelListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.domain.usecase.rightchannel.MiguTvChannelListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguTvChannelUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelCardActionHelper_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter.MiguTvChannelClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter.MiguTvChannelClassifyAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRemoreDataSource;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRemoreDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelGetListUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase.MiguTvChannelListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListItemComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListModule_ProvideChannelDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListModule_ProvideContextFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListModule_ProvideMiguClassifyDataFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListTransformerModule_ProvideGetListUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListTransformerModule_ProvideRefreshUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListTransformerModule_ProvideUpdateUseCaseTransformerFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter.MiguTvChannelItemAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter.MiguTvChannelItemAdapter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.DoubleCheck;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.CardUpdateRequest;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

public final class DaggerMiGuTvChannelComponent implements MiGuTvChannelComponent {
  private Provider<GenericCardRepositoryHelper> provideCardRepositoryHelperProvider;

  private Provider<MiguTvChannelRemoreDataSource> miguTvChannelRemoreDataSourceProvider;

  /**
   * The inner components reach this field through DaggerMiGuTvChannelComponent.this, so the
   * channel screen and the channel list screen built from one outer component work against a
   * single repository instance.
   */
  private Provider<MiguTvChannelRepository> miguTvChannelRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build, which makes sure miGuTvChannelModule is set
   * before initialize reads it.
   */
  private DaggerMiGuTvChannelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for builder().build() with no module given, so build supplies a default
   * MiGuTvChannelModule.
   */
  public static MiGuTvChannelComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters here: the data source and helper providers must be assigned before the
   * repository factory at the last step. That factory takes the current field values, so moving it
   * up would pass null providers into it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.miguTvChannelRemoreDataSourceProvider = DoubleCheck.provider(MiguTvChannelRemoreDataSource_Factory.create());

    // The builder's module is used only here. DoubleCheck means the helper is created once, on the
    // first get, and reused for the life of this component.
    this.provideCardRepositoryHelperProvider = DoubleCheck.provider(MiGuTvChannelModule_ProvideCardRepositoryHelperFactory.create(builder.miGuTvChannelModule));

    this.miguTvChannelRepositoryProvider = DoubleCheck.provider(MiguTvChannelRepository_Factory.create(miguTvChannelRemoreDataSourceProvider, provideCardRepositoryHelperProvider));
  }

  /**
   * Every call builds a fresh subcomponent, so fragments injected through separate calls get
   * separate presenters, adapters and list views, but they still share the outer repository.
   */
  @Override
  public MiguTvChannelItemComponent plusMiguTvChannelItemComponent(
      MiguTvChannelItemModule miguTvChannelItemModule) {
    return new MiguTvChannelItemComponentImpl(miguTvChannelItemModule);
  }

  /**
   * Like the item method, each call returns a new list subcomponent configured by the given
   * module. The only state it shares with other subcomponents is the outer repository provider.
   */
  @Override
  public MiguTvChannelListItemComponent plusMiguTvChannelListItemComponent(
      MiguTvChannelListModule miguTvChannelListModule) {
    return new MiguTvChannelListItemComponentImpl(miguTvChannelListModule);
  }

  /**
   * Setting the module is optional. If it was never set, build fills in a default
   * MiGuTvChannelModule, so initialize never sees the field unset.
   */
  public static final class Builder {
    private MiGuTvChannelModule miGuTvChannelModule;

    private Builder() {
    }

    public MiGuTvChannelComponent build() {
      if (miGuTvChannelModule == null) {
        this.miGuTvChannelModule = new MiGuTvChannelModule();
      }
      return new DaggerMiGuTvChannelComponent(this);
    }

    /**
     * Stores the module after passing it through NonNullChecker.checkNotNull, and returns this so
     * calls can be chained before build.
     */
    public Builder miGuTvChannelModule(MiGuTvChannelModule miGuTvChannelModule) {
      this.miGuTvChannelModule = NonNullChecker.checkNotNull(miGuTvChannelModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so it can read the outer component's repository provider. Each
   * instance owns its own scheduler module, transformer module and every provider declared below.
   */
  public final class MiguTvChannelItemComponentImpl implements MiguTvChannelItemComponent {
    private Provider<Integer> provideOnlinePageProvider;

    /**
     * Kept in a field so the channel data, online page and context factories all read the same
     * module instance.
     */
    private MiguTvChannelItemModule miguTvChannelItemModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private SchedulerModule schedulerModule;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> provideRefreshUseCaseTransformerProvider;

    private MiguTvChannelTransformerModule miguTvChannelTransformerModule;

    private Provider<MiguTvChannelRefreshUseCase> miguTvChannelRefreshUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<MiguTvChannelUpdateUseCase> miguTvChannelUpdateUseCaseProvider;

    private Provider<MiguTvChannelRefreshPresenter> miguTvChannelRefreshPresenterProvider;

    private Provider<MiguTvChannelPresenter> miguTvChannelPresenterProvider;

    private Provider<MiguTvChannelClassifyAdapter> miguTvChannelClassifyAdapterProvider;

    private Provider<Context> provideContextProvider;

    private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private MiguTvChannelItemComponentImpl(MiguTvChannelItemModule miguTvChannelItemModule) {

      initialize(miguTvChannelItemModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MiguTvChannelItemModule miguTvChannelItemModule) {

      // Must be stored first, because the factories that follow take this.miguTvChannelItemModule
      // at the moment they are created. If this assignment moved later, they would capture null.
      this.miguTvChannelItemModule = NonNullChecker.checkNotNull(miguTvChannelItemModule);

      this.provideChannelDataProvider = DoubleCheck.provider(MiguTvChannelItemModule_ProvideChannelDataFactory.create(this.miguTvChannelItemModule));


      // A new SchedulerModule per subcomponent, so these scheduler providers are not shared with
      // the list subcomponent or with other item subcomponents. Inside this component, both use
      // cases get the same two providers.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.ioScheduler(schedulerModule));

      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.uiScheduler(schedulerModule));

      // One transformer module feeds both the refresh and the update transformer sets, so it is
      // created before either provider.
      this.miguTvChannelTransformerModule = new MiguTvChannelTransformerModule();
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(MiguTvChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(miguTvChannelTransformerModule));

      // The refresh use case combines the outer repository, the IO and UI scheduler providers, and
      // its own transformer set. Each of these must already be assigned at this point.
      this.miguTvChannelRefreshUseCaseProvider = DoubleCheck.provider(MiguTvChannelRefreshUseCase_Factory.create(DaggerMiGuTvChannelComponent.this.miguTvChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));


      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(MiguTvChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(miguTvChannelTransformerModule));

      this.miguTvChannelUpdateUseCaseProvider = DoubleCheck.provider(MiguTvChannelUpdateUseCase_Factory.create(DaggerMiGuTvChannelComponent.this.miguTvChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));

      // Takes the memoized refresh and update use case providers, so the presenter works with the
      // same use case objects this component caches.
      this.miguTvChannelRefreshPresenterProvider = DoubleCheck.provider(MiguTvChannelRefreshPresenter_Factory.create(miguTvChannelRefreshUseCaseProvider, miguTvChannelUpdateUseCaseProvider));

      // Created after the refresh presenter but before the channel presenter on the next step,
      // which needs it together with the channel data and the refresh presenter.
      this.provideOnlinePageProvider = DoubleCheck.provider(MiguTvChannelItemModule_ProvideOnlinePageFactory.create(this.miguTvChannelItemModule));

      this.miguTvChannelPresenterProvider = DoubleCheck.provider(MiguTvChannelPresenter_Factory.create(provideChannelDataProvider, miguTvChannelRefreshPresenterProvider, provideOnlinePageProvider));

      // The action helper factory is passed without DoubleCheck, so the helper itself is not
      // cached here. Only the adapter built from it is memoized.
      this.miguTvChannelClassifyAdapterProvider = DoubleCheck.provider(MiguTvChannelClassifyAdapter_Factory.create(MiguTvChannelCardActionHelper_Factory.create()));

      this.provideContextProvider = DoubleCheck.provider(MiguTvChannelItemModule_ProvideContextFactory.create(this.miguTvChannelItemModule));

      // The layout manager and item decoration factories both take the context provider, which is
      // why that provider is assigned just above. The item animator does not need the context.
      this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
      this.provideLayoutManagerProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(commonLinearRecyclerViewDeclarations, provideContextProvider));

      this.provideItemAnimatorProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(commonLinearRecyclerViewDeclarations));

      this.provideItemDecorationProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

      // The raw Provider cast drops the adapter provider's generic type so it can be passed to the
      // recycler view factory. The unchecked warning this raises is silenced by the annotation on
      // initialize.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) miguTvChannelClassifyAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));

    }

    /**
     * Delegates to the private helper, which sets the presenter, adapter and list view on the
     * fragment in that order.
     */
    @Override
    public void inject(MiguTvChannelFragment fragment) {
      injectMiguTvChannelFragment(fragment);
    }

    /**
     * The providers are memoized, so the adapter set here is the same instance that the recycler
     * view factory was given. Injecting several fragments through one subcomponent hands them all
     * the same presenter, adapter and list view.
     */
    private MiguTvChannelFragment injectMiguTvChannelFragment(MiguTvChannelFragment instance) {
      MiguTvChannelFragment_MembersInjector.injectPresenter(instance, miguTvChannelPresenterProvider.get());
      MiguTvChannelFragment_MembersInjector.injectNewsAdapter(instance, miguTvChannelClassifyAdapterProvider.get());
      MiguTvChannelFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }
  }

  /**
   * Follows the same pattern as the item subcomponent, but feeds four use cases into a refresh
   * presenter and adds channel data and a classify value read from its module. It owns its own
   * scheduler and transformer modules.
   */
  public final class MiguTvChannelListItemComponentImpl implements MiguTvChannelListItemComponent {
    private MiguTvChannelListTransformerModule miguTvChannelListTransformerModule;

    private Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<MiguTvChannelListRefreshUseCase> miguTvChannelListRefreshUseCaseProvider;

    private Provider<MiguTvChannelListLoadMoreUseCase> miguTvChannelListLoadMoreUseCaseProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<MiguTvChannelListUpdateUseCase> miguTvChannelListUpdateUseCaseProvider;

    private Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> provideGetListUseCaseTransformerProvider;

    private Provider<MiguTvChannelGetListUseCase> miguTvChannelGetListUseCaseProvider;

    private Provider<MiguTvChannelListRefreshPresenter> miguTvChannelListRefreshPresenterProvider;

    private MiguTvChannelListModule miguTvChannelListModule;

    private Provider<ChannelData> provideChannelDataProvider;

    private Provider<MiguClassify> provideMiguClassifyDataProvider;

    private Provider<MiguTvChannelListPresenter> miguTvChannelListPresenterProvider;

    private Provider<MiguTvChannelItemAdapter> miguTvChannelItemAdapterProvider;

    private Provider<Context> provideContextProvider;

    private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private SchedulerModule schedulerModule;

    private MiguTvChannelListItemComponentImpl(MiguTvChannelListModule miguTvChannelListModule) {

      initialize(miguTvChannelListModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MiguTvChannelListModule miguTvChannelListModule) {


      // The schedulers come first because every use case created below takes both scheduler
      // providers.
      this.schedulerModule = new SchedulerModule();
      this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.ioScheduler(schedulerModule));

      this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.uiScheduler(schedulerModule));


      // A single transformer module backs the refresh, update and get-list transformer sets. The
      // load-more use case takes no set at all.
      this.miguTvChannelListTransformerModule = new MiguTvChannelListTransformerModule();
      this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(MiguTvChannelListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(miguTvChannelListTransformerModule));

      // Like the other three list use cases, it reads the outer repository provider, so all of
      // them work against the single repository of the outer component.
      this.miguTvChannelListRefreshUseCaseProvider = DoubleCheck.provider(MiguTvChannelListRefreshUseCase_Factory.create(DaggerMiGuTvChannelComponent.this.miguTvChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideRefreshUseCaseTransformerProvider));


      // Takes only the repository and the two schedulers, with no transformer set, unlike the
      // other three use cases.
      this.miguTvChannelListLoadMoreUseCaseProvider = DoubleCheck.provider(MiguTvChannelListLoadMoreUseCase_Factory.create(DaggerMiGuTvChannelComponent.this.miguTvChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));


      this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(MiguTvChannelListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(miguTvChannelListTransformerModule));

      this.miguTvChannelListUpdateUseCaseProvider = DoubleCheck.provider(MiguTvChannelListUpdateUseCase_Factory.create(DaggerMiGuTvChannelComponent.this.miguTvChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideUpdateUseCaseTransformerProvider));


      this.provideGetListUseCaseTransformerProvider = DoubleCheck.provider(MiguTvChannelListTransformerModule_ProvideGetListUseCaseTransformerFactory.create(miguTvChannelListTransformerModule));

      this.miguTvChannelGetListUseCaseProvider = DoubleCheck.provider(MiguTvChannelGetListUseCase_Factory.create(DaggerMiGuTvChannelComponent.this.miguTvChannelRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideGetListUseCaseTransformerProvider));


      // Must follow all four use case providers. Moving it above any of them would pass a null
      // provider into the factory.
      this.miguTvChannelListRefreshPresenterProvider = DoubleCheck.provider(MiguTvChannelListRefreshPresenter_Factory.create(miguTvChannelListRefreshUseCaseProvider, miguTvChannelListLoadMoreUseCaseProvider, miguTvChannelListUpdateUseCaseProvider, miguTvChannelGetListUseCaseProvider));

      // Stored later here than in the item component. This is fine because nothing above reads the
      // field, but every factory from here on depends on it being set.
      this.miguTvChannelListModule = NonNullChecker.checkNotNull(miguTvChannelListModule);
      this.provideChannelDataProvider = DoubleCheck.provider(MiguTvChannelListModule_ProvideChannelDataFactory.create(this.miguTvChannelListModule));

      this.provideMiguClassifyDataProvider = DoubleCheck.provider(MiguTvChannelListModule_ProvideMiguClassifyDataFactory.create(this.miguTvChannelListModule));

      // Combines the refresh presenter with the channel data and classify value taken from the
      // module. All three providers are assigned just above.
      this.miguTvChannelListPresenterProvider = DoubleCheck.provider(MiguTvChannelListPresenter_Factory.create(miguTvChannelListRefreshPresenterProvider, provideChannelDataProvider, provideMiguClassifyDataProvider));

      // As in the item component, the action helper factory is not wrapped in DoubleCheck, and
      // only the adapter built from it is cached.
      this.miguTvChannelItemAdapterProvider = DoubleCheck.provider(MiguTvChannelItemAdapter_Factory.create(MiguTvChannelListCardActionHelper_Factory.create()));

      this.provideContextProvider = DoubleCheck.provider(MiguTvChannelListModule_ProvideContextFactory.create(this.miguTvChannelListModule));

      // The context provider is assigned on the line above, so the layout manager and decoration
      // factories receive a non-null provider.
      this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
      this.provideLayoutManagerProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(commonLinearRecyclerViewDeclarations, provideContextProvider));

      this.provideItemAnimatorProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(commonLinearRecyclerViewDeclarations));

      this.provideItemDecorationProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(provideContextProvider));

      // Same raw cast as in the item component, so the item adapter provider can be passed to the
      // recycler view factory.
      this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(provideContextProvider, (Provider) miguTvChannelItemAdapterProvider, provideLayoutManagerProvider, provideItemAnimatorProvider, provideItemDecorationProvider));

    }

    @Override
    public void inject(MiguTvChannelListFragment fragment) {
      injectMiguTvChannelListFragment(fragment);
    }

    /**
     * Sets the presenter, adapter and list view from memoized providers, so repeated injections
     * through this subcomponent receive the same objects.
     */
    private MiguTvChannelListFragment injectMiguTvChannelListFragment(
        MiguTvChannelListFragment instance) {
      MiguTvChannelListFragment_MembersInjector.injectPresenter(instance, miguTvChannelListPresenterProvider.get());
      MiguTvChannelListFragment_MembersInjector.injectNewsAdapter(instance, miguTvChannelItemAdapterProvider.get());
      MiguTvChannelListFragment_MembersInjector.injectNewsListView(instance, newsRecyclerViewV2Provider.get());
      return instance;
    }
  }
}
