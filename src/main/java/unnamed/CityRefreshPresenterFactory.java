/*
 * Dagger factory that builds a new CityRefreshPresenter on each get(). It pairs a refresh use case
 * with a list use case, each taken from its own provider.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRefreshPresenterFactory implements Factory<CityRefreshPresenter> {
  private final Provider<CityRefreshUseCase> refreshUseCaseProvider;

  private final Provider<CityGetListUseCase> getListUseCaseProvider;

  public CityRefreshPresenterFactory(Provider<CityRefreshUseCase> refreshUseCaseProvider,
      Provider<CityGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public CityRefreshPresenter get() {
    // The refresh use case comes first and the list use case second, matching the
    // CityRefreshPresenter constructor. Both use cases are built over CityRepository, which keeps
    // the fetched list in memory.
    return new CityRefreshPresenter(refreshUseCaseProvider.get(), getListUseCaseProvider.get());
  }

  public static CityRefreshPresenterFactory create(Provider<CityRefreshUseCase> refreshUseCaseProvider,
      Provider<CityGetListUseCase> getListUseCaseProvider) {
    return new CityRefreshPresenterFactory(refreshUseCaseProvider, getListUseCaseProvider);
  }
}
