package unnamed;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

/**
 * Values of one city picker page: its activity, the city chosen now (may be null) and whether a
 * pick only hands the city back to the caller instead of switching the local channel.
 */
@Module
public class CityModule {

    private final AppCompatActivity context;
    private final City currentCity;
    private final boolean requestCityOnly;

    public CityModule(AppCompatActivity context, @Nullable City currentCity, boolean requestCityOnly) {
        this.context = context;
        this.currentCity = currentCity;
        this.requestCityOnly = requestCityOnly;
    }

    @Provides
    @RefreshScope
    public AppCompatActivity provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    @Nullable
    public City provideCurrentCity() {
        return currentCity;
    }

    @Provides
    @RefreshScope
    public boolean provideRequestCityOnly() {
        return requestCityOnly;
    }
}
