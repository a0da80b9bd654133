/*
 * Stateless Dagger factory. create() always returns the same shared instance, but each get() still
 * builds a new CityLocalDataSource.
 */
package unnamed;

import dagger.internal.Factory;

/** Makes the city list's local source. */
public final class CityLocalDataSourceCreator implements Factory<CityLocalDataSource> {
  private static final CityLocalDataSourceCreator INSTANCE = new CityLocalDataSourceCreator();

  @Override
  public CityLocalDataSource get() {
    return new CityLocalDataSource();
  }

  public static CityLocalDataSourceCreator create() {
    return INSTANCE;
  }
}
