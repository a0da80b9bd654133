package unnamed;

import dagger.internal.Factory;

/** Makes the data source of the vine topic pages. */
public final class VineChannelDataSourceCreator implements Factory<VineChannelDataSource> {
  public VineChannelDataSourceCreator() {
  }

  @Override
  public VineChannelDataSource get() {
    return new VineChannelDataSource();
  }

  public static VineChannelDataSourceCreator create() {
    return new VineChannelDataSourceCreator();
  }
}
