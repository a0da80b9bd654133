package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalDataSource;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Makes the repository of a business profile's vine videos: a vertical list read through the
 * profile's vine channel.
 */
public final class VineVerticalRepositoryFactory implements Factory<VerticalRepository> {
  private final BProfileVineRepositoryModule module;

  private final Provider<VerticalDataSource> dataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> helperProvider;

  public VineVerticalRepositoryFactory(BProfileVineRepositoryModule module,
      Provider<VerticalDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> helperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public VerticalRepository get() {
    return Preconditions.checkNotNull(module.provideVineVerticalRepository(dataSourceProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** The channel fromId and the profile repository are bound for the module but not read by it. */
  public static VineVerticalRepositoryFactory create(BProfileVineRepositoryModule module,
      Provider<String> vineChannelFromIdProvider, Provider<?> vineProfileRepositoryProvider,
      Provider<VerticalDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> helperProvider) {
    return new VineVerticalRepositoryFactory(module, dataSourceProvider, helperProvider);
  }
}
