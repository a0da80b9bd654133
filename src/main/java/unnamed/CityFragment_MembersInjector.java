/*
 * Dagger members injector for CityFragment. injectMembers takes one object from each of its three
 * providers and passes it to a static inject method. Each inject method assigns a fragment field
 * directly. The fragment lives in another package, so those fields must stay public for this code
 * to compile. The static methods also let a component set a single field without building this
 * injector.
 */
package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityFragment;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Sets the city fragment's presenter, adapter and refresh view, in that order. */
public final class CityFragment_MembersInjector implements MembersInjector<CityFragment> {
  private final Provider<CityPresenter> presenterProvider;

  private final Provider<CityAdapter> adapterProvider;

  private final Provider<CityRefreshView> refreshViewProvider;

  public CityFragment_MembersInjector(Provider<CityPresenter> presenterProvider,
      Provider<CityAdapter> adapterProvider, Provider<CityRefreshView> refreshViewProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.refreshViewProvider = refreshViewProvider;
  }

  public static MembersInjector<CityFragment> create(Provider<CityPresenter> presenterProvider,
      Provider<CityAdapter> adapterProvider, Provider<CityRefreshView> refreshViewProvider) {
    return new CityFragment_MembersInjector(presenterProvider, adapterProvider, refreshViewProvider);
  }

  @Override
  public void injectMembers(CityFragment instance) {
    // get() runs on every injection, so an unscoped binding gives each fragment a new object,
    // while a scoped binding returns the shared one.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectRefreshView(instance, refreshViewProvider.get());
  }

  public static void injectPresenter(CityFragment instance, CityPresenter presenter) {
    // Writing to the field directly means a rename in CityFragment breaks this class.
    instance.presenter = presenter;
  }

  public static void injectAdapter(CityFragment instance, CityAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectRefreshView(CityFragment instance, CityRefreshView refreshView) {
    instance.refreshView = refreshView;
  }
}
