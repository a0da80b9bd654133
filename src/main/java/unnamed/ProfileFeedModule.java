/*
 * Supplies a profile feed tab's context, presenter params and refresh data to the injection graph
 * from values fixed at construction.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

/**
 * Values of one business profile feed tab: its context and the profile and channel it shows.
 */
@Module
public class ProfileFeedModule {
    private final Context context;
    private final PresenterParams params;

    public ProfileFeedModule(Context context, PresenterParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Under the refresh scope each value is built once per scoped component and then reused.
     */
    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    public PresenterParams providePresenterParams() {
        return params;
    }

    @Provides
    @RefreshScope
    public RefreshData provideRefreshData() {
        // Derived from the same params this module hands out, so both describe one tab.
        return RefreshData.fromProfileTab(params);
    }
}
