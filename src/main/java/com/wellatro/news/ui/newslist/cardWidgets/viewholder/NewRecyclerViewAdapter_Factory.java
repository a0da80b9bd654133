/*
 * Builds NewRecyclerViewAdapter instances from three providers. The constructor arguments come
 * first, then the presenter is set through the members injector's setter. Each get call reads
 * every provider again and returns a new adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewRecyclerViewAdapter_Factory implements Factory<NewRecyclerViewAdapter> {
  private final Provider<ActionHelperRelatedData> relatedDataProvider;

  private final Provider<AdvertisementReport> advertisementReportProvider;

  private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

  public NewRecyclerViewAdapter_Factory(
      Provider<ActionHelperRelatedData> relatedDataProvider,
      Provider<AdvertisementReport> advertisementReportProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    this.relatedDataProvider = relatedDataProvider;
    this.advertisementReportProvider = advertisementReportProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NewRecyclerViewAdapter get() {
    return provideInstance(relatedDataProvider, advertisementReportProvider, presenterProvider);
  }

  public static NewRecyclerViewAdapter_Factory create(
      Provider<ActionHelperRelatedData> relatedDataProvider,
      Provider<AdvertisementReport> advertisementReportProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    return new NewRecyclerViewAdapter_Factory(relatedDataProvider, advertisementReportProvider, presenterProvider);
  }

  /**
   * Constructs the adapter without injecting the presenter, so the caller must call setPresenter
   * before anything that uses it.
   */
  public static NewRecyclerViewAdapter newNewRecyclerViewAdapter(ActionHelperRelatedData relatedData, AdvertisementReport advertisementReport) {
    return new NewRecyclerViewAdapter(relatedData, advertisementReport);
  }

  public static NewRecyclerViewAdapter provideInstance(
      Provider<ActionHelperRelatedData> relatedDataProvider,
      Provider<AdvertisementReport> advertisementReportProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    // Construction comes before presenter injection, which matches the method injection on
    // setPresenter. The constructor also links the related data back to the new adapter.
    NewRecyclerViewAdapter instance = new NewRecyclerViewAdapter(relatedDataProvider.get(), advertisementReportProvider.get());
    NewRecyclerViewAdapter_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    return instance;
  }
}
