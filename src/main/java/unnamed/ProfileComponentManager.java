/*
 * Hand-written wiring for a business profile feed tab. The builder takes a required
 * ProfileFeedModule and fills in default scheduler and list declarations; inject then builds the
 * tab's objects and writes presenter, adapter and list view straight into the fragment's fields.
 * Each inject call builds everything anew, including a fresh ProfileFeedDataSource. Within one
 * call, the repository, page loader, mapper and both ref-count use cases share that one source and
 * the same io and ui schedulers, while a second inject gets a separate source.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.profile.business.presentation.BProfileFeedFragment;
import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * The component of a business profile feed tab, in the shape dagger generates: builder(), the
 * module setter, build(), and inject, which gives the fragment its presenter, adapter and list.
 * The tab's objects live as long as the component: one data source backs every use case.
 */
public final class ProfileComponentManager {
    private final ProfileFeedModule profileFeedModule;
    private final SchedulerModule schedulerModule;
    private final CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

    private ProfileComponentManager(Builder builder) {
        this.profileFeedModule = builder.profileFeedModule;
        this.schedulerModule = builder.schedulerModule;
        this.commonLinearRecyclerViewDeclarations = builder.commonLinearRecyclerViewDeclarations;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(BProfileFeedFragment fragment) {
        // This one context feeds the related-data helper, the ad feedback listener, the list view,
        // its layout manager and its item decoration.
        Context context = profileFeedModule.provideContext();
        Scheduler io = schedulerModule.provideIoScheduler();
        Scheduler ui = schedulerModule.provideUiScheduler();
        ProfileFeedDataSource source = new ProfileFeedDataSource();
        BProfileFeedRefreshPresenter refreshPresenter = new BProfileFeedRefreshPresenter(
                new ProfileFeedRepository(source, io, ui), new ProfileFeedPageLoader(source, io, ui),
                new ProfileFeedMapper(source, io, ui));
        // The presenter receives the refresh presenter rather than the three loaders directly. It
        // is built before the list pieces because both the ad feedback listener and the adapter
        // take it.
        BProfileFeedPresenter presenter = new BProfileFeedPresenter(profileFeedModule.providePresenterParams(),
                refreshPresenter, new IncreaseRefCountUseCase(source, io, ui), new DecreaseRefCountUseCase(source, io, ui));
        ActionHelperRelatedData relatedData = new ActionHelperRelatedData(profileFeedModule.provideRefreshData(), context);
        relatedData.setAdFeedBackListener(new AdFeedBackListenerImpl(context, presenter));
        NewRecyclerViewAdapter adapter = new NewRecyclerViewAdapter(relatedData, new AdvertisementReport());
        adapter.setPresenter(presenter);
        NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(context);
        listView.setNewsAdapter(adapter);
        // The layout manager and animator come from the declarations instance, while the item
        // decoration comes from a static method of the same class.
        listView.setNewsLayoutManager(commonLinearRecyclerViewDeclarations.provideLayoutManager(context));
        listView.setNewsItemAnimator(commonLinearRecyclerViewDeclarations.provideItemAnimator());
        listView.addNewsItemDecoration(CommonLinearRecyclerViewDeclarations.provideItemDecoration(context));
        // The fragment's fields are assigned only at the end, so if any constructor above throws,
        // the fragment keeps its old values.
        fragment.presenter = presenter;
        fragment.newsAdapter = adapter;
        fragment.newsListView = listView;
    }

    public static final class Builder {
        private ProfileFeedModule profileFeedModule;
        private SchedulerModule schedulerModule;
        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

        private Builder() {
        }

        public Builder module(ProfileFeedModule profileFeedModule) {
            // Rejects a null module at once with a NullPointerException instead of waiting for
            // build().
            this.profileFeedModule = Preconditions.checkNotNull(profileFeedModule);
            return this;
        }

        public ProfileComponentManager build() {
            // Calling build() before module() fails here with dagger's IllegalStateException. The
            // builder has no setter for the other two modules, so they are always the defaults
            // created below.
            Preconditions.checkBuilderRequirement(profileFeedModule, ProfileFeedModule.class);
            if (schedulerModule == null) {
                schedulerModule = new SchedulerModule();
            }
            if (commonLinearRecyclerViewDeclarations == null) {
                commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
            }
            return new ProfileComponentManager(this);
        }
    }
}
