/*
 * Adapts VineChannelModule.provideGenericRepositoryHelper to Dagger's Factory interface. Each
 * get() call asks the module for a helper and throws a NullPointerException with the given message
 * if it receives null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Makes the card helper of the vine channel page's repository. */
public final class VineChannelRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
  /**
   * Used only to call provideGenericRepositoryHelper; the module's view and bundle play no part in
   * this factory.
   */
  private final VineChannelModule module;

  public VineChannelRepositoryHelperFactory(VineChannelModule module) {
    this.module = module;
  }

  @Override
  public GenericCardRepositoryHelper get() {
    return Preconditions.checkNotNull(module.provideGenericRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VineChannelRepositoryHelperFactory create(VineChannelModule module) {
    return new VineChannelRepositoryHelperFactory(module);
  }
}
