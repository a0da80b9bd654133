/*
 * Dagger factory that builds a new CityRepository on each get(). The data source is read from its
 * provider at that moment, so separate repositories share one source only when that binding is
 * scoped.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the city list's repository over its local source. */
public final class CityRepositoryCreator implements Factory<CityRepository> {
  private final Provider<CityLocalDataSource> dataSourceProvider;

  public CityRepositoryCreator(Provider<CityLocalDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CityRepository get() {
    return new CityRepository(dataSourceProvider.get());
  }

  public static CityRepositoryCreator create(Provider<CityLocalDataSource> dataSourceProvider) {
    return new CityRepositoryCreator(dataSourceProvider);
  }
}
