package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Gives the fromId of the channel a business profile's vine videos are read from. */
public final class VineChannelFromIdFactory implements Factory<String> {
  private final BProfileVineDataModule module;

  public VineChannelFromIdFactory(BProfileVineDataModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideVineChannelFromId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VineChannelFromIdFactory create(BProfileVineDataModule module) {
    return new VineChannelFromIdFactory(module);
  }
}
