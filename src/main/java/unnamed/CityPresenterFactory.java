/*
 * Dagger factory for CityPresenter. Each get() takes four values from their providers: a refresh
 * presenter, the picker activity, the current city and the request-city-only flag. It then builds
 * a new presenter from them. The last three values come from CityModule through its small
 * factories.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityPresenterFactory implements Factory<CityPresenter> {
  private final Provider<CityRefreshPresenter> refreshPresenterProvider;

  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<City> currentCityProvider;

  private final Provider<Boolean> requestCityOnlyProvider;

  public CityPresenterFactory(Provider<CityRefreshPresenter> refreshPresenterProvider,
      Provider<AppCompatActivity> contextProvider, Provider<City> currentCityProvider,
      Provider<Boolean> requestCityOnlyProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.contextProvider = contextProvider;
    this.currentCityProvider = currentCityProvider;
    this.requestCityOnlyProvider = requestCityOnlyProvider;
  }

  @Override
  public CityPresenter get() {
    // The argument order must match the CityPresenter constructor. The current city is passed
    // exactly as provided, including null when no city has been chosen.
    return new CityPresenter(refreshPresenterProvider.get(), contextProvider.get(), currentCityProvider.get(),
        requestCityOnlyProvider.get());
  }

  public static CityPresenterFactory create(Provider<CityRefreshPresenter> refreshPresenterProvider,
      Provider<AppCompatActivity> contextProvider, Provider<City> currentCityProvider,
      Provider<Boolean> requestCityOnlyProvider) {
    return new CityPresenterFactory(refreshPresenterProvider, contextProvider, currentCityProvider,
        requestCityOnlyProvider);
  }
}
