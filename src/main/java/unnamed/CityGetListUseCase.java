/*
 * Refresh-scoped use case that passes CityRepository, the @IO scheduler and the @UI scheduler, in
 * that order, to GetListUseCase and adds no behaviour of its own.
 */
package unnamed;

import com.wellatro.news.data.City;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import javax.inject.Inject;

import io.reactivex.Scheduler;

@RefreshScope
public class CityGetListUseCase extends GetListUseCase<City, BaseRequest, AdCardListResponse<City>> {

    @Inject
    public CityGetListUseCase(CityRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
