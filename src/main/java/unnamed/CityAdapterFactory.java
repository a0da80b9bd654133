/*
 * Dagger factory that builds a new CityAdapter on each get, pulling an activity and a presenter
 * from its two providers at that moment rather than at construction. create only wraps the
 * constructor.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityAdapterFactory implements Factory<CityAdapter> {
  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<CityPresenter> presenterProvider;

  public CityAdapterFactory(Provider<AppCompatActivity> contextProvider, Provider<CityPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CityAdapter get() {
    // The providers are read only here, so each adapter gets whatever they supply at the time of
    // the call.
    return new CityAdapter(contextProvider.get(), presenterProvider.get());
  }

  public static CityAdapterFactory create(Provider<AppCompatActivity> contextProvider,
      Provider<CityPresenter> presenterProvider) {
    return new CityAdapterFactory(contextProvider, presenterProvider);
  }
}
