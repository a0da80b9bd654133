/*
 * Injects the presenter into an existing NewRecyclerViewAdapter by calling its setPresenter
 * method, reading a fresh value from the provider on each injectMembers call.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewRecyclerViewAdapter_MembersInjector implements MembersInjector<NewRecyclerViewAdapter> {
  private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

  public NewRecyclerViewAdapter_MembersInjector(
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewRecyclerViewAdapter> create(
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    return new NewRecyclerViewAdapter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewRecyclerViewAdapter instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the factory can inject a presenter it has already obtained without needing a
   * members injector instance.
   */
  public static void injectSetPresenter(NewRecyclerViewAdapter instance,
      IRefreshPagePresenter<Card> presenter) {
    instance.setPresenter(presenter);
  }
}
