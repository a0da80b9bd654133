/*
 * Supplies the short-video list's VerticalRepository, built from the data source and card helper
 * that the graph already provides.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

/**
 * Makes the repository of the profile's short-video list.
 */
@dagger.Module
public class BProfileVineRepositoryModule {

    /**
     * The refresh scope makes a component of that scope hand out one repository instance instead
     * of a new one per request.
     */
    @RefreshScope
    @Provides
    public VerticalRepository provideVineVerticalRepository(VerticalDataSource dataSource,
                                                            GenericCardRepositoryHelper helper) {
        return new VerticalRepository(dataSource, helper);
    }
}
