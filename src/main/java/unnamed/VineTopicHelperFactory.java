/*
 * Supplies a new GenericCardRepositoryHelper on each get(), for the topic vine page's repository.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Makes the card helper of the vine topic page's repository. */
public final class VineTopicHelperFactory implements Factory<GenericCardRepositoryHelper> {
  private final VineTopicModule module;

  public VineTopicHelperFactory(VineTopicModule module) {
    this.module = module;
  }

  @Override
  public GenericCardRepositoryHelper get() {
    // A freshly constructed object is never null, so this check always passes and the value keeps
    // its non-null contract.
    return Preconditions.checkNotNull(new GenericCardRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VineTopicHelperFactory create(VineTopicModule module) {
    return new VineTopicHelperFactory(module);
  }
}
