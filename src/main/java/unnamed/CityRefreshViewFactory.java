/*
 * Dagger factory that builds a new CityRefreshView from the picker activity and a CityAdapter on
 * each get().
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRefreshViewFactory implements Factory<CityRefreshView> {
  private final Provider<AppCompatActivity> contextProvider;

  /**
   * The fragment injector takes its adapter from its own provider. The view and the fragment get
   * the same adapter only when the CityAdapter binding is scoped.
   */
  private final Provider<CityAdapter> adapterProvider;

  public CityRefreshViewFactory(Provider<AppCompatActivity> contextProvider, Provider<CityAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public CityRefreshView get() {
    return new CityRefreshView(contextProvider.get(), adapterProvider.get());
  }

  public static CityRefreshViewFactory create(Provider<AppCompatActivity> contextProvider,
      Provider<CityAdapter> adapterProvider) {
    return new CityRefreshViewFactory(contextProvider, adapterProvider);
  }
}
