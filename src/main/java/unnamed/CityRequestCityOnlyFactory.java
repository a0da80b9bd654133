/*
 * Dagger factory that exposes CityModule's request-city-only flag as a boxed Boolean, so that a
 * Provider<Boolean> can pass it to CityPresenterFactory.
 */
package unnamed;

import dagger.internal.Factory;

public final class CityRequestCityOnlyFactory implements Factory<Boolean> {
  private final CityModule module;

  public CityRequestCityOnlyFactory(CityModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return module.provideRequestCityOnly();
  }

  public static CityRequestCityOnlyFactory create(CityModule module) {
    return new CityRequestCityOnlyFactory(module);
  }
}
