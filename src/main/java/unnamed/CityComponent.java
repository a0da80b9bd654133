/*
 * Dagger subcomponent in refresh scope that injects a CityFragment, taking its bindings from
 * CityModule and SchedulerModule.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

@RefreshScope
@Subcomponent(modules = {CityModule.class, SchedulerModule.class})
public interface CityComponent {
    void inject(CityFragment fragment);
}
