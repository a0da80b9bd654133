/*
 * Builds RefreshData each time get runs, by handing the presenter params from the provider to
 * RefreshData.fromProfileTab; get does not read the module.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a profile feed tab's refresh data from its presenter params.
 */
public final class RefreshDataFactory implements Factory<RefreshData> {
  private final FeedFragmentParams module;

  private final Provider<PresenterParams> paramsProvider;

  public RefreshDataFactory(FeedFragmentParams module, Provider<PresenterParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public RefreshData get() {
    return RefreshData.fromProfileTab(paramsProvider.get());
  }

  /**
   * Static entry point that takes the same arguments as the constructor.
   */
  public static RefreshDataFactory create(FeedFragmentParams module, Provider<PresenterParams> paramsProvider) {
    return new RefreshDataFactory(module, paramsProvider);
  }
}
