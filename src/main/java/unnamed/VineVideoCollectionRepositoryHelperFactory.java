/*
 * Constructs a fresh GenericCardRepositoryHelper with no arguments on each get; create forwards to
 * the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Makes the card helper of the vine video collection page's repository. */
public final class VineVideoCollectionRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
  private final VineVideoCollectionModule module;

  public VineVideoCollectionRepositoryHelperFactory(VineVideoCollectionModule module) {
    this.module = module;
  }

  @Override
  public GenericCardRepositoryHelper get() {
    // Each call returns a separate helper instance. A newly constructed object is never null, so
    // this check always passes.
    return Preconditions.checkNotNull(new GenericCardRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VineVideoCollectionRepositoryHelperFactory create(VineVideoCollectionModule module) {
    return new VineVideoCollectionRepositoryHelperFactory(module);
  }
}
