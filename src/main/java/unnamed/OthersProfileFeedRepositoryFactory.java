/*
 * Dagger factory: each get asks the module for a new repository, and Preconditions rejects a null
 * one with a NullPointerException carrying the message below.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Makes the friends' timeline repository from its module. */
public final class OthersProfileFeedRepositoryFactory implements Factory<OthersProfileFeedRepository> {
  private final OthersProfileFeedRepositoryModule module;

  public OthersProfileFeedRepositoryFactory(OthersProfileFeedRepositoryModule module) {
    this.module = module;
  }

  @Override
  public OthersProfileFeedRepository get() {
    return Preconditions.checkNotNull(module.provideOthersProfileFeedRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry equivalent to the constructor.
   */
  public static OthersProfileFeedRepositoryFactory create(OthersProfileFeedRepositoryModule module) {
    return new OthersProfileFeedRepositoryFactory(module);
  }
}
