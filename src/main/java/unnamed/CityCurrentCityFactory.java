package unnamed;

import com.wellatro.news.data.City;

import dagger.internal.Factory;

/** The module's current city; null when none is chosen yet. */
public final class CityCurrentCityFactory implements Factory<City> {
  private final CityModule module;

  public CityCurrentCityFactory(CityModule module) {
    this.module = module;
  }

  @Override
  public City get() {
    return module.provideCurrentCity();
  }

  public static CityCurrentCityFactory create(CityModule module) {
    return new CityCurrentCityFactory(module);
  }
}
