/*
 * Dagger factory that returns the activity held by a CityModule. It throws a NullPointerException
 * if the module returns null, because that provider is not marked nullable.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityContextFactory implements Factory<AppCompatActivity> {
  private final CityModule module;

  public CityContextFactory(CityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CityContextFactory create(CityModule module) {
    return new CityContextFactory(module);
  }
}
