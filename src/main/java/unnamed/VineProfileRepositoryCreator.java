/*
 * Hands out a new, empty profile vine repository on each get(); the factory keeps no instance, so
 * each call returns a separate one.
 */
package unnamed;

import dagger.internal.Factory;

/** Makes the repository of a profile's vine videos. */
public final class VineProfileRepositoryCreator implements Factory<VineProfileRepository> {
  public VineProfileRepositoryCreator() {
  }

  @Override
  public VineProfileRepository get() {
    return new VineProfileRepository();
  }

  public static VineProfileRepositoryCreator create() {
    return new VineProfileRepositoryCreator();
  }
}
